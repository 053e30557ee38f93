/*
 * Unread-message reply (/v2/message/unread): status (1 = unread messages).
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseFlag extends ResponseBase {

    private int status;

    public ResponseFlag(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optInt gives 0 for a missing or non-numeric status, the same value seen when code is not
        // 0 and parseData never runs.
        status = data.optInt("status");
    }

    public int getStatus() {
        return status;
    }
}
