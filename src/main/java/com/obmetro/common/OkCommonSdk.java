/*
 * The one entry the platform plug-in (ButPlugins) talks to: a singleton that hands every call on
 * to a single OkSDK. Role reports and lifecycle calls drop the arguments OkSDK does not take.
 */
package com.obmetro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmetro.sdk.OkSDK;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

public class OkCommonSdk {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and every caller
     * shares one okSDK and whatever state it holds.
     */
    private static final OkCommonSdk INSTANCE = new OkCommonSdk();
    private final OkSDK okSDK = new OkSDK();

    /**
     * The constructor is private, so INSTANCE is the only object that can exist.
     */
    private OkCommonSdk() {
    }

    public static OkCommonSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, OkInitEntity okInitEntity, OkCallBackEcho<Void> okCallBackEcho) {
        okSDK.init(activity, okInitEntity, okCallBackEcho);
    }

    public void login(Activity activity, OkCallBackEcho<ResponseLoginData> okCallBackEcho) {
        // login maps to OkSDK.loginWithUI, and the callback receives the login data.
        okSDK.loginWithUI(activity, okCallBackEcho);
    }

    public void pay(Activity activity, OkPayEntity okPayEntity, OkCallBackEcho<Void> okCallBackEcho) {
        okSDK.pay(activity, okPayEntity, okCallBackEcho);
    }

    /**
     * setLogoutListener maps to OkSDK.registerLogout and passes the context and callback on
     * unchanged.
     */
    public void setLogoutListener(Context context, OkCallBackEcho<Void> okCallBackEcho) {
        okSDK.registerLogout(context, okCallBackEcho);
    }

    public void logOut(Context context, OkCallBackEcho<Void> okCallBackEcho) {
        okSDK.logOut(context, okCallBackEcho);
    }

    public void sendRoleCreateData(Activity activity, OkRoleEntity okRoleEntity) {
        // The Activity is accepted to match the plug-in's call but is not passed on; the same
        // holds for the other two role reports.
        okSDK.sendRoleCreateData(okRoleEntity);
    }

    public void sendRoleLoginData(Activity activity, OkRoleEntity okRoleEntity) {
        okSDK.sendRoleLoginData(okRoleEntity);
    }

    public void sendRoleLevelUpdateData(Activity activity, OkRoleEntity okRoleEntity) {
        okSDK.sendRoleLevelUpdateData(okRoleEntity);
    }

    public void showExitGameDialog(Activity activity) {
        okSDK.showExitGameDialog(activity);
    }

    public void onCreate(Activity activity) {
        okSDK.onCreate(activity);
    }

    public void onStart(Activity activity) {
        okSDK.onStart(activity);
    }

    public void onRestart(Activity activity) {
        okSDK.onRestart(activity);
    }

    public void onResume(Activity activity) {
        okSDK.onResume(activity);
    }

    public void onPause(Activity activity) {
        okSDK.onPause(activity);
    }

    public void onStop(Activity activity) {
        okSDK.onStop(activity);
    }

    /**
     * The parameter order here is intent first, then activity; only the intent reaches
     * OkSDK.handleIntent.
     */
    public void handleIntent(Intent intent, Activity activity) {
        okSDK.handleIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // The Activity argument is dropped, and the request and result codes and the data are
        // passed through in their original order.
        okSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the permission results are passed on; the Activity is not.
        okSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
