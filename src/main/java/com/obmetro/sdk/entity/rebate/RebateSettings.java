/*
 * Holds the rebate init reply once RebateCallbackModel has stored it; initialised = a reply is held.
 */
package com.obmetro.sdk.entity.rebate;

import com.obmetro.sdk.entity.activity.RebateInitResponse;

public class RebateSettings {

    private static final RebateSettings INSTANCE = new RebateSettings();

    private RebateInitResponse initResponse;

    private RebateSettings() {
    }

    public static RebateSettings getInstance() {
        return INSTANCE;
    }

    public void setInitResponse(RebateInitResponse initResponse) {
        this.initResponse = initResponse;
    }

    public boolean isInitialized() {
        return initResponse != null;
    }
}
