/*
 * The rebate rules text.
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateRuleContentRequest extends BaseRequest {

    /**
     * Only the common fields are sent; the user and game come from uid, token and game_id.
     */
    public RebateRuleContentRequest(Context context) {
        super(context, "https://api.sdk.example/v2/rebate/rule");
    }
}
