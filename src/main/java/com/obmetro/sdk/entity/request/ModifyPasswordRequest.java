/*
 * Changes the password with a phone SMS code.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ModifyPasswordRequest extends BaseRequest {

    public ModifyPasswordRequest(Context context, String phone, String code, String password) {
        super(context, "https://api.sdk.example/v2/user/modify_password");
        // phone, code and password are appended in that order after the common fields, and each
        // null becomes an empty string.
        put("phone", phone);
        put("code", code);
        put("password", password);
    }
}
