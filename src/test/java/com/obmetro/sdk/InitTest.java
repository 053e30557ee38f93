/*
 * The init job: ButPlugins.init reaches initFinish and the init and config replies are cached.
 */
package com.obmetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmetro.sdk.handler.DataCacheHandler;

import org.junit.Test;

public class InitTest extends SdkTestBase {

    @Test
    public void initFinishesAndCachesTheReplies() {
        assertTrue(game.getLog().contains("init: initFinish"));
        assertTrue(DataCacheHandler.isGiftCodeEnable());
        assertEquals(2, DataCacheHandler.getGiftCodeRuleData().getRoleLevelRules().size());
        assertTrue(DataCacheHandler.getGiftConfig().isEnabled());
        assertTrue(server.lastRequest("/v2/sdk/activate") != null);
    }
}
