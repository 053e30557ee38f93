/*
 * Reply to the activation and activation-login requests; its data is empty.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseActivate extends ResponseBase {

    public ResponseActivate(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
