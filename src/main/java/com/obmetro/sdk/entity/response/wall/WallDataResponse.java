/*
 * Recharge check reply (/v2/wall/recharge): allow, whether this user may pay the charge.
 */
package com.obmetro.sdk.entity.response.wall;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class WallDataResponse extends ResponseBase {

    private boolean allow;

    public WallDataResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        allow = data.optBoolean("allow");
    }

    public boolean isAllow() {
        return allow;
    }
}
