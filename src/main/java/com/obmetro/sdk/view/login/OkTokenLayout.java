/*
 * Logs the saved account in with its login token (TokenLoginRequest through LoginModel), showing
 * the loading dialog meanwhile. The model reports to a CallbackPresenter: success saves the login
 * time and hands the login data to the callback; failure toasts the error and opens the login
 * dialog with the same callback. It has no screen of its own.
 */
package com.obmetro.sdk.view.login;

import android.app.Activity;
import android.view.View;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.TokenLoginRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.ToastUtil;

/**
 * 令牌登录
 */
public class OkTokenLayout extends BaseLayout {

    private OkCallBackEcho<ResponseLoginData> mCallback;

    public OkTokenLayout(Activity act, OkCallBackEcho<ResponseLoginData> callback) {
        super(act);
        mCallback = callback;
    }

    public void doTokenLogin() {
        showLoading();
        new LoginModel(presenter, new TokenLoginRequest(mGameAct, AccountUtil.getLoginToken(mGameAct)));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void restoreState() {
    }

    @Override
    protected void saveState() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onLoadingDialogCancel() {
        // The request cannot be taken back; its result still reaches the callback.
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase response) {
        SharedPreferenceUtil.saveLastLoginTime(mGameAct);
        mCallback.onSuccess((ResponseLoginData) response);
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        ToastUtil.showText(mCtx, error.getCode() + " : " + error.getMsg());
        new OkLoginDialog(mGameAct, mCallback).show();
    }

    private final CallbackPresenter presenter = new CallbackPresenter(null) {
        @Override
        public void onModelFail(OkError error) {
            dismissLoading();
            onPresentError(0, error);
        }

        @Override
        public void onModelSuccess(ResponseBase response) {
            dismissLoading();
            onPresentSuccess(0, response);
        }
    };
}
