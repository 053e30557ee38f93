/*
 * Rebate init reply (/v2/rebate/init): RebateSettings holds it once it arrived.
 */
package com.obmetro.sdk.entity.activity;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class RebateInitResponse extends ResponseBase {

    public RebateInitResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
