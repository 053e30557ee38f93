/*
 * The example's start: runs the stand-in server and the example Activity under Robolectric, then
 * presses each job's button as a user would and prints what the game and the server saw.
 * Run with: mvn -B test -Dtest=ExampleRun
 */
package com.lanneza.example;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.dialogWith;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.text;
import static com.lanneza.example.ExampleDriver.type;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer().start();
        try {
            server.pushHeartbeatMessage("您今日已游戏1小时，请注意休息");
            ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            waitFor(() -> game.getLog().contains("initFinish"));
            settle();
            print(server, "after init");

            press(game, "Login");
            click("ok_register_account_type");
            type("ok_register_user_et", "player" + System.currentTimeMillis() % 100000);
            type("ok_register_pwd_et", "secret1");
            click("ok_register_btn");
            waitFor(() -> game.getLog().contains("login: SUCCESS"));
            click("ok_bind_later_btn");
            type("ok_real_name_et", "张三");
            type("ok_id_number_et", "11010119900307123X");
            click("ok_real_name_submit_btn");
            settle();
            System.out.println("[example] verified after the real-name submit: "
                    + DataCacheHandler.getCurrentUser().isRealNameVerified() + " " + DataCacheHandler.getCurrentUser().getRealName());
            waitFor(() -> server.lastRequest("/v2/wall/heartbeat") != null);
            settle();
            while (ExampleDriver.findDialog("ok_info_long_text") != null) {
                System.out.println("[example] dialog: " + text("ok_info_long_text"));
                click("ok_info_long_confirm_btn");
            }

            press(game, "Create role");
            press(game, "Enter game");
            press(game, "Level up");
            settle();
            for (Map<String, String> role : server.roles()) {
                System.out.println("[example] role report: " + role);
            }
            System.out.println("[example] gift dialog shown: " + (ExampleDriver.findDialog("ok_bart_gift_list") != null));

            for (int i = 0; i < ExampleActivity.PRODUCTS.length; i++) {
                press(game, "Pay");
                settle();
                WebView web = ExampleDriver.findDialog("ok_pay_webview") == null ? null
                        : (WebView) ExampleDriver.view(dialogWith("ok_pay_webview"), "ok_pay_webview");
                if (web != null) {
                    System.out.println("[example] cashier page: " + shadowOf(web).getLastLoadedUrl());
                    click("ok_pay_close_btn");
                    settle();
                }
            }
            System.out.println("[example] orders on the server: " + server.orders());

            press(game, "User center");
            System.out.println("[example] user center: " + text("user_center_username") + " uid " + text("user_center_userId"));
            dialogWith("user_center_username").dismiss();
            press(game, "Customer service");
            settle();
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[example] customer service: " + chat.getComponent().getClassName() + " " + chat.getExtras());
            press(game, "H5 URL");
            waitFor(() -> game.getLog().contains("h5 url"));

            press(game, "Logout");
            press(game, "Login");
            click("ok_switch_enter_btn");
            waitFor(() -> game.getLog().split("login: SUCCESS").length > 2);

            press(game, "Exit");
            click("ok_info_cancel_btn");
            System.out.println("[example] after cancel, finishing: " + game.isFinishing());
            press(game, "Exit");
            click("ok_info_confirm_btn");
            System.out.println("[example] after confirm, finishing: " + game.isFinishing());
        } finally {
            server.stop();
        }
    }

    private static void print(StubServer server, String when) {
        StringBuilder paths = new StringBuilder();
        for (Map<String, String> request : server.requests()) {
            paths.append(' ').append(request.get("path"));
        }
        System.out.println("[example] server requests " + when + ":" + paths);
    }
}
