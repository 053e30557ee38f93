/*
 * Ends the game: finishes the activity, then kills this process (no System.exit).
 */
package com.obmetro.sdk.utils;

import android.app.Activity;

public class OkAppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
