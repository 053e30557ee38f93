/*
 * Anti-addiction: asks the server whether this charge may be paid.
 */
package com.obmetro.sdk.entity.request.gamewall;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class IsAllowRechargeRequest extends BaseRequest {

    public IsAllowRechargeRequest(Context context, String charge) {
        super(context, "https://api.sdk.example/v2/wall/recharge");
        put("charge", charge);
    }
}
