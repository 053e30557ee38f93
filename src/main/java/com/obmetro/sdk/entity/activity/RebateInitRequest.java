/*
 * Rebate init: the activity types.
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateInitRequest extends BaseRequest {

    /**
     * Nothing is added to the five common fields; the path alone tells the server what to return.
     */
    public RebateInitRequest(Context context) {
        super(context, "https://api.sdk.example/v2/rebate/init");
    }
}
