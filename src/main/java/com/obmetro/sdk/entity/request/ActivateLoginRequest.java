/*
 * 激活登录：之后每天最多上报一次。
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ActivateLoginRequest extends BaseRequest {

    public ActivateLoginRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/activate_login");
    }
}
