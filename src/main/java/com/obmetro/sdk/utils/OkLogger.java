/*
 * The SDK's log: d writes only in debug mode, e always.
 */
package com.obmetro.sdk.utils;

import android.util.Log;

public class OkLogger {

    private static final String TAG = "OkSDK";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
