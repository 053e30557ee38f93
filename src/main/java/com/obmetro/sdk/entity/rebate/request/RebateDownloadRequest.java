/*
 * The download URL of the rebate app.
 */
package com.obmetro.sdk.entity.rebate.request;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class RebateDownloadRequest extends BaseRequest {

    public RebateDownloadRequest(Context context) {
        super(context, "https://api.sdk.example/v2/rebate/download");
    }
}
