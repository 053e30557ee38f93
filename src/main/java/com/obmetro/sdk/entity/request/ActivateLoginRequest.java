/*
 * Activation login: sent at most once a day after the first run.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ActivateLoginRequest extends BaseRequest {

    public ActivateLoginRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/activate_login");
    }
}
