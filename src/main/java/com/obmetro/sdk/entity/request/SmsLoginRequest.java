/*
 * Login with phone and SMS code (a new phone number gets an account).
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class SmsLoginRequest extends BaseRequest {

    public SmsLoginRequest(Context context, String phone, String code) {
        super(context, "https://api.sdk.example/v2/user/sms_login");
        put("phone", phone);
        put("code", code);
    }
}
