/*
 * Logout through ButPlugins and the user center, and the exit dialog's two buttons.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmetro.sdk.handler.DataCacheHandler;

import org.junit.Test;

public class LogoutExitTest extends SdkTestBase {

    @Test
    public void logoutClearsTheUserAndTellsTheHost() {
        registerAndLogin("lo" + System.nanoTime() % 100000, "secret1");
        press(game, "Logout");
        assertTrue(game.getLog().contains("logout: host LogoutCallback.logout()"));
        assertFalse(DataCacheHandler.isLoggedIn());
        press(game, "Enter game");
        waitFor(() -> server.lastRequest("/v2/role/login") != null);
        assertEquals("", server.lastRequest("/v2/role/login").get("uid"));
        assertEquals("", server.lastRequest("/v2/role/login").get("user_id"));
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
        game.onBackPressed();
        click("ok_info_confirm_btn");
        assertTrue(game.isFinishing());
    }
}
