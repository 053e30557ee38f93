/*
 * Reply built by BindResultModel; it carries no data fields.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseLoginResult extends ResponseBase {

    public ResponseLoginResult(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
