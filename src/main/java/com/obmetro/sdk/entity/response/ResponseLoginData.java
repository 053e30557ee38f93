/*
 * Login reply (password, token and SMS login): uid, user_name, login_token, user_type, time, vsign.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

/**
 * Every field is read with optString, so a missing key is stored as "" and a numeric value such as
 * uid or time arrives as text, e.g. 1024 becomes "1024".
 */
public class ResponseLoginData extends ResponseBase {

    private String uid;
    private String userName;
    private String loginToken;
    private String userType;
    private String time;
    private String vsign;

    public ResponseLoginData(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.optString("uid");
        userName = data.optString("user_name");
        loginToken = data.optString("login_token");
        userType = data.optString("user_type");
        time = data.optString("time");
        vsign = data.optString("vsign");
    }

    /**
     * The null checks in the getters only matter before parseData has run; after it, every field
     * holds at least "".
     */
    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getLoginToken() {
        return loginToken == null ? "" : loginToken;
    }

    public String getUserType() {
        return userType == null ? "" : userType;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getVsign() {
        return vsign == null ? "" : vsign;
    }
}
