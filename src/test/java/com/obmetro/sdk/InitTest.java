/*
 * The init job: ButPlugins.init reaches initFinish and the init and config replies are cached;
 * a launch with a saved OAID still sends the activation; with no server answering,
 * initFinish never comes.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lanneza.example.ExampleActivity;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

/**
 * Checks that the launch logs initFinish, that the gift code and config replies land in
 * DataCacheHandler, and that an activation is sent. A relaunch with a stored OAID must send a
 * second activation with that OAID as device_id. A launch pointed at a port with no listener must
 * log onFail and never initFinish.
 */
public class InitTest extends SdkTestBase {

    @Test
    public void initFinishesAndCachesTheReplies() {
        assertTrue(game.getLog().contains("init: initFinish"));
        assertTrue(DataCacheHandler.isGiftCodeEnable());
        assertEquals(2, DataCacheHandler.getGiftCodeRuleData().getRoleLevelRules().size());
        assertTrue(DataCacheHandler.getGiftConfig().isEnabled());
        assertTrue(server.lastRequest("/v2/sdk/activate") != null);
    }

    @Test
    public void aSavedOaidStillActivates() {
        // 本机没有设备号，startGame 的激活未成功：存下 OAID 的下一次启动再发激活
        SharedPreferenceUtil.saveOaId(game, "oaid-1");
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Two activations: the one already checked from the first launch and the one from this
        // relaunch.
        waitFor(() -> count("/v2/sdk/activate") == 2);
        assertEquals("oaid-1", server.lastRequest("/v2/sdk/activate").get("device_id"));
    }

    @Test
    public void noInitFinishWhenTheServerDoesNotAnswer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves
        // nothing listening there, so requests to it fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Application app = RuntimeEnvironment.getApplication();
        // OK_API_HOST in the manifest metadata is changed before the new activity is built, so
        // only that launch talks to the dead port.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("OK_API_HOST", "http://127.0.0.1:" + port);
        ExampleActivity noServer = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // ButPlugins 的 onFail 只记日志
        waitFor(() -> ShadowLog.getLogsForTag("sy-third-but").stream().anyMatch(l -> l.msg.equals("onFail: ")));
        // Settling gives any late initFinish time to arrive before asserting it never came.
        settle();
        assertFalse(noServer.getLog().contains("initFinish"));
    }
}
