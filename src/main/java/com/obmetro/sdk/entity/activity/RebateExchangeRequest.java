/*
 * Exchanges rebate balance for cash (rmb yuan).
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateExchangeRequest extends BaseRequest {

    public RebateExchangeRequest(Context context, double rmb) {
        super(context, "https://api.sdk.example/v2/rebate/exchange");
        // The double goes out through String.valueOf, so 10 is sent as "10.0" and 0.5 as "0.5".
        put("rmb", rmb);
    }
}
