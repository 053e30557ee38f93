/*
 * Logout through ButPlugins (the heartbeat stops, a later Pay still opens its dialog) and the user
 * center, and the exit dialog's two buttons.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.dialogWith;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.wall.OkIsAllowPlayMode;

import org.junit.Test;

/**
 * Runs logout two ways and exits the game through its dialog. The Logout button must tell the
 * host, clear the cached user and stop heartbeats, while Pay still opens its dialog. The user
 * center's logout item and its confirm must fire the listener and clear the user. The exit
 * dialog's cancel keeps the activity, and its confirm finishes it.
 */
public class LogoutExitTest extends SdkTestBase {

    @Test
    public void logoutClearsTheUserTellsTheHostAndStopsTheHeartbeat() {
        // Rule data with a heartbeat interval of 1 is cached before login, so heartbeats come
        // often enough to be counted within a few settles.
        DataCacheHandler.cacheGiftCodeRuleData(new ResponseGiftCodeRuleData(OkIsAllowPlayMode.getInstance(),
                "{code:0,data:{heartbeat_interval:1,term_checked_default:true}}"));
        registerAndLogin("lo" + System.nanoTime() % 100000, "secret1");
        waitFor(() -> count("/v2/wall/heartbeat") > 0);
        press(game, "Logout");
        assertTrue(game.getLog().contains("logout: host LogoutCallback.logout()"));
        assertFalse(DataCacheHandler.isLoggedIn());
        settle(); // a heartbeat already on its way arrives
        // The count must stay the same across two more settles, showing no heartbeat was sent
        // after logout.
        long before = count("/v2/wall/heartbeat");
        settle();
        settle();
        assertEquals(before, count("/v2/wall/heartbeat"));
        // the game's Pay after the logout opens the pay dialog
        press(game, "Pay");
        dialogWith("ok_pay_webview");
    }

    @Test
    public void userCenterLogoutFiresTheRegisteredListener() {
        registerAndLogin("uc" + System.nanoTime() % 100000, "secret1");
        press(game, "User center");
        click("user_center_logout_item");
        click("ok_uc_logout_confirm_btn");
        assertTrue(game.getLog().contains("logout: "));
        assertFalse(DataCacheHandler.isLoggedIn());
    }

    @Test
    public void exitDialogCancelKeepsTheGameConfirmFinishesIt() {
        press(game, "Exit");
        click("ok_info_cancel_btn");
        assertFalse(game.isFinishing());
        // The back press is expected to open the exit dialog again, this time so its confirm
        // button can be pressed.
        game.onBackPressed();
        click("ok_info_confirm_btn");
        assertTrue(game.isFinishing());
    }
}
