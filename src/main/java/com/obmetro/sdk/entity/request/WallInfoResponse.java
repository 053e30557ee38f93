/*
 * Reply to the real-name submit (/v2/wall/auth); its data is empty. Lives in the request package as WallInfoModel imports it.
 */
package com.obmetro.sdk.entity.request;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class WallInfoResponse extends ResponseBase {

    public WallInfoResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
