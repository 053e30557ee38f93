/*
 * Reply whose data is empty (register, order submit); only code and msg count.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseEmpty extends ResponseBase {

    public ResponseEmpty(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
