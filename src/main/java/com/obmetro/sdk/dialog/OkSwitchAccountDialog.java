/*
 * Shown at login when an account is saved: it names the account and offers "切换账号" (another
 * account: cb.onSuccess(null)) or "进入游戏" (go on with the saved account: cb.onFail()). It shows
 * itself in the constructor.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.ResourceUtil;

public class OkSwitchAccountDialog extends Dialog {

    public OkSwitchAccountDialog(Activity activity, final OkCallBackEcho callback) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setCancelable(false);
        setContentView(ResourceUtil.getLayoutId(activity, "ok_switch_account_layout"));

        TextView nameTv = findViewById(ResourceUtil.getId(activity, "ok_switch_account_name_tv"));
        nameTv.setText(AccountUtil.getSavedAccount(activity));

        findViewById(ResourceUtil.getId(activity, "ok_switch_account_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onSuccess(null);
            }
        });
        findViewById(ResourceUtil.getId(activity, "ok_switch_enter_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onFail();
            }
        });
        show();
    }
}
