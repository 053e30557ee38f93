/*
 * Customer service, contact us on the login screen and the H5 URL, driven from the example game.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.text;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qiyukf.unicorn.api.ServiceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the example game's buttons and the login dialog to check three contact paths. The
 * customer service button starts the chat activity with a user id matching the uid the game
 * logged. The contact-us link shows the init reply's text. The H5 URL request reaches the game's
 * callback both on success and after the server stops.
 */
public class ContactTest extends SdkTestBase {

    @Test
    public void customerServiceOpensTheChatForTheUser() {
        registerAndLogin("cs" + System.nanoTime() % 100000, "secret1");
        press(game, "Customer service");
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), chat.getComponent().getClassName());
        // The trailing space ends the uid, so a uid that is only a prefix of the logged one does
        // not match.
        assertTrue(game.getLog().contains("uid=" + chat.getStringExtra(ServiceActivity.EXTRA_USER_ID) + " "));
    }

    @Test
    public void contactUsShowsTheInitReplysText() {
        pressLogin();
        click("contact_us");
        assertEquals("客服QQ: 800012345", text("ok_info_long_text"));
    }

    @Test
    public void h5UrlReachesTheCallbackAndAFailureOnFail() {
        press(game, "H5 URL");
        waitFor(() -> game.getLog().contains("h5 url: "));
        assertTrue(game.getLog().contains("h5 url: http://127.0.0.1:" + server.getPort() + "/h5/index.html?game_id=1001\n"));
        // With the server stopped the second request fails, and H5UrlFetcher turns that into
        // onFail, which the game logs as failed.
        server.stop();
        press(game, "H5 URL");
        waitFor(() -> game.getLog().contains("h5 url: failed"));
    }
}
