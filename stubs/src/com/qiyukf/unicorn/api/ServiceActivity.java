/*
 * Stand-in for the customer-service chat SDK's chat screen: a plain Activity titled as asked that
 * shows who would be chatting.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_APP_KEY = "app_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        TextView textView = new TextView(this);
        textView.setText(title + "\n用户: " + getIntent().getStringExtra(EXTRA_USER_ID)
                + "\nAppKey: " + getIntent().getStringExtra(EXTRA_APP_KEY));
        setContentView(textView);
    }
}
