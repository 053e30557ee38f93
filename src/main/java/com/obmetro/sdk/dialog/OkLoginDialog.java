/*
 * The login dialog. Its screens replace each other as its content view: the account screen
 * (OkAccountLoginLayout), phone + SMS code login (OkCodeLoginLayout), account register
 * (OkRegisterLayout) and a terms page in a WebView. Each screen object is created once and reused.
 * callbackOnSuccess is where every login of the dialog ends: it saves the account, the user name
 * for the account field's drop list and the login time, closes the dialog and tells the caller.
 * Leaving the dialog with the back key tells the caller the login failed.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.view.login.OkAccountLoginLayout;
import com.obmetro.sdk.view.login.OkCodeLoginLayout;
import com.obmetro.sdk.view.login.OkRegisterLayout;
import com.obmetro.sdk.widget.OkEditSpinnerView;

public class OkLoginDialog extends Dialog {

    private Activity mActivity;
    /**
     * May be null: the user center opens this dialog only for its terms pages.
     */
    private OkCallBackEcho<ResponseLoginData> mCallback;
    private OkAccountLoginLayout mAccountLayout;
    private OkCodeLoginLayout mCodeLayout;
    private OkRegisterLayout mRegisterLayout;
    /**
     * True once a screen was displayed, so show() keeps a terms page set before it.
     */
    private boolean mHasScreen;

    public OkLoginDialog(Activity activity, OkCallBackEcho<ResponseLoginData> callback) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        mActivity = activity;
        mCallback = callback;
        // 不登录而关闭（返回键）即登录失败
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onFail();
                }
            }
        });
    }

    @Override
    public void show() {
        if (!mHasScreen) {
            displayOkLogin();
        }
        super.show();
    }

    /**
     * 账号登录界面
     */
    public void displayOkLogin() {
        if (mAccountLayout == null) {
            mAccountLayout = new OkAccountLoginLayout(this, mActivity);
        }
        mAccountLayout.init();
        mHasScreen = true;
    }

    /**
     * 手机验证码登录界面
     */
    public void displayCodeLogin() {
        if (mCodeLayout == null) {
            mCodeLayout = new OkCodeLoginLayout(this, mActivity);
        }
        mCodeLayout.init();
        mHasScreen = true;
    }

    /**
     * 账号注册界面；type 为调用方标记的注册方式（目前只有账号注册）
     */
    public void displayR2AccountRegister(String type) {
        if (mRegisterLayout == null) {
            mRegisterLayout = new OkRegisterLayout(this, mActivity);
        }
        mRegisterLayout.init();
        mHasScreen = true;
    }

    /**
     * 协议页面。back 为 "dismiss" 时返回按钮关闭对话框，否则回到账号登录界面
     */
    public void displayR2Terms(final String back, String url) {
        setContentView(ResourceUtil.getLayoutId(mActivity, "ok_terms_layout"));
        WebView webView = findViewById(ResourceUtil.getId(mActivity, "ok_terms_web"));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        findViewById(ResourceUtil.getId(mActivity, "ok_terms_back_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("dismiss".equals(back)) {
                    dismiss();
                } else {
                    displayOkLogin();
                }
            }
        });
        mHasScreen = true;
    }

    public void callbackOnSuccess(ResponseLoginData data) {
        AccountUtil.saveAccount(mActivity, data.getUserName());
        OkEditSpinnerView.saveLoggedInName(mActivity, data.getUserName());
        // 记录登录时间，否则下次初始化时会认为登录已过期而清除保存的账号
        SharedPreferenceUtil.saveLastLoginTime(mActivity);
        dismiss();
        if (mCallback != null) {
            mCallback.onSuccess(data);
        }
    }
}
