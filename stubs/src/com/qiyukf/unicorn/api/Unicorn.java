/*
 * Stand-in for the customer-service chat SDK's Unicorn entry point. init keeps the app key,
 * setUserInfo keeps the user and answers success, openServiceActivity starts the
 * stand-in chat screen (ServiceActivity) titled as asked.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {
    private static String appKey;
    private static YSFUserInfo userInfo;

    public static boolean init(Context context, String key, YSFOptions options, UnicornImageLoader loader) {
        appKey = key;
        return true;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra(ServiceActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceActivity.EXTRA_USER_ID, userInfo == null ? "" : userInfo.userId);
        intent.putExtra(ServiceActivity.EXTRA_APP_KEY, appKey);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
