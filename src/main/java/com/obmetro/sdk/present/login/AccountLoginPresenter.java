/*
 * Presenter of the login dialogs: account login (2), phone code login (3), sending the SMS code (4)
 * and account register (5). Each start method records its task in step, shows loading and keeps
 * its model so cancelTask can reach it. A register success logs in at once with the same account
 * and password, so the view gets the login data under task 2. Every other result dismisses
 * loading and goes to the view tagged with step; step holds only the most recently started task.
 */
package com.obmetro.sdk.present.login;

import android.content.Context;

import com.obmetro.sdk.config.OkConstants;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.AccountLoginRequest;
import com.obmetro.sdk.entity.request.RegisterRequest;
import com.obmetro.sdk.entity.request.SmsCodeRequest;
import com.obmetro.sdk.entity.request.SmsLoginRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;
import com.obmetro.sdk.model.RegisterModel;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.model.login.SmsLoginModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class AccountLoginPresenter implements Presenter {

    public static final int TASK_LOGIN = 2;
    public static final int TASK_CODE_LOGIN = 3;
    public static final int TASK_SEND_CODE = 4;
    public static final int TASK_REGISTER = 5;

    private int step;
    private OkBaseView view;
    private Context context;

    /**
     * The model of the most recently started task; cancelTask cancels it.
     */
    private ModelCallback task;

    /**
     * 注册成功后用于自动登录的账号和密码
     */
    private String registerUser;
    private String registerPwd;

    public AccountLoginPresenter(Context context) {
        this.context = context;
    }

    public void login(String user, String pwd) {
        start(TASK_LOGIN);
        task = new LoginModel(this, new AccountLoginRequest(context, user, pwd));
    }

    public void loginByCode(String phone, String code) {
        start(TASK_CODE_LOGIN);
        task = new LoginModel(this, new SmsLoginRequest(context, phone, code));
    }

    public void sendCode(String phone) {
        start(TASK_SEND_CODE);
        task = new SmsLoginModel(this, new SmsCodeRequest(context, phone));
    }

    public void register(String user, String pwd) {
        start(TASK_REGISTER);
        registerUser = user;
        registerPwd = pwd;
        task = new RegisterModel(this, new RegisterRequest(context, user, pwd));
    }

    private void start(int taskType) {
        step = taskType;
        if (isViewAttached()) {
            view.showLoading();
        }
    }

    @Override
    public void attachView(OkBaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(OkBaseView view) {
        this.view = null;
    }

    /**
     * Cancels the model of the latest task. When it reports a cancel and a view is attached, the
     * view gets TASK_CANCEL_ERROR under taskType, for example cancelTask(2) after login.
     */
    @Override
    public void cancelTask(int taskType) {
        if (task != null && task.cancel() && isViewAttached()) {
            view.onPresentError(taskType, OkConstants.TASK_CANCEL_ERROR);
        }
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onModelFail(OkError error) {
        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentError(step, error);
        }
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        // 注册成功后直接用同一账号登录
        if (step == TASK_REGISTER) {
            login(registerUser, registerPwd);
            return;
        }
        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentSuccess(step, response);
        }
    }
}
