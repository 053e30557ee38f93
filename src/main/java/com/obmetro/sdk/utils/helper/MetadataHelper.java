/*
 * Reads the SDK's switches from the manifest's meta-data; a missing entry reads false.
 */
package com.obmetro.sdk.utils.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetadataHelper {

    private static boolean getBoolean(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean(key, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isOaidEnable(Context context) {
        return getBoolean(context, "OK_OAID_ENABLE");
    }

    public static boolean isRebateEnable(Context context) {
        return getBoolean(context, "OK_REBATE_ENABLE");
    }

    public static boolean isShowContactUs(Context context) {
        return getBoolean(context, "OK_SHOW_CONTACT_US");
    }
}
