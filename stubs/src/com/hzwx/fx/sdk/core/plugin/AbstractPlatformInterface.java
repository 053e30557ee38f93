/*
 * Stand-in for the host platform framework's AbstractPlatformInterface: the base a channel plugin
 * extends. The framework calls init, login, pay, logout, role reports and the Activity lifecycle on
 * it; `params` reads the framework's own keys (game id, secret, platform id) from the manifest.
 */
package com.hzwx.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.utils.AppUtil;

/**
 * The base a channel plugin extends: its abstract methods cover init, login, pay, logout, role
 * reports and exit, and the lifecycle hooks have empty bodies. Params reads the framework's keys
 * from manifest meta-data, with "" when a key is absent.
 */
public abstract class AbstractPlatformInterface {

    /**
     * 框架参数：从 manifest meta-data 读取
     */
    public static class Params {
        public String getGameId(Context context) {
            return AppUtil.getMetaData(context, "FX_GAME_ID", "");
        }

        public String getGameSecret(Context context) {
            return AppUtil.getMetaData(context, "FX_GAME_SECRET", "");
        }

        public String getPlatformId(Context context) {
            return AppUtil.getMetaData(context, "FX_PLATFORM_ID", "");
        }
    }

    protected Params params = new Params();

    public abstract void initApplication(Application application);

    public abstract void init(Activity activity, InitCallback initCallback);

    public abstract void setLoginCallback(LoginCallback callback);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String account, String extend, String role);

    public abstract void pay(Activity activity, PlatformPayParams payParams, PayResultListener payCallback);

    public abstract void logout(boolean isSwitchAccount);

    public abstract void reportedData(Report type, RoleMessage data);

    public abstract void exitApp(Activity activity);

    public void setLogoutCallback(LogoutCallback callback) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed(Activity activity) {
    }
}
