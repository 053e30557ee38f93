/*
 * Work after a successful login: sends the anti-addiction wall login (WallLoginModel with a
 * GameWallInfoRequest) for the activity held by Holder from its constructor. WallLoginModel caches
 * the reply, raises the bind and real-name prompts and starts the heartbeat; success or failure
 * then reaches the callback as onFinish.
 */
package com.obmetro.sdk.present.postlogin;

import android.app.Activity;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.gamewall.GameWallInfoRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.wall.WallLoginModel;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * 登录后的防沉迷登录
 */
public class PostLoginPresenter extends CallbackPresenter {

    private PostLoginCallback cb;

    public PostLoginPresenter(PostLoginCallback cb) {
        super(null);
        this.cb = cb;
        Activity activity = Holder.getInstance().getActivity();
        new WallLoginModel(activity, this, new GameWallInfoRequest(activity));
    }

    @Override
    public void onModelFail(OkError error) {
        cb.onFinish();
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        cb.onFinish();
    }
}
