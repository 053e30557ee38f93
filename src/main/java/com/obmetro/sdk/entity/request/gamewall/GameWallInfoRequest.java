/*
 * 防沉迷登录：取绑定手机、游客和实名信息。
 */
package com.obmetro.sdk.entity.request.gamewall;

import android.content.Context;

import com.obmetro.sdk.entity.request.BaseRequest;

public class GameWallInfoRequest extends BaseRequest {

    public GameWallInfoRequest(Context context) {
        super(context, "https://api.sdk.example/v2/wall/login");
    }
}
