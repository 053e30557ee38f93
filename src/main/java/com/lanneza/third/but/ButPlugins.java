/*
 * Maps a game-side platform interface onto OkCommonSdk: each framework call (init, login, pay,
 * logout, role reports, activity lifecycle) becomes the matching OkCommonSdk call, and SDK results
 * come back through the listeners the framework supplied. init must run first because it stores
 * the Activity that login, the logout listener, logout and role reports later use. login stores
 * the player uid, which pay and reportedData then copy into their SDK entities. Role creation time
 * is kept in SharedPreferences so that later role reports can send it again.
 */
package com.lanneza.third.but;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.listener.SwitchAccountListener;
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.obmetro.common.OkCommonSdk;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

import org.json.JSONException;
import org.json.JSONObject;

public class ButPlugins extends AbstractPlatformInterface {
    /**
     * Set only in the constructor and used as the log tag for every call.
     */
    private String TAG;
    /**
     * Assigned only in init, so any method that uses it before init has run gets null.
     */
    private Activity mActivity;
    private LoginCallback accountCallback;
    private PayResultListener payCallBack;
    private SwitchAccountListener switchAccountListener;
    /**
     * Filled by a successful login; pay and reportedData send whatever it holds, which is null
     * before any login.
     */
    private String uid;

    private boolean isInit = false;
    private LogoutCallback wxLogoutCallback;
    /**
     * Name of the preferences file that holds the last role creation time, in seconds.
     */
    private String BUT_SP_NAME = "BUT";
    private static final String BUT_ROLE_CREATE_TIME = "but_role_create_time";

    /**
     * Separator placed between the parts of the login token built in login.
     */
    private String butLinkChar = "__bate__";

    public ButPlugins() {
        TAG = "sy-third-but";
    }

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void init(Activity activity, final InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.mActivity = activity;

        OkInitEntity okInitEntity = new OkInitEntity();
        okInitEntity.setDebug(false);
        // On success isInit is set before initFinish is called; on failure initCallback is never
        // invoked, so the caller gets no finish signal.
        OkCommonSdk.getInstance().init(activity, okInitEntity, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.i(TAG, "onSuccess: ");
                isInit = true;
                initCallback.initFinish();
            }

            @Override
            public void onFail() {
                Log.e(TAG, "onFail: ");
            }
        });
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        Log.w(TAG, "setLoginCallback: ");
        this.accountCallback = callback;
    }

    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login: ");
        // Both branches report through accountCallback, so setLoginCallback must have been called
        // before login or the result dereferences null.
        OkCommonSdk.getInstance().login(activity, new OkCallBackEcho<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData data) {

                Log.i(TAG, "login Success: " + data.toString());
                // Kept in the field for later pay and role reports; for uid "42", time "99" and
                // vsign "ab" the token handed to FxAuthInfo becomes "42__bate__99__bate__ab".
                uid = data.getUid();

                // token is uid, time and sign joined by butLinkChar
                FxAuthInfo fxAuthInfo = new FxAuthInfo(uid + butLinkChar + data.getTime() + butLinkChar + data.getVsign(), uid, null);
                // Extra info and the app key below both read the same YW_APPKEY meta-data entry
                // and fall back to an empty string when it is absent.
                fxAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                // Game id, game secret and channel come from the inherited params object, read
                // against the Activity saved in init.
                fxAuthInfo.setGameId(params.getGameId(mActivity));
                fxAuthInfo.setGameSecret(params.getGameSecret(mActivity));
                fxAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                fxAuthInfo.setChannel(params.getPlatformId(mActivity));

                Log.i(TAG, "onSuccess fxAuthInfo uid: " + uid);

                accountCallback.loginResult(FxResult.SUCCESS, fxAuthInfo, "登录成功",false);
            }

            @Override
            public void onFail() {
                Log.e(TAG, "login Fail: ");
                accountCallback.loginResult(FxResult.FAILURE, null, "登录失败",false);
            }
        });

    }

    @Override
    public void initUserInfo(Activity activity, String account, String extend, String role) {
        Log.w(TAG, "initUserInfo: ");
    }

    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener payCallback) {
        try {
            Log.w(TAG, "pay: " + AppUtil.toJson(payParams));

            // The SDK callback reads this field only when the payment finishes, so results go to
            // whichever listener the latest pay call stored.
            payCallBack = payCallback;
            OkPayEntity okPayEntity = new OkPayEntity();
            // The product id is the BUT_PRODUCT meta-data prefix joined directly to the game's id,
            // e.g. prefix "pkg." and id "gold60" give "pkg.gold60"; with no such meta-data the
            // game's id is sent unchanged.
            okPayEntity.setProductId(AppUtil.getMetaData(activity, "BUT_PRODUCT", "") + payParams.getProductId());
            okPayEntity.setUid(uid);
            okPayEntity.setRoleId(payParams.getAppRoleId());
            okPayEntity.setRoleName(payParams.getAppRoleName());
            // TextUtils.isEmpty is true for null as well as "", so a missing VIP level, like a
            // missing role level below, is sent as "0".
            okPayEntity.setVipLevel(TextUtils.isEmpty(payParams.getAppRoleVipLevel()) ? "0" : payParams.getAppRoleVipLevel());
            JSONObject extra = new JSONObject();
            extra.put("app_order_id", payParams.getCpTradeNo());
            // With no OK_GAME_ID meta-data the value is null, and org.json put with a null value
            // leaves the key out, so the extra JSON then carries only app_order_id.
            extra.put("cp_id", AppUtil.getMetaData(activity, "OK_GAME_ID", null));
            okPayEntity.setExtraData(extra.toString());


            okPayEntity.setServerId(payParams.getServerId());
            okPayEntity.setServerName(payParams.getServerName());
            okPayEntity.setRoleLevel(TextUtils.isEmpty(payParams.getAppRoleLevel()) ? "0" : payParams.getAppRoleLevel());
            okPayEntity.setBalance("0");
            okPayEntity.setCurrency("0");
            // The game's trade number is sent twice: as gamecno here and as app_order_id inside
            // the extra JSON.
            okPayEntity.setGamecno(payParams.getCpTradeNo());
            okPayEntity.setChannel("1");

            OkCommonSdk.getInstance().pay(activity, okPayEntity, new OkCallBackEcho<Void>() {
                @Override
                public void onSuccess(Void data) {
                    payCallBack.finish(FxPayResult.SUCCESS,"支付成功");
                }

                @Override
                public void onFail() {
                    payCallBack.finish(FxPayResult.FAILURE,"支付失败");
                }
            });
        } catch (JSONException e) {
            // A JSONException skips the SDK pay call entirely, so the listener passed in never
            // gets a result.
            e.printStackTrace();
        }

    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        super.setLogoutCallback(callback);
        Log.w(TAG, "setLogoutCallback: ");
        this.wxLogoutCallback = callback;
        // Registered against mActivity, so this relies on init having run; the listener invokes
        // the stored callback whenever the SDK reports a logout, including one started by logout
        // below.
        OkCommonSdk.getInstance().setLogoutListener(mActivity, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.i(TAG, "setLogoutListener Success: ");
                wxLogoutCallback.logout();
            }

            @Override
            public void onFail() {
                Log.e(TAG, "setLogoutListener onFail: ");
            }
        });
    }

    @Override
    public void logout(boolean isSwitchAccount) {
        Log.w(TAG, "logout: ");
        OkCommonSdk.getInstance().logOut(mActivity, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.i(TAG, "logout Success: ");
                wxLogoutCallback.logout();
            }

            @Override
            public void onFail() {
                Log.e(TAG, "logout fail");
            }
        });
    }

    @Override
    public void reportedData(Report type, RoleMessage data) {
        Log.w(TAG, "reportedData: " + AppUtil.toJson(data));
        OkRoleEntity okRoleEntity = new OkRoleEntity();
        okRoleEntity.setRoleId(data.getRoleId());
        okRoleEntity.setRoleName(data.getRoleName());
        okRoleEntity.setServerId(data.getServerId());
        okRoleEntity.setServerName(data.getServerName());
        okRoleEntity.setRoleLevel(String.valueOf(data.getLevel()));
        okRoleEntity.setVipLevel("0");
        okRoleEntity.setUserId(uid);
        okRoleEntity.setPower("0");
        okRoleEntity.setCurrency("0");
        okRoleEntity.setBalance("0");

        // The file holds a single creation-time key, so each role creation overwrites the time
        // stored for any earlier role.
        final SharedPreferences sharedPreferences = mActivity.getSharedPreferences(BUT_SP_NAME, Context.MODE_PRIVATE);

        // Current time in whole seconds, e.g. 5000 ms becomes "5"; for non-creation reports it is
        // used only as the fallback.
        String createTime = (System.currentTimeMillis() / 1000) + "";
        if (type == Report.CREATE_ROLE) {
            sharedPreferences.edit().putString(BUT_ROLE_CREATE_TIME, createTime).apply();
        } else {
            // Reports other than role creation reuse the stored time and fall back to now when no
            // role creation has ever been stored in this app's preferences.
            createTime = sharedPreferences.getString(BUT_ROLE_CREATE_TIME, createTime);
        }

        okRoleEntity.setRoleCreateTime(createTime);

        // Report types other than these three still build the entity and may read preferences, but
        // nothing is sent to the SDK.
        if (type == Report.CREATE_ROLE) {
            OkCommonSdk.getInstance().sendRoleCreateData(mActivity, okRoleEntity);
        } else if (type == Report.ENTER_GAME) {
            OkCommonSdk.getInstance().sendRoleLoginData(mActivity, okRoleEntity);
        } else if (type == Report.UPGRADE_LEVEL) {
            OkCommonSdk.getInstance().sendRoleLevelUpdateData(mActivity, okRoleEntity);
        }
    }

    @Override
    public void exitApp(final Activity activity) {
        Log.w(TAG, "exitApp: ");
        // Shows the SDK exit dialog instead of finishing the Activity directly; onBackPressed does
        // the same.
        OkCommonSdk.getInstance().showExitGameDialog(activity);
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Each lifecycle hook runs the base class handler first and then forwards the same event
        // to OkCommonSdk.
        super.onCreate(activity, savedInstanceState);
        Log.w(TAG, "onCreate: ");

        OkCommonSdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");
        OkCommonSdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
        OkCommonSdk.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        OkCommonSdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");

        OkCommonSdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.w(TAG, "onStop: ");

        OkCommonSdk.getInstance().onStop(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.w(TAG, "onNewIntent: ");
        // handleIntent and onActivityResult take the Activity as their last argument, unlike the
        // other forwarded calls.
        OkCommonSdk.getInstance().handleIntent(intent, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        OkCommonSdk.getInstance().onActivityResult(requestCode, resultCode, data, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.w(TAG, "onRequestPermissionsResult: ");

        OkCommonSdk.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
        // After the base handler runs, the back press is turned into the SDK exit dialog.
        OkCommonSdk.getInstance().showExitGameDialog(activity);
    }
}
