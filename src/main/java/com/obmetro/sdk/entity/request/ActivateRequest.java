/*
 * Activation: sent on the device's first run.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ActivateRequest extends BaseRequest {

    public ActivateRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/activate");
    }
}
