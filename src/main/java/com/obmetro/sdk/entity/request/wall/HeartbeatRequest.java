/*
 * Anti-addiction heartbeat, sent on a schedule.
 */
package com.obmetro.sdk.entity.request.wall;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class HeartbeatRequest extends BaseRequest {

    /**
     * time is fixed when the request is built, in whole seconds, so each beat needs a new
     * instance.
     */
    public HeartbeatRequest(Context context) {
        super(context, "https://api.sdk.example/v2/wall/heartbeat");
    }
}
