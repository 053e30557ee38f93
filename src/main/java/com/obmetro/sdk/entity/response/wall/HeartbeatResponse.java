/*
 * Heartbeat reply (/v2/wall/heartbeat): message, "" when there is nothing to show.
 */
package com.obmetro.sdk.entity.response.wall;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class HeartbeatResponse extends ResponseBase {

    private String message;

    public HeartbeatResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString gives "" for a missing key, the same value the server sends when there is
        // nothing to show, so one emptiness check covers both cases.
        message = data.optString("message");
    }

    public String getMessage() {
        // The null check only matters before parseData has run.
        return message == null ? "" : message;
    }
}
