/*
 * Config: the gift switch.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ConfigRequest extends BaseRequest {

    /**
     * Adds nothing beyond game_id, device_id, uid, token and time.
     */
    public ConfigRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/config");
    }
}
