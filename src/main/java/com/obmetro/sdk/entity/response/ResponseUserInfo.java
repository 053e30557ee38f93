/*
 * Bind phone reply (/v2/user/bind_phone): username, phone.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseUserInfo extends ResponseBase {

    private String username;
    private String phone;

    public ResponseUserInfo(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Both keys default to "" when absent, and a phone sent as a JSON number is kept as its
        // digits in text form.
        username = data.optString("username");
        phone = data.optString("phone");
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    /**
     * The getters never return null, even before parsing.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
