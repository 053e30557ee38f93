/*
 * Asks the user to bind a phone number. getInstance() builds the dialog for the activity Holder
 * holds, and builds it again when that activity has changed. showBindWarnLayout shows the warning
 * page: "去绑定" switches to the bind form (ok_bind_phone_layout), "稍后" closes. The code request
 * (SmsLoginModel) and the bind request (BindModel) report to its CallbackPresenter; a bind success stores the phone in DataCacheHandler and closes, an error shows "code : msg".
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BindPhoneRequest;
import com.obmetro.sdk.entity.request.SmsCodeRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseNotice;
import com.obmetro.sdk.entity.response.ResponseUserInfo;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.login.BindModel;
import com.obmetro.sdk.model.login.SmsLoginModel;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;
import com.obmetro.sdk.utils.helper.Holder;

public class OkBindDialog extends Dialog implements View.OnClickListener {

    /**
     * One dialog shared by all callers; getInstance replaces it when the held activity changes.
     */
    private static OkBindDialog instance;

    /**
     * The activity the dialog was built for; getInstance compares it with Holder's current one,
     * and layouts and toasts use it.
     */
    private Activity activity;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private View mGoBtn;
    private View mLaterBtn;
    private View mSendCodeBtn;
    private View mSubmitBtn;

    private OkBindDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 绑定框单例，跟随 Holder 当前的 Activity
     */
    public static OkBindDialog getInstance() {
        Activity current = Holder.getInstance().getActivity();
        // Compared by identity: if the dialog was built for activity A and Holder now holds B, a
        // new dialog for B replaces the old one in the field.
        if (instance == null || instance.activity != current) {
            instance = new OkBindDialog(current);
        }
        return instance;
    }

    /**
     * 显示绑定提示页
     */
    public void showBindWarnLayout() {
        // setContentView replaces whatever page was showing, so the same dialog can move between
        // the warning page and the form.
        setContentView(ResourceUtil.getLayoutId(activity, "ok_bind_warn_layout"));
        mGoBtn = findViewById(ResourceUtil.getId(activity, "ok_bind_go_btn"));
        mLaterBtn = findViewById(ResourceUtil.getId(activity, "ok_bind_later_btn"));
        mGoBtn.setOnClickListener(this);
        mLaterBtn.setOnClickListener(this);
        show();
    }

    /**
     * 显示绑定手机号表单
     */
    private void showBindLayout() {
        // Swaps the warning page for the form inside the same dialog; the dialog stays showing and
        // the form's buttons get this dialog as their listener.
        setContentView(ResourceUtil.getLayoutId(activity, "ok_bind_phone_layout"));
        mPhoneEt = findViewById(ResourceUtil.getId(activity, "ok_bind_phone_et"));
        mCodeEt = findViewById(ResourceUtil.getId(activity, "ok_bind_code_et"));
        mSendCodeBtn = findViewById(ResourceUtil.getId(activity, "ok_bind_send_code_btn"));
        mSubmitBtn = findViewById(ResourceUtil.getId(activity, "ok_bind_submit_btn"));
        mSendCodeBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity against the fields last set by the two page
        // methods.
        if (v == mGoBtn) {
            showBindLayout();
        } else if (v == mLaterBtn) {
            dismiss();
        } else if (v == mSendCodeBtn) {
            // The trimmed phone number goes out as an SMS code request through SmsLoginModel.
            new SmsLoginModel(presenter, new SmsCodeRequest(activity, mPhoneEt.getText().toString().trim()));
        } else if (v == mSubmitBtn) {
            // Phone and code are both trimmed before the bind request is built.
            new BindModel(presenter, new BindPhoneRequest(activity, mPhoneEt.getText().toString().trim(),
                    mCodeEt.getText().toString().trim()));
        }
    }

    /**
     * One presenter serves both requests; it tells them apart by the type of the response.
     */
    private final CallbackPresenter presenter = new CallbackPresenter(null) {
        @Override
        public void onModelSuccess(ResponseBase response) {
            // A ResponseUserInfo means the bind succeeded; any other response is cast to
            // ResponseNotice as the answer to the code request.
            if (response instanceof ResponseUserInfo) {
                // 绑定成功
                DataCacheHandler.setPhone(((ResponseUserInfo) response).getPhone());
                ToastUtil.show(activity, "绑定成功");
                dismiss();
            } else {
                // 验证码已发送
                ToastUtil.show(activity, ((ResponseNotice) response).getNotice());
            }
        }

        @Override
        public void onModelFail(OkError error) {
            // Errors from either request show "code : msg" and leave the dialog open so the user
            // can try again.
            ToastUtil.show(activity, error.getCode() + " : " + error.getMsg());
        }
    };
}
