/*
 * Rebate init reply (/v2/rebate/init): act_types, the rebate activity types on offer.
 */
package com.obmetro.sdk.entity.activity;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RebateInitResponse extends ResponseBase {

    private List<String> actTypes;

    public RebateInitResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        actTypes = new ArrayList<>();
        JSONArray array = data.optJSONArray("act_types");
        for (int i = 0; array != null && i < array.length(); i++) {
            actTypes.add(array.optString(i));
        }
    }

    public List<String> getActTypes() {
        return actTypes == null ? new ArrayList<String>() : actTypes;
    }
}
