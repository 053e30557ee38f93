/*
 * Automatic login with the saved login token.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class TokenLoginRequest extends BaseRequest {

    public TokenLoginRequest(Context context, String loginToken) {
        super(context, "https://api.sdk.example/v2/user/token_login");
        put("login_token", loginToken);
    }
}
