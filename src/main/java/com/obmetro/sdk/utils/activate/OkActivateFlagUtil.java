/*
 * Keeps the activation flag (set once the first activation succeeded) and the activation time in
 * the "ok_activate_sp" preferences file.
 */
package com.obmetro.sdk.utils.activate;

import android.content.Context;
import android.content.SharedPreferences;

public class OkActivateFlagUtil {

    private static final String PREF_NAME = "ok_activate_sp";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveFlag(Context context) {
        getPreferences(context).edit().putBoolean("activate_flag", true).apply();
    }

    public static boolean hasFlag(Context context) {
        return getPreferences(context).getBoolean("activate_flag", false);
    }

    public static void saveActivateTime(Context context) {
        getPreferences(context).edit().putLong("activate_time", System.currentTimeMillis()).apply();
    }
}
