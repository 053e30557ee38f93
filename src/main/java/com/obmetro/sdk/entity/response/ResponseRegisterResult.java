/*
 * Reply built by UidLoginModel: uid, which the model caches.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseRegisterResult extends ResponseBase {

    private String uid;

    public ResponseRegisterResult(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing uid key is stored as "", and a numeric uid arrives as its text, e.g. 1024
        // becomes "1024".
        uid = data.optString("uid");
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }
}
