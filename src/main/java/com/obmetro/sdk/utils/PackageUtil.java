/*
 * Device facts of the host package.
 */
package com.obmetro.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class PackageUtil {

    /**
     * 设备标识：Android ID，没有时为空串
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
