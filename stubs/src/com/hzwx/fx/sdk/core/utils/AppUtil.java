/*
 * Stand-in for the host platform framework's AppUtil: manifest meta-data as a string, and JSON of
 * any object (handed on to Gson).
 */
package com.hzwx.fx.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

public class AppUtil {

    /**
     * 读取 application 的 meta-data；没有该项时返回 def
     */
    public static String getMetaData(Context context, String key, String def) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData == null || metaData.get(key) == null) {
                return def;
            }
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
