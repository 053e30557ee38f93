/*
 * 初始化：取礼包码规则、心跳间隔、联系方式等配置。
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class InitRequest extends BaseRequest {

    public InitRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/init");
    }
}
