/*
 * Submits the real-name check (ID number and name).
 */
package com.obmetro.sdk.entity.request.gamewall;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class GameWallAuthRequest extends BaseRequest {

    public GameWallAuthRequest(Context context, String idCardNum, String name) {
        super(context, "https://api.sdk.example/v2/wall/auth");
        // The ID number and name are plain form fields after the common ones; null values become
        // empty strings.
        put("id_card_num", idCardNum);
        put("name", name);
    }
}
