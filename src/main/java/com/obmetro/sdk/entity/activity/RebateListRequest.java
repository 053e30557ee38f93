/*
 * The rebates of one activity type.
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateListRequest extends BaseRequest {

    public RebateListRequest(Context context, String actType) {
        super(context, "https://api.sdk.example/v2/rebate/list");
        // actType follows the common fields; a null actType is sent as an empty string rather than
        // left out.
        put("act_type", actType);
    }
}
