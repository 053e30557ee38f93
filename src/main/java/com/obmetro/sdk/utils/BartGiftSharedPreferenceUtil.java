/*
 * Keeps per-role gift counters and received flags in a private SharedPreferences file, reached
 * through one lazily created instance. Every key starts from DataCacheHandler's current role id,
 * so switching roles changes which stored values are read and written. Received-flag keys also
 * carry the "COPY" prefix and use a string value where counters use an index.
 */
package com.obmetro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmetro.sdk.handler.DataCacheHandler;

public class BartGiftSharedPreferenceUtil {
    private String keyPrefix = "COPY";

    private BartGiftSharedPreferenceUtil() {
    }

    /**
     * The file is opened on the first call and the handle is then reused, so later calls ignore
     * the context they are given.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private static final String PREF_NAME = "bart_game_gift_sp";
    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static class InnerHolder {
        private static final BartGiftSharedPreferenceUtil INSTANCE = new BartGiftSharedPreferenceUtil();
    }

    public static BartGiftSharedPreferenceUtil getInstance() {
        return InnerHolder.INSTANCE;
    }

    private SharedPreferences preferences;

    private void putBoolean(Context context, String key, boolean value) {
        getPreferences( context).edit().putBoolean(key, value).apply();
    }

    private boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    private int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    private void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
    /**
     * 键格式：roleId + wallType + index
     */

    public int getGiftCount(Context context, String wallType, int index) {
        // For role "r1", wallType "w" and index 2 the key is "r1w2"; a key never written reads as
        // 0.
        String keyStr = DataCacheHandler.getInstance().getRoleId() + wallType + index;
        return getInt(context, keyStr);
    }

    public void setGiftCount(Context context, String wallType, int index, int value) {
        String keyStr = DataCacheHandler.getInstance().getRoleId() + wallType + index;
        putInt(context, keyStr, value);
    }

    public void markGiftReceived(Context context, String wallType,final String value) {
        // For role "r1", wallType "w" and value "5" the key is "COPYr1w5"; isGiftReceived reads
        // false until this has run for the same role.
        final String keyStr = keyPrefix + DataCacheHandler.getInstance().getRoleId() + wallType  + value;
        putBoolean(context, keyStr, true);
    }

    public boolean isGiftReceived(Context context, String wallType,final String value) {
        final String keyStr = keyPrefix + DataCacheHandler.getInstance().getRoleId()+wallType + value;
        return getBoolean(context, keyStr);
    }
}
