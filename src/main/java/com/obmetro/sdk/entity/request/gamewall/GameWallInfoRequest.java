/*
 * Anti-addiction login: bound phone, tourist and real-name facts.
 */
package com.obmetro.sdk.entity.request.gamewall;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class GameWallInfoRequest extends BaseRequest {

    public GameWallInfoRequest(Context context) {
        super(context, "https://api.sdk.example/v2/wall/login");
    }
}
