/*
 * The anti-addiction wall: a new account's bind warning and forced real-name check, a real-name
 * submit with no view, the real-name queue rule, the weekly bind warning and the heartbeat dialog.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.dialogWith;
import static com.lanneza.example.ExampleDriver.findDialog;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.type;
import static com.lanneza.example.ExampleDriver.view;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obmetro.sdk.dialog.OkBindDialog;
import com.obmetro.sdk.dialog.OkRealNameDialog;
import com.obmetro.sdk.entity.request.gamewall.GameWallInfoRequest;
import com.obmetro.sdk.entity.request.wall.HeartbeatRequest;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.entity.response.wall.WallLoginResponse;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.wall.OkIsAllowPlayMode;
import com.obmetro.sdk.model.wall.WallLoginModel;
import com.obmetro.sdk.present.RealNamePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class WallTest extends SdkTestBase {

    @Test
    public void newAccountIsWarnedAndMustVerify() {
        registerAndLogin("waller", "secret1");
        // A new account first gets the bind warning; "later" dismisses it, and the real-name
        // dialog follows.
        click("ok_bind_later_btn");
        Dialog realName = dialogWith("ok_real_name_et");
        // The check is forced: the close button is hidden and a back press leaves the dialog open.
        assertEquals(View.GONE, view(realName, "ok_real_name_close").getVisibility());
        realName.onBackPressed();
        assertTrue(realName.isShowing());
        type("ok_real_name_et", "张三");
        type("ok_id_number_et", "11010119900307123X");
        click("ok_real_name_submit_btn");
        // Verification returns asynchronously; the dialog closes only after the user is marked
        // verified.
        waitFor(() -> DataCacheHandler.getCurrentUser().isRealNameVerified());
        assertFalse(realName.isShowing());
    }

    @Test
    public void realNameWithNoViewStillLogsIntoTheWall() {
        registerAndLogin("waller2", "secret1");
        // A presenter built from the activity alone has no view to report to.
        RealNamePresenter presenter = new RealNamePresenter(game);
        presenter.submitRealName("张三", ""); // 10051: the failure goes to no view
        presenter.submitRealName("张三", "11010119900307123X");
        // The valid second submit must still verify even though the first failure had no view to
        // go to.
        waitFor(() -> DataCacheHandler.getCurrentUser().isRealNameVerified());
    }

    /** the real-name dialog is showing after a wall login answering these facts */
    private boolean realNameAfter(String facts) {
        // The helper relies on building the response with this model to run the wall login
        // handling; the dialog singleton is then read.
        WallLoginModel model = new WallLoginModel(game, null, new GameWallInfoRequest(game));
        new WallLoginResponse(model, "{code:0,data:{" + facts + "}}");
        return OkRealNameDialog.getInstance().isShowing();
    }

    @Test
    public void realNameQueuedOnlyForUnverifiedNonTourist() {
        // Only an unverified non-tourist with need_real_name 1 gets the dialog; being a tourist,
        // being verified or need_real_name 2 each keep it away. Every case sets bind_phone:true,
        // unlike the empty facts below, which bring up the bind warning.
        assertFalse(realNameAfter("bind_phone:true,tourist:true,need_real_name:1"));
        assertFalse(realNameAfter("bind_phone:true,real_name_verified:true,need_real_name:1"));
        assertFalse(realNameAfter("bind_phone:true,need_real_name:2"));
        assertTrue(realNameAfter("bind_phone:true,need_real_name:1"));
        // The singleton dialog is dismissed so it does not stay open after this test.
        OkRealNameDialog.getInstance().dismiss();
    }

    @Test
    public void bindWarningOncePerWeekPerUser() {
        // Uid 42 is warned once, a second login by 42 is not warned, and a new uid 43 is warned
        // again, so the record is kept per user.
        DataCacheHandler.setUid("42");
        realNameAfter("");
        assertTrue(OkBindDialog.getInstance().isShowing());
        click("ok_bind_later_btn");
        realNameAfter("");
        assertFalse(OkBindDialog.getInstance().isShowing());
        DataCacheHandler.setUid("43");
        realNameAfter("");
        assertTrue(OkBindDialog.getInstance().isShowing());
        click("ok_bind_later_btn");
    }

    @Test
    public void heartbeatMessageShowsOneAtATime() {
        // A one-second interval makes heartbeats come quickly; the two pushed messages are handed
        // out one per heartbeat, oldest first.
        DataCacheHandler.cacheGiftCodeRuleData(new ResponseGiftCodeRuleData(OkIsAllowPlayMode.getInstance(),
                "{code:0,data:{heartbeat_interval:1}}"));
        server.pushHeartbeatMessage("休息一下");
        server.pushHeartbeatMessage("再休息一下");
        OkIsAllowPlayMode.getInstance().start(new HeartbeatRequest(game), game);
        // More than two heartbeat requests means both queued messages have been served.
        waitFor(() -> count("/v2/wall/heartbeat") > 2);
        settle();
        int shown = 0;
        // Exactly one showing dialog holds the long text, and it is the first message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && view(d, "ok_info_long_text") != null) {
                assertEquals("休息一下", ((TextView) view(d, "ok_info_long_text")).getText().toString());
                shown++;
            }
        }
        assertEquals(1, shown);
        click("ok_info_long_confirm_btn");
        // After confirming, no dialog holding the long text is found.
        assertNull(findDialog("ok_info_long_text"));
    }
}
