/*
 * Reads the SDK's settings from the manifest's meta-data: the switches (a missing one reads
 * false) and string values (a missing one reads "").
 */
package com.obmetro.sdk.utils.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetadataHelper {

    private static Bundle getMetaData(Context context) {
        try {
            // Reads the application's <meta-data> entries from the manifest.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none; Bundle.EMPTY makes every key read
            // as missing instead.
            return metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found; it is handled like an empty
            // manifest.
            return Bundle.EMPTY;
        }
    }

    private static boolean getBoolean(Context context, String key) {
        // A missing key, or one holding a non-boolean value such as the string "true", reads
        // false.
        return getMetaData(context).getBoolean(key, false);
    }

    /**
     * 以字符串读取的 meta-data（数字值同样转为字符串），没有时为空串
     */
    public static String getString(Context context, String key) {
        Object value = getMetaData(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Each switch is one manifest key: OK_OAID_ENABLE declared with value true makes this return
     * true.
     */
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
