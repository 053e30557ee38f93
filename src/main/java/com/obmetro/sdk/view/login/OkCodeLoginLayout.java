/*
 * The phone + SMS code login screen of OkLoginDialog: "获取验证码" asks the server to send a code
 * (AccountLoginPresenter.sendCode, task 4, its notice is toasted), "登录" logs in with phone and
 * code (loginByCode, task 3, success ends in the dialog's callbackOnSuccess). An empty field is
 * toasted and sends nothing; server errors are toasted as "code : msg".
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
import com.obmetro.sdk.entity.response.ResponseNotice;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.login.AccountLoginPresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

/**
 * 手机验证码登录界面
 */
public class OkCodeLoginLayout extends BaseLayout {

    /**
     * The dialog that hosts this screen: initView replaces its content view, and back switches it
     * to the account login screen.
     */
    private OkLoginDialog mDialog;
    /**
     * Created only once and re-attached in each initPresenter call, so a task already running
     * keeps reporting to this screen.
     */
    private AccountLoginPresenter mPresenter;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private View mSendBtn;
    private View mLoginBtn;
    private View mBackTv;
    /**
     * The task last started here, 4 or 3 (0 before any click); a cancel of the loading dialog
     * passes it to cancelTask so the cancel error arrives under that task.
     */
    private int currentTask;

    public OkCodeLoginLayout(OkLoginDialog dialog, Activity act) {
        super(act);
        mDialog = dialog;
    }

    @Override
    protected void initView() {
        // All views are looked up by resource name in the host package; if the layout lacks one of
        // these ids, findViewById returns null and the setOnClickListener calls below throw.
        mDialog.setContentView(ResourceUtil.getLayoutId(mCtx, "ok_code_login_layout"));
        mPhoneEt = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_code_phone_et"));
        mCodeEt = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_code_code_et"));
        mSendBtn = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_code_send_btn"));
        mLoginBtn = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_code_login_btn"));
        mBackTv = mDialog.findViewById(ResourceUtil.getId(mCtx, "ok_code_back_tv"));
        mSendBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new AccountLoginPresenter(mCtx);
        }
        // From here on, presenter results arrive in onPresentSuccess and onPresentError.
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
        // The presenter reports TASK_CANCEL_ERROR to onPresentError only when the model accepted
        // the cancel.
        mPresenter.cancelTask(currentTask);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneEt.getText().toString().trim();
        // Back is checked before the phone, so an empty phone field does not block going back.
        if (v == mBackTv) {
            mDialog.displayOkLogin();
        } else if (TextUtils.isEmpty(phone)) {
            // An empty phone stops both send and login; the code field is checked only for login.
            ToastUtil.showResString(mCtx, "ok_err_phone_empty");
        } else if (v == mSendBtn) {
            // currentTask is set before the call because sendCode shows loading at once, and a
            // cancel may follow before any result.
            currentTask = AccountLoginPresenter.TASK_SEND_CODE;
            mPresenter.sendCode(phone);
        } else if (v == mLoginBtn) {
            String code = mCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showResString(mCtx, "ok_err_code_empty");
                return;
            }
            currentTask = AccountLoginPresenter.TASK_CODE_LOGIN;
            mPresenter.loginByCode(phone, code);
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase response) {
        if (taskId == AccountLoginPresenter.TASK_SEND_CODE) {
            // The send-code reply is cast to ResponseNotice and its notice text is toasted.
            ToastUtil.showText(mCtx, ((ResponseNotice) response).getNotice());
        } else {
            // Any other task id is taken as login data; only task 3 is started from this screen.
            mDialog.callbackOnSuccess((ResponseLoginData) response);
        }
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
