/*
 * Gift code reply (/v2/gift/code): list [{title, code}], kept as two parallel lists.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ResponseGiftCodeList extends ResponseBase {

    /**
     * The two lists share indexes: titles[i] and codes[i] both come from list item i, so their
     * sizes always match.
     */
    private List<String> titles;
    private List<String> codes;

    public ResponseGiftCodeList(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        titles = new ArrayList<>();
        codes = new ArrayList<>();
        JSONArray array = data.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // An item that is not a JSON object is null here, so optString throws and
            // ResponseBase's catch reports the whole reply as a network failure.
            titles.add(item.optString("title"));
            codes.add(item.optString("code"));
        }
    }

    public List<String> getTitles() {
        // Returns an empty list instead of null when parseData never ran.
        return titles == null ? new ArrayList<String>() : titles;
    }

    public List<String> getCodes() {
        return codes == null ? new ArrayList<String>() : codes;
    }
}
