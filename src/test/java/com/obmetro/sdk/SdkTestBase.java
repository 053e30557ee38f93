/*
 * Starts the stand-in server and the example game (ButPlugins as the platform joins it) before
 * each test, waits for init, and stops what keeps running after it.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.type;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.lanneza.example.ExampleActivity;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.BartGiftSharedPreferenceUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.view.OkBaseView;
import com.obmetro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /** When the last Login button was pressed: OkSDK drops a second press within 1 s. */
    private static long lastLoginPress;

    protected StubServer server;
    protected ExampleActivity game;

    @Before
    public void startGame() throws Exception {
        server = new StubServer().start(0);
        // 每个测试用自己的端口：把 OK_API_HOST 指向本机的这台服务
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("OK_API_HOST", "http://127.0.0.1:" + server.getPort());
        game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        waitFor(() -> game.getLog().contains("initFinish"));
        settle();
    }

    @After
    public void stopGame() throws Exception {
        // 关掉仍在显示的弹窗，DialogHandler 的队列不会留到下一个测试
        Dialog showing;
        while ((showing = findShowing()) != null) {
            showing.dismiss();
        }
        DataCacheHandler.clearUserData();
        server.stop();
        // 缓存的 SharedPreferences 属于本测试的 Application，不留给下一个测试
        Field preferences = SharedPreferenceUtil.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        preferences = BartGiftSharedPreferenceUtil.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(BartGiftSharedPreferenceUtil.getInstance(), null);
    }

    private static Dialog findShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** A view that adds "show", "dismiss", "<task> ok" or "<task> <error code>" to seen. */
    protected static OkBaseView recorder(List<String> seen) {
        return new OkBaseView() {
            public void showLoading() { seen.add("show"); }
            public void dismissLoading() { seen.add("dismiss"); }
            public void onPresentSuccess(int task, ResponseBase r) { seen.add(task + " ok"); }
            public void onPresentError(int task, OkError e) { seen.add(task + " " + e.getCode()); }
        };
    }

    /** how many requests to this path the server has had */
    protected long count(String path) {
        return server.requests().stream().filter(r -> r.get("path").equals(path)).count();
    }

    protected void pressLogin() {
        long wait = lastLoginPress + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            waitFor(() -> System.currentTimeMillis() > lastLoginPress + 1100);
        }
        lastLoginPress = System.currentTimeMillis();
        press(game, "Login");
    }

    /** Registers a new account in the login dialog, which then logs it in. */
    protected void register(String user, String password) {
        pressLogin();
        click("ok_register_account_type");
        type("ok_register_user_et", user);
        type("ok_register_pwd_et", password);
        click("ok_register_btn");
    }

    /** Registers a new account and waits until the host hears the login. */
    protected void registerAndLogin(String user, String password) {
        register(user, password);
        waitFor(() -> game.getLog().contains("login: SUCCESS"));
        settle();
    }
}
