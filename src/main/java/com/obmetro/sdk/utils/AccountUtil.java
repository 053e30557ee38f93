/*
 * The saved account and login token, kept in preferences so the next start can log in again.
 */
package com.obmetro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountUtil {

    /**
     * The account and the token share this one private preferences file, under KEY_ACCOUNT and
     * KEY_TOKEN.
     */
    private static final String PREF_NAME = "ok_account_sp";
    private static final String KEY_ACCOUNT = "saved_account";
    private static final String KEY_TOKEN = "login_token";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing account reads as "" rather than null, so callers test for an empty string.
     */
    public static String getSavedAccount(Context context) {
        return getPreferences(context).getString(KEY_ACCOUNT, "");
    }

    public static void saveAccount(Context context, String account) {
        // apply() writes to disk in the background, but the next getSavedAccount already sees the
        // new value.
        getPreferences(context).edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static void clearSavedAccount(Context context) {
        // Both keys go in one edit, so afterwards getSavedAccount and getLoginToken each return
        // "".
        getPreferences(context).edit().remove(KEY_ACCOUNT).remove(KEY_TOKEN).apply();
    }

    public static void saveLoginToken(Context context, String token) {
        getPreferences(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * As with the account, a token never saved reads as "".
     */
    public static String getLoginToken(Context context) {
        return getPreferences(context).getString(KEY_TOKEN, "");
    }
}
