/*
 * 手机号 + 验证码登录（新手机号会建一个账号）。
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
