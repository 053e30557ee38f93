/*
 * Login with account and password.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class AccountLoginRequest extends BaseRequest {

    public AccountLoginRequest(Context context, String username, String password) {
        super(context, "https://api.sdk.example/v2/user/login");
        // Both values follow the common fields in insertion order; a null argument goes out as an
        // empty string.
        put("username", username);
        put("password", password);
    }
}
