/*
 * Anti-addiction login reply (/v2/wall/login): bind, tourist and real-name facts, whether real-name
 * is needed or its tip shown, and the user data object (kept as its JSON text).
 */
package com.obmetro.sdk.entity.response.wall;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

/**
 * DataCacheHandler.saveLoginInfo copies the bind, phone, tourist and real-name fields from this
 * reply. It does not read need_real_name, show_real_name_tip or user_data.
 */
public class WallLoginResponse extends ResponseBase {

    private boolean bindPhone;
    private String phone;
    private boolean tourist;
    private boolean realNameVerified;
    private String realName;
    private String idNumber;
    private int needRealName;
    private boolean showRealNameTip;
    private String userData;

    public WallLoginResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        bindPhone = data.optBoolean("bind_phone");
        phone = data.optString("phone");
        tourist = data.optBoolean("tourist");
        realNameVerified = data.optBoolean("real_name_verified");
        realName = data.optString("real_name");
        idNumber = data.optString("id_number");
        // optInt gives 0 for an absent or non-numeric value and converts numeric text, e.g. "1"
        // becomes 1.
        needRealName = data.optInt("need_real_name");
        showRealNameTip = data.optBoolean("show_real_name_tip");
        // When user_data is an object, optString stores its JSON text, e.g. the object {"a":1} is
        // kept as the string {"a":1}.
        userData = data.optString("user_data");
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public boolean isTourist() {
        return tourist;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    /**
     * 是否需要实名，数字的文本（WallLoginModel 用 Integer.valueOf 读取）
     */
    public String getNeedRealName() {
        // Turns the int back into text, e.g. 1 gives "1" and a missing key gives "0", so the
        // result always parses as an integer.
        return String.valueOf(needRealName);
    }

    public boolean isShowRealNameTip() {
        return showRealNameTip;
    }

    public String getUserData() {
        // Returns "" when user_data is absent or parsing has not run, never null.
        return userData == null ? "" : userData;
    }
}
