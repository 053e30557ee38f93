/*
 * Message list reply (/v2/message/list): items [{id, status, level, title, content, expire_time}].
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.entity.GiftInfoEntity;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ResponseCouponList extends ResponseBase {

    /**
     * Null unless code was 0; getItems returns an empty list in that case.
     */
    private List<GiftInfoEntity> items;

    public ResponseCouponList(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        items = new ArrayList<>();
        JSONArray array = data.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject returns null for an entry that is not a JSON object, and
            // GiftInfoEntity receives that null.
            items.add(new GiftInfoEntity(array.optJSONObject(i)));
        }
    }

    public List<GiftInfoEntity> getItems() {
        // Returns the parsed list itself, or a new empty list on each call after a failed reply.
        return items == null ? new ArrayList<GiftInfoEntity>() : items;
    }
}
