/*
 * The real-name form (ok_real_name_layout) as a dialog. getInstance() builds it for the activity
 * Holder holds, and builds it again when that activity has changed. Submit hands the name and id
 * number to a RealNamePresenter; success shows a toast and closes, an error shows "code : msg".
 * setUnClose() hides the close button and makes the dialog not cancelable, for the forced check
 * after login.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.present.RealNamePresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;
import com.obmetro.sdk.utils.helper.Holder;
import com.obmetro.sdk.view.OkBaseView;

public class OkRealNameDialog extends Dialog implements View.OnClickListener, OkBaseView {

    private static OkRealNameDialog instance;

    private Activity activity;
    private EditText mNameEt;
    private EditText mIdNumberEt;
    private View mSubmitBtn;
    private View mCloseBtn;

    private OkRealNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ok_real_name_layout"));

        mNameEt = findViewById(ResourceUtil.getId(activity, "ok_real_name_et"));
        mIdNumberEt = findViewById(ResourceUtil.getId(activity, "ok_id_number_et"));
        mSubmitBtn = findViewById(ResourceUtil.getId(activity, "ok_real_name_submit_btn"));
        mCloseBtn = findViewById(ResourceUtil.getId(activity, "ok_real_name_close"));
        mSubmitBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    /**
     * 实名认证框单例，跟随 Holder 当前的 Activity
     */
    public static OkRealNameDialog getInstance() {
        Activity current = Holder.getInstance().getActivity();
        if (instance == null || instance.activity != current) {
            instance = new OkRealNameDialog(current);
        }
        return instance;
    }

    /**
     * 不提供关闭按钮，必须完成实名
     */
    public OkRealNameDialog setUnClose() {
        mCloseBtn.setVisibility(View.GONE);
        setCancelable(false);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn) {
            dismiss();
        } else if (v == mSubmitBtn) {
            RealNamePresenter presenter = new RealNamePresenter(activity);
            presenter.attachView(this);
            presenter.submitRealName(mNameEt.getText().toString().trim(), mIdNumberEt.getText().toString().trim());
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase response) {
        ToastUtil.show(activity, "实名认证成功");
        dismiss();
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        ToastUtil.show(activity, error.getCode() + " : " + error.getMsg());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
