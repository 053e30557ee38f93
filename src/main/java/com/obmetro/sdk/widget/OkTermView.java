/*
 * The terms line under the login form: a checkbox "我已阅读并同意" and two links, 《用户协议》 and
 * 《隐私政策》. A link click reports this view and the page's URL to the
 * OnClickTermListener.
 */
package com.obmetro.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one horizontal row: a checkbox, then two link TextViews, each bound to one of the two
 * fixed page URLs. A link click is forwarded to the single OnClickTermListener. The checkbox is
 * read and set only through isChecked and setChecked. Nothing here ties the checkbox to the links.
 */
public class OkTermView extends LinearLayout {

    private static final String URL_USER = "https://api.example/sdk/?ct=user&ac=protocol";
    private static final String URL_PRIVACY = "https://api.example/sdk/?ct=user&ac=privacy";

    public interface OnClickTermListener {
        void onClickTerm(View v, String url);
    }

    private CheckBox mCheckBox;
    private OnClickTermListener mListener;

    public OkTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mCheckBox = new CheckBox(context);
        mCheckBox.setText("我已阅读并同意");
        mCheckBox.setTextSize(12);
        addView(mCheckBox);
        // Children are added as checkbox, then user terms, then privacy, which fixes their
        // left-to-right order in the row.
        addView(createLink(context, "《用户协议》", URL_USER));
        addView(createLink(context, "《隐私政策》", URL_PRIVACY));
    }

    private TextView createLink(Context context, String text, final String url) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextSize(12);
        link.setTextColor(0xFF1E88E5);
        link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after construction still
                // gets clicks; with none set a click does nothing.
                if (mListener != null) {
                    // OkTermView.this is passed rather than v, so the listener gets the whole row,
                    // not the tapped link.
                    mListener.onClickTerm(OkTermView.this, url);
                }
            }
        });
        return link;
    }

    public void setOnClickTermListener(OnClickTermListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }
}
