/*
 * Short toasts: show, showToast and showText show a text; showByResName and showResString show a
 * string resource named by its name.
 */
package com.obmetro.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showText(context, text);
    }

    public static void showToast(Context context, String text) {
        showText(context, text);
    }

    public static void showResString(Context context, String name) {
        showText(context, context.getString(ResourceUtil.getStringId(context, name)));
    }

    public static void showByResName(Context context, String name) {
        showResString(context, name);
    }
}
