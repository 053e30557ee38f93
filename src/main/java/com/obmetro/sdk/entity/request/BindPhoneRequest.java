/*
 * Binds a phone number to the account.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class BindPhoneRequest extends BaseRequest {

    public BindPhoneRequest(Context context, String phone, String code) {
        super(context, "https://api.sdk.example/v2/user/bind_phone");
        put("phone", phone);
        put("code", code);
    }
}
