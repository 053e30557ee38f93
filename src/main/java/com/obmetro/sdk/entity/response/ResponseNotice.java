/*
 * SMS code reply (/v2/user/send_code): notice, the text to show the user.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseNotice extends ResponseBase {

    private String notice;

    public ResponseNotice(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        notice = data.optString("notice");
    }

    public String getNotice() {
        return notice == null ? "" : notice;
    }
}
