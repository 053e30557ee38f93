/*
 * Claims one rebate.
 */
package com.obmetro.sdk.entity.activity;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateReceiveRequest extends BaseRequest {

    public RebateReceiveRequest(Context context, String receiveId, int hbId) {
        super(context, "https://api.sdk.example/v2/rebate/receive");
        // receive_id and hb_id carry a row's values from the list reply; hbId is sent as decimal
        // text, so 7 becomes "7".
        put("receive_id", receiveId);
        put("hb_id", hbId);
    }
}
