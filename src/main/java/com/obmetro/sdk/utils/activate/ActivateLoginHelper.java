/*
 * Remembers the day (yyyy-MM-dd) of the last successful activation login, so it is sent at most
 * once a day.
 */
package com.obmetro.sdk.utils.activate;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivateLoginHelper {

    private static final String PREF_NAME = "ok_activate_sp";
    private static final String KEY_LOGIN_DATE = "activate_login_date";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 激活登录成功，记录今天的日期
     */
    public static void onActivateLogin(Context context) {
        getPreferences(context).edit().putString(KEY_LOGIN_DATE, today()).apply();
    }

    /**
     * @return 今天是否已激活登录
     */
    public static boolean isActivatedToday(Context context) {
        return today().equals(getPreferences(context).getString(KEY_LOGIN_DATE, ""));
    }
}
