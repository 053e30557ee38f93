/*
 * Sets up, once per process, what the SDK needs before it runs: the local role database and the
 * customer-service SDK (with GlideImageLoader for its images).
 */
package com.obmetro.sdk.handler;

import android.app.Activity;

import com.obmetro.sdk.plugin.OkQiyuSdk;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;

public class SdkInitHandler {

    private static final SdkInitHandler INSTANCE = new SdkInitHandler();
    private boolean initialized;

    private SdkInitHandler() {
    }

    public static SdkInitHandler getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        if (initialized) {
            return;
        }
        initialized = true;
        OkLogger.d("SdkInitHandler init is call");
        OkUserInfoDbHelper.init(activity);
        OkQiyuSdk.getInstance().init(activity);
    }
}
