/*
 * Alipay authorization for cashing out rebates.
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateAlipayAuthRequest extends BaseRequest {

    /**
     * Adds no fields, so the form is just game_id, device_id, uid, token and time, in that order.
     */
    public RebateAlipayAuthRequest(Context context) {
        super(context, "https://api.sdk.example/v2/rebate/alipay_auth");
    }
}
