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
import android.widget.ListView;
import android.widget.TextView;

import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        // The server is started before the activity so that init's requests have somewhere to go;
        // the finally block stops it even when a step throws.
        StubServer server = new StubServer().start();
        try {
            // Pushed before the game starts, so the message is already on the server when the
            // first heartbeat request arrives.
            server.pushHeartbeatMessage("您今日已游戏1小时，请注意休息");
            // setup() runs create, start and resume, so onCreate calls init and the lifecycle
            // forwarding runs before the wait begins.
            ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            waitFor(() -> game.getLog().contains("initFinish"));
            // Lets init's remaining requests finish so that the request list printed next is
            // complete.
            settle();
            print(server, "after init");

            press(game, "Login");
            // findDialog does not wait, so this prints false if the login dialog has not appeared
            // yet.
            System.out.println("[example] account login dialog: " + (ExampleDriver.findDialog("ok_login_button") != null));
            click("contact_us");
            System.out.println("[example] contact us: " + text("ok_info_long_text"));
            click("ok_info_long_confirm_btn");
            // The account name gets up to five digits from the clock; for example, a time ending
            // in 1234567 gives "player34567".
            String account = "player" + System.currentTimeMillis() % 100000;
            click("ok_register_account_type");
            type("ok_register_user_et", account);
            type("ok_register_pwd_et", "secret1");
            click("ok_register_btn");
            // Registering ends with the host's login callback, which writes "login: SUCCESS" to
            // the log.
            waitFor(() -> game.getLog().contains("login: SUCCESS"));
            // Closes the bind-phone warning page with its "later" button.
            click("ok_bind_later_btn");
            type("ok_real_name_et", "张三");
            type("ok_id_number_et", "11010119900307123X");
            click("ok_real_name_submit_btn");
            settle();
            System.out.println("[example] verified after the real-name submit: "
                    + DataCacheHandler.getCurrentUser().isRealNameVerified() + " " + DataCacheHandler.getCurrentUser().getRealName());
            // Waits until the server has logged a heartbeat request, then settles so that the
            // reply's dialogs can appear.
            waitFor(() -> server.lastRequest("/v2/wall/heartbeat") != null);
            settle();
            // Reads and confirms each long-text dialog until none is showing; findDialog returns
            // null at once rather than waiting.
            while (ExampleDriver.findDialog("ok_info_long_text") != null) {
                System.out.println("[example] dialog: " + text("ok_info_long_text"));
                click("ok_info_long_confirm_btn");
            }

            press(game, "Create role");
            press(game, "Enter game");
            press(game, "Level up");
            // The first three reports send level 1, 1 and 11, because Level up adds 10 before it
            // reports.
            settle();
            for (Map<String, String> role : server.roles()) {
                System.out.println("[example] role report: " + role);
            }
            // Expects the gift dialog to be open after the reports; text() waits up to ten seconds
            // for it.
            System.out.println("[example] gift code: " + text("ok_bart_gift_item_title") + " " + text("ok_bart_gift_item_code"));
            click("ok_bart_gift_close");

            for (int i = 0; i < ExampleActivity.PRODUCTS.length; i++) {
                press(game, "Pay");
                settle();
                // findDialog is checked first because dialogWith would wait and then fail after
                // ten seconds when no cashier opens for a product.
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
            click("user_center_gift_item");
            System.out.println("[example] user center gift: " + text("ok_bart_gift_item_title") + " " + text("ok_bart_gift_item_code"));
            click("ok_bart_gift_close");
            click("user_center_news_item");
            ListView list = (ListView) ExampleDriver.view(dialogWith("user_center_news_list_view"), "user_center_news_list_view");
            // Prints every row but the last. %08x writes the colour as eight hex digits, so opaque
            // black comes out as ff000000.
            for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
                TextView title = list.getAdapter().getView(i, null, list).findViewById(
                        ResourceUtil.getId(game, "message_list_item_title"));
                System.out.printf("[example] message: %s (colour %08x)%n", title.getText(), title.getCurrentTextColor());
            }
            // Position 1 opens the second message in the list.
            list.performItemClick(null, 1, 1);
            settle();
            System.out.println("[example] message detail: " + text("ok_uc_detail_content"));
            click("ok_uc_page_back");
            click("user_center_news_list_back");
            click("user_center_account_safe_item");
            // The phone number is not zero-padded: a remainder of 456789 gives 13800456789, but a
            // remainder of 42 gives 1380042.
            String phone = "13800" + System.currentTimeMillis() % 1000000;
            type("ok_bind_phone_et", phone);
            click("ok_bind_send_code_btn");
            settle();
            // The SMS code is read back from the server's record for that phone number, not from
            // any UI.
            type("ok_bind_code_et", server.lastCode(phone));
            click("ok_bind_submit_btn");
            settle();
            // A second tap on account safety, now that the phone is bound, should give the toast
            // that is printed next.
            click("user_center_account_safe_item");
            System.out.println("[example] account safety: " + ShadowToast.getTextOfLatestToast());
            click("user_center_real_name_item");
            System.out.println("[example] real name: " + text("ok_uc_real_name_value") + " " + text("ok_uc_id_number_value"));
            dialogWith("ok_uc_page_back").dismiss();
            press(game, "Customer service");
            settle();
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[example] customer service: " + chat.getComponent().getClassName() + " " + chat.getExtras());
            press(game, "H5 URL");
            waitFor(() -> game.getLog().contains("h5 url"));

            press(game, "Logout");
            press(game, "Login");
            click("ok_switch_account_btn");
            type("ok_login_user_et", account);
            type("ok_login_pwd_et", "wrong-password");
            click("ok_login_button");
            settle();
            // Counts "login: " lines: a log holding one login line splits into 2 parts, which
            // gives 1. The wrong password should leave the count unchanged.
            System.out.println("[example] wrong password: the host heard " + (game.getLog().split("login: ").length - 1) + " login result(s), the field says "
                    + ExampleDriver.errorText("ok_login_pwd_et"));
            click("ok_tips_iv");
            System.out.println("[example] roles popup: " + ExampleDriver.popupText("popup_window_roles_info_tv"));
            dialogWith("ok_login_button").dismiss();
            settle();
            press(game, "Login");
            click("ok_switch_enter_btn");
            // More than two parts after the split means at least two successful logins: the
            // register login and this token login.
            waitFor(() -> game.getLog().split("login: SUCCESS").length > 2);
            System.out.println("[example] token login: " + server.lastRequest("/v2/user/token_login").get("login_token"));

            press(game, "Exit");
            click("ok_info_cancel_btn");
            // Cancel closes the exit dialog only, so this is expected to print false; the confirm
            // that follows should print true.
            System.out.println("[example] after cancel, finishing: " + game.isFinishing());
            press(game, "Exit");
            click("ok_info_confirm_btn");
            System.out.println("[example] after confirm, finishing: " + game.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * Joins the path of each request the server recorded, each one after a space, for example " /a
     * /b".
     */
    private static void print(StubServer server, String when) {
        StringBuilder paths = new StringBuilder();
        for (Map<String, String> request : server.requests()) {
            paths.append(' ').append(request.get("path"));
        }
        System.out.println("[example] server requests " + when + ":" + paths);
    }
}
