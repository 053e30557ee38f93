/*
 * Init: gift code rules, heartbeat interval, contact and other settings.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class InitRequest extends BaseRequest {

    public InitRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/init");
    }
}
