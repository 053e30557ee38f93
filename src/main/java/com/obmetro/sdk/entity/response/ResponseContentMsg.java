/*
 * Reply carrying a text: uid and content (load reply, message detail, rebate rule, H5 URL).
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseContentMsg extends ResponseBase {

    private String uid;
    private String content;

    public ResponseContentMsg(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.optString("uid");
        content = data.optString("content");
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
