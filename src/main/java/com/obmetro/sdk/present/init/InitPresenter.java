/*
 * Sends the init request from its constructor and reports its outcome to the caller's callback
 * through CallbackPresenter: success becomes onSuccess(null), failure onFail. Caching the init
 * reply is left to com.obmetro.sdk.present.InitPresenter.
 */
package com.obmetro.sdk.present.init;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.request.InitRequest;
import com.obmetro.sdk.model.InitModel;
import com.obmetro.sdk.present.CallbackPresenter;

/**
 * SDK初始化，结果回调给调用方
 */
public class InitPresenter extends CallbackPresenter {

    public InitPresenter(Activity activity, OkCallBackEcho<Void> callback) {
        super(callback);
        new InitModel(this, new InitRequest(activity));
    }
}
