/*
 * Rebate list reply (/v2/rebate/list): items [{receive_id, hb_id, title, amount}], kept as the JSON rows.
 */
package com.obmetro.sdk.entity.rebate.response;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RebateListResponse extends ResponseBase {

    /**
     * Stays null unless the reply's code is 0, because parseData runs only then; getItems covers
     * that case.
     */
    private List<JSONObject> items;

    public RebateListResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        items = new ArrayList<>();
        JSONArray array = data.optJSONArray("items");
        // A missing or non-array items key gives an empty list; an entry that is not a JSON object
        // is added as null, so a row can be null.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
    }

    public List<JSONObject> getItems() {
        // Returns the parsed list itself, so changes to it persist; the empty fallback is a new
        // list on each call.
        return items == null ? new ArrayList<JSONObject>() : items;
    }
}
