/*
 * Stores app-wide flags and timestamps in the "ok_game_sp" preferences file and turns them into
 * decisions: whether login has expired, whether to show the wall tip or the bind warning, whether
 * this is the first open, and whether to request permissions. Every helper opens the file lazily
 * into one static field, so the first method to run sets the handle for all later calls. Time
 * checks compare System.currentTimeMillis with a stored millisecond timestamp that defaults to 0,
 * so each check is true before anything has been saved.
 */
package com.obmetro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmetro.sdk.handler.DataCacheHandler;

public class SharedPreferenceUtil {

    private static final String KEY_NEED_WALL_TIP = "need_wall_tip";
    private static SharedPreferences preferences;

    public static void setNeedWallTip(Context context, int age) {
        // An age of exactly 18 stores false; 17 stores true.
        putBoolean(context, KEY_NEED_WALL_TIP, age < 18);
    }

    public static long getLastUpdateTime(Context context) {
        return getLong(context, "lastUpdateTime");
    }

    public static void setLastUpdateTime(Context context, long time) {
        putLong(context, "lastUpdateTime", time);
    }

    private static void putLong(Context context, String key, long value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        // apply writes to disk in the background, but later reads through the same
        // SharedPreferences see the new value at once.
        preferences.edit().putLong(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        // The default is true, so an unset flag reads as true; needWallTip and isFirstOpen both
        // depend on that.
        return preferences.getBoolean(key, true);
    }

    private static String getString(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        return preferences.getString(key, "");
    }

    /**
     * 登录是否过期，距上次登录超过十天即为过期
     *
     * @param context context
     */
    public static boolean isLoginExpired(Context context) {
        // 864000000 ms is 10 × 24 × 60 × 60 × 1000. With no saved login the stored value is 0, so
        // the difference is the whole current epoch time and the login counts as expired.
        return System.currentTimeMillis() - getLong(context, "last_login_time") > 864000000L;
    }


    private static long getLong(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ok_game_sp", Context.MODE_PRIVATE);
        }
        return preferences.getLong(key, 0);
    }

    /**
     * 是否需要提示
     *
     * @param context context
     * @return 年龄小于18岁或未设置时为true
     */
    public static boolean needWallTip(Context context) {
        return getBoolean(context, KEY_NEED_WALL_TIP);
    }

    public static void saveLastLoginTime(Context context) {
        putLong(context, "last_login_time", System.currentTimeMillis());
    }

    public static boolean hasLoggedIn(Context context) {
        return getLong(context, "last_login_time") > 0;
    }

    public static boolean isFirstOpen(Context context) {
        boolean first = getBoolean(context, "first_open");
        // Only the call that first sees the default true writes false, so every later call returns
        // false.
        if (first) {
            putBoolean(context, "first_open", false);
        }
        return first;
    }

    public static String getPlaceholder(Context context) {
        return "";
    }

    /**
     * 获取IMEI
     */
    public static String getImei(Context context) {
        return PackageUtil.getImei(context);
    }

    /**
     * 获取OAID
     */
    public static String getOaId(Context context) {
        return getString(context, "OAId");
    }


    /**
     * 根据用户判断是否需要弹出绑定提示
     *
     * @return 是否需要显示
     */
    public static boolean shouldShowBindWarning(Context context) {
        // The key includes the user id, so each user has a separate weekly timer; a user with no
        // saved time reads 0 and is shown the warning.
        long lastPopTime = getLong(context, "bind_warn_pop_time_" + DataCacheHandler.getUserId());
        //固定一周显示一次
        return (System.currentTimeMillis() - lastPopTime) > (60L * 60L * 1000L * 24L * 7L);
    }

    public static void saveBindWarnPopTime(Context context) {
        putLong(context, "bind_warn_pop_time_" + DataCacheHandler.getUserId(), System.currentTimeMillis());
    }

    /**
     * 距上次请求超过一天时返回true，并记录本次时间
     */
    public static boolean shouldRequestPermission(Context context) {
        long lastTime = getLong(context, "last_request_permission");
        long currentTime = System.currentTimeMillis();
        OkLogger.e("dev ： lastTime:" + lastTime);
        // The 24L keeps the product in long arithmetic; 86400000 ms is one day. Checking and
        // recording happen together, so a second call within a day returns false even if the first
        // caller never made the request.
        if (currentTime - lastTime > 24L * 60 * 60 * 1000) {
            //需要启动请求且更新时间
            putLong(context, "last_request_permission", currentTime);
            return true;
        }
        return false;
    }

    public static void saveOaId(Context context, String OAId) {
        putString(context, "OAId", OAId);
    }

    public static void saveUserData(Context context, String data) {
        putString(context, "user_data", data);
    }
}
