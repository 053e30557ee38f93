/*
 * The account register screen of OkLoginDialog: account and password go to
 * AccountLoginPresenter.register (task 5), which registers and then logs the new account in (the
 * login data comes back as task 2) and ends in the dialog's callbackOnSuccess. An empty field is toasted and sends nothing;
 * server errors (102: the account exists) are toasted as "code : msg".
 */
package com.obmetro.sdk.view.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.login.AccountLoginPresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

/**
 * 账号注册界面
 */
public class OkRegisterLayout extends BaseLayout {

    private OkLoginDialog mDialog;
    private AccountLoginPresenter mPresenter;
    private EditText mUserEt;
    private EditText mPwdEt;
    private View mRegisterBtn;
    private View mBackTv;

    public OkRegisterLayout(OkLoginDialog dialog, Activity act) {
        super(act);
        mDialog = dialog;
    }

    @Override
    protected void initView() {
        mDialog.setContentView(ResourceUtil.getLayoutId(mCtx, "ok_register_layout"));
        mUserEt = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_register_user_et"));
        mPwdEt = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_register_pwd_et"));
        mRegisterBtn = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_register_btn"));
        mBackTv = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_register_back_tv"));
        mRegisterBtn.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new AccountLoginPresenter(mCtx);
        }
        mPresenter.attachView(this);
    }

    @Override
    protected void restoreState() {
    }

    @Override
    protected void saveState() {
    }

    @Override
    protected void onLoadingDialogCancel() {
        mPresenter.cancelTask(AccountLoginPresenter.TASK_REGISTER);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackTv) {
            mDialog.displayOkLogin();
            return;
        }
        String user = mUserEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showResString(mCtx, "ok_err_account_empty");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showResString(mCtx, "ok_err_password_empty");
        } else {
            mPresenter.register(user, pwd);
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase response) {
        mDialog.callbackOnSuccess((ResponseLoginData) response);
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        // -3001: the user cancelled the task, nothing to show
        if (error.getCode() == -3001) {
            return;
        }
        ToastUtil.showText(mCtx, error.getCode() + " : " + error.getMsg());
    }
}
