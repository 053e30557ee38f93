/*
 * The login job: a new account logs in through ButPlugins and the host gets uid__bate__time__bate__vsign;
 * the account screen's field checks and error codes, and leaving it fails; the saved account's switch dialog and token
 * login after a restart; a version below the server's lowest stops at the update dialog; the 1 s
 * guard of OkSDK.loginWithUI.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.*;
import static org.junit.Assert.*;


import com.lanneza.example.ExampleActivity;
import com.obmetro.sdk.handler.DataCacheHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends SdkTestBase {

    private void login(String user, String pwd) {
        type("ok_login_user_et", user);
        type("ok_login_pwd_et", pwd);
        click("ok_login_button");
        settle();
    }

    @Test
    public void newAccountLogsInWithUidTimeSignToken() {
        registerAndLogin("player1", "secret1");
        String uid = DataCacheHandler.getUserId();
        // the host's line: FxResult, message, FxAuthInfo's uid and token
        String token = game.getLog().split("login: SUCCESS 登录成功 uid=" + uid + " token=")[1].split("\n")[0];
        assertEquals(3, token.split("__bate__").length);
        assertTrue(token, token.matches(uid + "__bate__\\d+__bate__\\w+"));
        assertEquals("player1", server.lastRequest("/v2/user/login").get("username"));
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        pressLogin();
        login("", "");
        assertEquals("请输入账号", errorText("ok_login_user_et"));
        assertEquals("请输入密码", errorText("ok_login_pwd_et"));
        login("player1", "");
        assertEquals("", errorText("ok_login_user_et"));
        assertEquals("请输入密码", errorText("ok_login_pwd_et"));
        assertNull(server.lastRequest("/v2/user/login"));
    }

    @Test
    public void serverErrorsMarkTheirFieldAndLeavingFails() {
        registerAndLogin("player1", "secret1");
        pressLogin();
        click("ok_switch_account_btn");
        login("player1", "wrong");
        assertEquals("密码错误", errorText("ok_login_pwd_et"));
        assertEquals("", errorText("ok_login_user_et"));
        login("nobody", "secret1");
        assertEquals("账号不存在", errorText("ok_login_user_et"));
        assertEquals(game.getLog().indexOf("login:"), game.getLog().lastIndexOf("login:"));
        dialogWith("ok_login_button").onBackPressed();
        waitFor(() -> game.getLog().contains("login: FAILURE"));
    }

    @Test
    public void nextLoginAfterRestartEntersByToken() {
        registerAndLogin("player1", "secret1");
        String uid = DataCacheHandler.getUserId();
        // restart: init clears the saved account unless the login saved its time
        game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        waitFor(() -> game.getLog().contains("initFinish"));
        pressLogin();
        assertEquals("player1", text("ok_switch_account_name_tv"));
        click("ok_switch_enter_btn");
        waitFor(() -> game.getLog().contains("login: SUCCESS"));
        assertTrue(game.getLog().contains("uid=" + uid + " token=" + uid + "__bate__"));
        assertNotNull(server.lastRequest("/v2/user/token_login").get("login_token"));
    }

    @Test
    public void versionBelowTheLowestStopsAtTheUpdateDialog() {
        server.setLowestVersion("99.0");
        register("player1", "secret1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("当前版本需要更新后才能进入游戏",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(game.getLog().contains("login:"));
    }

    @Test
    public void secondPressWithinOneSecondIsDropped() throws Exception {
        settle();
        settle(); // past the guard of an earlier test's press
        // both presses off the UI thread, so building the first dialog cannot delay the second
        Thread twice = new Thread(() -> {
            game.findButton("Login").performClick();
            game.findButton("Login").performClick();
        });
        twice.start();
        twice.join();
        settle();
        settle(); // and the next test's press is past this one's
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> view(d, "ok_login_button") != null).count();
        assertEquals(1, shown);
    }
}
