/*
 * Opens the SDK's help screens: the user center, the customer-service chat and the contact text
 * that the init reply carries.
 */
package com.obmetro.sdk.utils.helper;

import android.app.Activity;

import com.obmetro.sdk.dialog.OkInfoLongDialog;
import com.obmetro.sdk.dialog.OkUserCenterDialog;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.plugin.OkQiyuSdk;

public class ContactUsHelper {

    public static void openUserCenter(Activity activity) {
        new OkUserCenterDialog(activity).showMine();
    }

    public static void openCustomerService(Activity activity) {
        OkQiyuSdk.getInstance().openService(activity);
    }

    /**
     * 显示联系方式
     */
    public static void openContactUs(Activity activity) {
        new OkInfoLongDialog(activity, DataCacheHandler.getInitConfig().getContact(), new Runnable() {
            @Override
            public void run() {
            }
        }).show();
    }

    public static void show(Activity activity) {
        openContactUs(activity);
    }
}
