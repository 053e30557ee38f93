/*
 * 激活：设备第一次运行时上报。
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ActivateRequest extends BaseRequest {

    public ActivateRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/activate");
    }
}
