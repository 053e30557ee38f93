/*
 * Account registration.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class RegisterRequest extends BaseRequest {

    public RegisterRequest(Context context, String username, String password) {
        super(context, "https://api.sdk.example/v2/user/register");
        // username and then password follow the common fields; each null argument is sent as an
        // empty string.
        put("username", username);
        put("password", password);
    }
}
