/*
 * Sends an SMS code to a phone number.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class SmsCodeRequest extends BaseRequest {

    public SmsCodeRequest(Context context, String phone) {
        super(context, "https://api.sdk.example/v2/user/send_code");
        put("phone", phone);
    }
}
