/*
 * A long, scrollable message. The echo form offers "确定" and "取消" and answers the map
 * {"type": true} or {"type": false}; the Runnable form offers only "确定" and runs the Runnable.
 * Either button closes the dialog first.
 */
package com.obmetro.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmetro.sdk.callback.OkEchoCallBack;
import com.obmetro.sdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class OkInfoLongDialog extends Dialog implements View.OnClickListener {

    private OkEchoCallBack echo;
    private Runnable onClose;
    private View mConfirmBtn;

    public OkInfoLongDialog(Context context, String text, OkEchoCallBack echo) {
        super(context);
        this.echo = echo;
        initView(context, text);
    }

    public OkInfoLongDialog(Context context, String text, Runnable onClose) {
        super(context);
        this.onClose = onClose;
        initView(context, text);
        // 只有确定按钮
        findViewById(ResourceUtil.getId(context, "ok_info_long_cancel_btn")).setVisibility(View.GONE);
    }

    private void initView(Context context, String text) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "ok_info_long_layout"));

        ((TextView) findViewById(ResourceUtil.getId(context, "ok_info_long_text"))).setText(text);
        mConfirmBtn = findViewById(ResourceUtil.getId(context, "ok_info_long_confirm_btn"));
        mConfirmBtn.setOnClickListener(this);
        findViewById(ResourceUtil.getId(context, "ok_info_long_cancel_btn")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onClose != null) {
            onClose.run();
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", v == mConfirmBtn);
        echo.onEcho(data);
    }
}
