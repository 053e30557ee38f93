/*
 * The example game: does the platform framework's part and no more. It creates ButPlugins, sets
 * the callbacks, calls init, forwards its lifecycle, and offers one button per job, printing each
 * callback's result to its log view and to standard output.
 */
package com.lanneza.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.lanneza.third.but.ButPlugins;
import com.obmetro.sdk.OkSDK;
import com.obmetro.sdk.callback.OkCallBackEcho;

public class ExampleActivity extends Activity {

    /** Products the Pay button asks for in turn; the last one the server does not sell. */
    public static final String[] PRODUCTS = {"gold60", "gold300", "gold999"};

    /**
     * Created with the activity, so each activity instance has its own plug-in; every lifecycle
     * override below forwards to this one object.
     */
    final ButPlugins plugin = new ButPlugins();
    /**
     * A separate OkSDK that only the User center, Customer service and H5 URL buttons use; those
     * calls do not go through the plug-in.
     */
    final OkSDK okSdk = new OkSDK();
    private TextView logView;
    private LinearLayout buttons;
    /**
     * Counts Pay presses; the product is PRODUCTS[payCount % 3], so presses 1, 2, 3 and 4 ask for
     * gold60, gold300, gold999 and gold60 again.
     */
    private int payCount;
    /**
     * Role level sent with every report and every payment; it starts at 1 and only the Level up
     * button changes it.
     */
    private int level = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        logView = new TextView(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        // The log view is added before any button, and button() inserts each new button just above
        // it, so the log always stays the last child.
        buttons.addView(logView);
        setContentView(scroll);

        plugin.initApplication(getApplication());
        // Both callbacks are set and init is called before any button exists, so nothing can start
        // a login before the callbacks are in place.
        plugin.setLoginCallback((result, info, msg, isSwitch) ->
                log("login: " + result + " " + msg + (info == null ? "" : " uid=" + info.getUid() + " token=" + info.getToken())));
        plugin.setLogoutCallback(() -> log("logout: host LogoutCallback.logout()"));
        // The completion callback writes "init: initFinish", which the example run waits for
        // before it presses anything.
        plugin.init(this, () -> log("init: initFinish"));
        plugin.onCreate(this, savedInstanceState);

        button("Login", () -> plugin.login(this));
        button("Pay", () -> {
            PlatformPayParams params = new PlatformPayParams();
            params.setProductId(PRODUCTS[payCount++ % PRODUCTS.length]);
            // Trade number taken from the clock, so each press normally sends a different one:
            // "cp" followed by the current millisecond count.
            params.setCpTradeNo("cp" + System.currentTimeMillis());
            params.setAppRoleId("r1");
            params.setAppRoleName("Hero");
            params.setServerId("1");
            params.setServerName("S1");
            params.setAppRoleLevel(String.valueOf(level));
            // The lambda captures this press's params, so its log line names the product that was
            // asked for even when other presses follow.
            plugin.pay(this, params, (result, msg) -> log("pay " + params.getProductId() + ": " + result + " " + msg));
        });
        button("Create role", () -> plugin.reportedData(Report.CREATE_ROLE, role()));
        button("Enter game", () -> plugin.reportedData(Report.ENTER_GAME, role()));
        button("Level up", () -> {
            // The level is raised before the report is sent, so the first press reports 11 and the
            // second reports 21.
            level += 10;
            plugin.reportedData(Report.UPGRADE_LEVEL, role());
        });
        button("Logout", () -> plugin.logout(false));
        button("Exit", () -> plugin.exitApp(this));
        button("User center", () -> okSdk.openUserCenter(this));
        button("Customer service", () -> okSdk.openCustomerService(this));
        button("H5 URL", () -> okSdk.getH5Url(this, new OkCallBackEcho<String>() {
            @Override
            public void onSuccess(String url) {
                log("h5 url: " + url);
            }

            @Override
            public void onFail() {
                log("h5 url: failed");
            }
        }));
    }

    /**
     * Built fresh for each report from the fixed role fields and the current level.
     */
    private RoleMessage role() {
        RoleMessage role = new RoleMessage();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setServerId("1");
        role.setServerName("S1");
        role.setLevel(level);
        return role;
    }

    private void button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        // The index is the log view's position: with Login already added the count is 2, so Pay
        // goes in at 1, ahead of the log.
        buttons.addView(button, buttons.getChildCount() - 1);
    }

    void log(String line) {
        System.out.println("[example] " + line);
        // Every line goes both to standard output and to the on-screen log that getLog reads back.
        logView.append(line + "\n");
    }

    /** The button with this text, for a driver that presses it. */
    public Button findButton(String text) {
        // Only direct children of the button column are checked. The log view is a TextView but
        // not a Button, so it never matches. When two buttons share a text, the first one wins.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && text.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                return (Button) buttons.getChildAt(i);
            }
        }
        // Throws with the text itself when no button carries it, so a mistyped name fails at once
        // instead of clicking nothing.
        throw new IllegalArgumentException(text);
    }

    public String getLog() {
        // Returns the whole log so far; callers search it with contains or split to see which
        // callbacks have fired.
        return logView.getText().toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then hands the same event to the plug-in.
        plugin.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugin.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugin.onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        plugin.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the plug-in. super.onBackPressed is not called, so the activity does
        // not close on its own here.
        plugin.onBackPressed(this);
    }
}
