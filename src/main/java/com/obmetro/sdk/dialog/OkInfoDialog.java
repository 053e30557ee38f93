/*
 * A short confirm dialog: a text with "确定" and "取消". Either button closes it; confirm answers
 * cb.onSuccess(null), cancel answers cb.onFail().
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.ResourceUtil;

public class OkInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Answered exactly once per click, with onSuccess for confirm and onFail for everything else.
     */
    private OkCallBackEcho callback;
    private View mConfirmBtn;

    public OkInfoDialog(Activity activity, String text, OkCallBackEcho callback) {
        super(activity);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ok_info_dialog_layout"));

        ((TextView) findViewById(ResourceUtil.getId(activity, "ok_info_text"))).setText(text);
        mConfirmBtn = findViewById(ResourceUtil.getId(activity, "ok_info_confirm_btn"));
        mConfirmBtn.setOnClickListener(this);
        findViewById(ResourceUtil.getId(activity, "ok_info_cancel_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog finds this one already closed.
        dismiss();
        // Only two buttons have this listener, so any click that is not confirm is the cancel
        // button.
        if (v == mConfirmBtn) {
            // Confirm carries no data; the callback receives null.
            callback.onSuccess(null);
        } else {
            callback.onFail();
        }
    }
}
