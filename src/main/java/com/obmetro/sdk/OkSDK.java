/*
 * Serves as the SDK's entry point: a game must call init first, which stores the activity in
 * Holder and then, on the UI thread, sets logging, drops an expired saved account, handles the
 * OAID and starts the init presenters. Login, pay and exit calls open dialogs on the UI thread.
 * Role reports attach the cached user id, cache the role, post it to a create or login endpoint
 * and, on success, may open a gift-code dialog chosen by level rules. Shared state lives in static
 * helpers such as DataCacheHandler and Holder, and role reports read the activity that init stored
 * there. Lifecycle hooks only log.
 */
package com.obmetro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.BartGiftDialog;
import com.obmetro.sdk.dialog.OkInfoDialog;
import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.dialog.OkPayWebViewDialog;
import com.obmetro.sdk.dialog.OkSwitchAccountDialog;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.RuleEntity;
import com.obmetro.sdk.entity.rebate.RebateSettings;
import com.obmetro.sdk.entity.activity.RebateInitRequest;
import com.obmetro.sdk.entity.request.RoleInfoRequest;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.ActivateFlagHandler;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.handler.SdkInitHandler;
import com.obmetro.sdk.model.InfoModel;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.model.rebate.RebateCallbackModel;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.present.InitPresenter;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.OkAppUtil;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.ContactUsHelper;
import com.obmetro.sdk.utils.helper.Holder;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;
import com.obmetro.sdk.view.login.OkTokenLayout;
import com.obmetro.sdk.web.h5.H5UrlFetcher;

import java.util.List;

public class OkSDK {
    /**
     * Time in milliseconds of the last loginWithUI call that was accepted; rejected calls leave it
     * unchanged.
     */
    private long mLastCallLoginTime;
    /**
     * Created lazily on the UI thread by the first role report, so it may still be null when a
     * report's success callback runs.
     */
    BartGiftDialog mGiftDialog;

    /**
     * Does nothing beyond activation when OAID is disabled in metadata. With a cached OaId it
     * goes straight on to ActivateFlagHandler.activate(). Otherwise it asks MdidSdkHelper for the
     * id; the listener saves any id it receives and then activates.
     */
    private void getOaIdAndActivate(final Activity act) {
        OkLogger.d("getOaId is call");
        if (MetadataHelper.isOaidEnable(act)) {
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getOaId(act))) {
                OkLogger.d("OaId  ===> " + SharedPreferenceUtil.getOaId(act));
            } else {
                int ret = MdidSdkHelper.InitSdk(act, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier supplier) {
                        if (supplier != null) {
                            SharedPreferenceUtil.saveOaId(act, supplier.getOAID());
                        }
                        ActivateFlagHandler.activate();
                    }
                });

//				InitSdk返回是其他值是标示InitSDK失败，失败错误信息如下
                if (ret == 1008612) {
                    OkLogger.e("不支持的设备");
                } else if (ret == 1008613) {
                    OkLogger.e("加配置文件出错");
                } else if (ret == 1008611) {
                    OkLogger.e("不支持的设备厂商");
                } else if (ret == 1008614) {
                    OkLogger.e("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                    // Only this code returns early, because the listener will activate when the
                    // result arrives. Every other code falls through to the activation below.
                    return;
                } else if (ret == 1008615) {
                    OkLogger.e("反射调用出错");
                }
            }
        } else {
            OkLogger.d("getOaId no need");
        }
        // Reached when OAID is disabled, with a cached OaId, and after any InitSdk result other
        // than the early-return one.
        ActivateFlagHandler.activate();
    }


    public OkSDK() {
    }

    /**
     * Holder gets the activity before the work is posted, so code that reads Holder right after
     * init returns already sees it.
     */
    public void init(Activity activity, OkInitEntity okInitEntity, OkCallBackEcho<Void> okCallBackEcho) {
        Holder.getInstance().setActivity(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initOk(activity, okInitEntity, okCallBackEcho);
            }
        });
    }

    /**
     * Runs on the UI thread. Debug mode is set first so that every log call after it follows the
     * caller's flag.
     */
    final void initOk(Activity activity, OkInitEntity okInitEntity, OkCallBackEcho<Void> okCallBackEcho) {
        OkLogger.setDebug(okInitEntity.isDebug());
        OkLogger.d("OkSDK init() is called");
        // Clearing an expired account here matters because login() picks its dialog by whether a
        // saved account exists.
        if(SharedPreferenceUtil.isLoginExpired(activity)){
            AccountUtil.clearSavedAccount(activity);
        }

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Runs before SdkInitHandler and the presenters. Activation may finish later on a worker
        // thread through the OAID listener.
        getOaIdAndActivate(activity);

        SdkInitHandler.getInstance().init(activity);
        // Two different InitPresenter classes are started. Only this one receives the caller's
        // callback, so init's result is reported from here.
        new com.obmetro.sdk.present.init.InitPresenter(activity, okCallBackEcho);
        new InitPresenter(activity);
    }


    /**
     * Ignores a call made less than 1000 ms after the last accepted one. For example, calls at
     * 5000, 5600 and 6100 ms: the first is accepted, the second is dropped, and the third is
     * accepted because 1100 ms have passed since 5000.
     */
    public void loginWithUI(Activity activity, OkCallBackEcho<ResponseLoginData> okCallBackEcho) {
        OkLogger.d("loginWithUI() is called in the thread = " + Thread.currentThread().getId());
        /*防止多次调取登录ui*/
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - mLastCallLoginTime < 1000) {
            OkLogger.e("1s 内 重复调用登录");
            return;
        }
        mLastCallLoginTime = timeMillis;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login(activity, okCallBackEcho);
            }
        });
    }

    /**
     * With no saved account it shows the full login dialog. Otherwise it shows the switch-account
     * dialog: success there means "use another account" and opens the login dialog, while failure
     * falls back to token login with the saved account.
     */
    final void login(final Activity activity, final OkCallBackEcho<ResponseLoginData> okCallBackEcho) {
        if (TextUtils.isEmpty(AccountUtil.getSavedAccount(activity.getApplicationContext()))) {
            new OkLoginDialog(activity, okCallBackEcho).show();
        } else {
            new OkSwitchAccountDialog(activity, new OkCallBackEcho() {
                // init() must run before doTokenLogin(); both report to the game's original
                // callback.
                private void showTokenLogin() {
                    OkLogger.d("TokenLoginHandler doTokenLogin() is called");
                    OkTokenLayout okTokenLayout = new OkTokenLayout(activity, okCallBackEcho);
                    okTokenLayout.init();
                    okTokenLayout.doTokenLogin();
                }

                @Override
                public void onSuccess(Object data) {
                    new OkLoginDialog(activity, okCallBackEcho).show();
                }

                @Override
                public void onFail() {
                    showTokenLogin();
                }
            });
        }
    }


    /**
     * Exits the game process only on confirm. Cancel does nothing.
     */
    public void showExitGameDialog(final Activity activity) {
        new OkInfoDialog(activity, activity.getResources().getString(ResourceUtil.getStringId(activity, "ok_dialog_exit_game")), new OkCallBackEcho() {
            @Override
            public void onSuccess(Object data) {
                OkAppUtil.exitGameProcess(activity);
            }

            @Override
            public void onFail() {
            }
        }).show();
    }


    /**
     * An invalid entity is only logged and the callback is never called, so the game receives no
     * result for it.
     */
    public void pay(final Activity activity, final OkPayEntity okPayEntity, final OkCallBackEcho okCallBackEcho) {

        OkLogger.d("pay() is called in the thread = " + Thread.currentThread().getId());
        if (okPayEntity.isValid()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // LoginModel.wakeRefresh() runs before the payment web dialog is shown, on the
                    // UI thread.
                    LoginModel.wakeRefresh();
                    new OkPayWebViewDialog(activity, okPayEntity, okCallBackEcho).show();
                }
            });
        } else {
            OkLogger.e("okPayEntity is not valid");
        }

    }


    /**
     * 打开个人中心
     */
    public void openUserCenter(Activity activity) {
        OkLogger.d("openUserCenter is call");
        ContactUsHelper.openUserCenter(activity);
    }


    /**
     * 打开客服中心
     */
    public void openCustomerService(Activity activity) {
        OkLogger.d("openCustomerService is call");
        ContactUsHelper.openCustomerService(activity);
    }


    /**
     * Fills Holder only when it is empty, so an activity already stored by init is kept.
     */
    public void getH5Url(Activity activity, OkCallBackEcho<String> okCallBackEcho) {
        OkLogger.d("getH5Url is call");
        if (Holder.getInstance().getActivity() == null) {
            Holder.getInstance().setActivity(activity);
        }
        new H5UrlFetcher(activity, okCallBackEcho);
    }


    /**
     * Stores the callback in DataCacheHandler and does not invoke it here.
     */
    public void registerLogout(Context context, OkCallBackEcho<Void> okCallBackEcho) {
        OkLogger.d("setLogoutListener() is called");
        DataCacheHandler.setLogoutCallback(okCallBackEcho);
    }


    /**
     * Clears the cached user data and then reports success at once, on the caller's thread. The
     * callback must not be null.
     */
    public void logOut(Context context, OkCallBackEcho<Void> okCallBackEcho) {
        OkLogger.d("logOut() is called in the thread = " + Thread.currentThread().getId());
        DataCacheHandler.clearUserData();
        okCallBackEcho.onSuccess(null);
    }


    /**
     * 角色登录
     */
    public void sendRoleLoginData(OkRoleEntity okRoleEntity) {
        OkLogger.d("sendRoleLoginData is call");
        okRoleEntity.setType("login");
        sendRoleInfoData(okRoleEntity, false);
    }


    /**
     * 角色升级
     */
    public void sendRoleLevelUpdateData(OkRoleEntity okRoleEntity) {
        // Sends the same "login" type and endpoint as sendRoleLoginData.
        OkLogger.d("sendRoleLevelUpdateData is call");
        okRoleEntity.setType("login");
        sendRoleInfoData(okRoleEntity, false);
    }

    /**
     * 创角
     */
    public void sendRoleCreateData(OkRoleEntity okRoleEntity) {
        OkLogger.d("sendRoleCreateData is call");
        // Only this report uses the create endpoint.
        okRoleEntity.setType("create");
        sendRoleInfoData(okRoleEntity, true);
    }

    /**
     * 统一逻辑处理
     *
     * @param isCreate 是否是创建角色
     */
    private void sendRoleInfoData(OkRoleEntity okRoleEntity, boolean isCreate) {
        // Relies on init having stored an activity; a null activity fails when the dialog is
        // created or the request is built.
        Activity activity = Holder.getInstance().getActivity();

        // The user id is attached only when a user is logged in; otherwise the entity keeps
        // whatever id it already had.
        if (DataCacheHandler.isLoggedIn()) {
            okRoleEntity.setUserId(DataCacheHandler.getUserId());
        }

        // The dialog is built on a later UI-thread pass, so the success callback below checks it
        // for null.
        if (mGiftDialog == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGiftDialog = new BartGiftDialog(activity);
                }
            });
        }

        /*每次缓存数据发送前，都更新一次缓存*/
        DataCacheHandler.setRoleEntity(okRoleEntity);
        // The success callback acts only when gift codes are enabled globally and in the gift
        // config. Failure is ignored.
        CallbackPresenter presenter = new CallbackPresenter(new OkCallBackEcho() {
            @Override
            public void onSuccess(Object data) {
                if (DataCacheHandler.isGiftCodeEnable() && DataCacheHandler.getGiftConfig().isEnabled()) {
                    ResponseGiftCodeRuleData responseGiftCodeRuleData = DataCacheHandler.getGiftCodeRuleData();
                    int roleLevel = 0;
                    int vipLevel = 0;
                    // A role or VIP level that is missing or not a number stays 0, which matches
                    // only rules whose condition level is 0 or lower.
                    try {
                        roleLevel = Integer.parseInt(okRoleEntity.getRoleLevel());
                    } catch (Exception e) {

                    }
                    try {
                        vipLevel = Integer.parseInt(okRoleEntity.getVipLevel());
                    } catch (Exception e) {

                    }
                    // Rules are checked in list order and the first enabled rule with condLevel <=
                    // roleLevel ends the loop, even when the dialog is busy and nothing is
                    // requested. Example: level "35" with enabled rules [50, 30] skips 50,
                    // requests 30 and stops.
                    List<RuleEntity> roleLevelRules = responseGiftCodeRuleData.getRoleLevelRules();
                    if (roleLevelRules != null) {
                        for (RuleEntity obj :
                                roleLevelRules) {
                            if (roleLevel >= obj.getCondLevel() && obj.isEnable()) {
                                if (mGiftDialog != null && !mGiftDialog.isShowing()) {
                                    mGiftDialog.doRequestFormCondType(obj);
                                }
                                break;
                            }
                        }
                    }
                    // VIP rules are checked the same way on their own, so one report can request
                    // both a role-level rule and a VIP rule if the dialog is still free.
                    List<RuleEntity> vipLevelRules = responseGiftCodeRuleData.getVipLevelRules();
                    if (vipLevelRules != null) {
                        for (RuleEntity obj :
                                vipLevelRules) {
                            if (vipLevel >= obj.getCondLevel() && obj.isEnable()) {
                                if (mGiftDialog != null && !mGiftDialog.isShowing()) {
                                    mGiftDialog.doRequestFormCondType(obj);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });

        // The create flag picks only the endpoint; the request is built from the same entity in
        // both cases.
        if (isCreate) {
            new InfoModel(presenter, new RoleInfoRequest(activity, okRoleEntity, "https://api.sdk.example/v2/role/create"));
        } else {
            new InfoModel(presenter, new RoleInfoRequest(activity, okRoleEntity, "https://api.sdk.example/v2/role/login"));
        }


        // The role is saved locally and the rebate init is tried whether or not the server request
        // succeeds, because neither waits for the callback.
        OkUserInfoDbHelper.getInstance().saveRoleInfo(okRoleEntity);
        initRebate(activity, okRoleEntity);
    }


    private void initRebate(Activity activity, OkRoleEntity role) {
        OkLogger.d("init rebate is call");
        // Sends the rebate init request only when metadata enables rebates and RebateSettings is
        // not yet initialized, with no callback passed.
        if (MetadataHelper.isRebateEnable(activity) && !RebateSettings.getInstance().isInitialized()) {
            //返利接口请求
            new RebateCallbackModel(new RebateInitRequest(activity), null);
        }
    }


    /**
     * This and the lifecycle hooks below only log a debug line.
     */
    public void onCreate(Activity activity) {
        OkLogger.d("onCreate is call");
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        OkLogger.d("onRequestPermissionsResult is call");
    }


    public void handleIntent(Intent intent) {
        OkLogger.d("handleIntent is call");
    }


    public void onStart(Activity activity) {
        OkLogger.d("onStart is call");
    }

    public void onPause(Activity activity) {
        OkLogger.d("onPause is call");
    }


    public void onStop(Activity activity) {
        OkLogger.d("onStop is call");
    }


    public void onRestart(Activity activity) {
        OkLogger.d("onRestart is call");
    }


    public void onDestroy(Activity activity) {
        OkLogger.d("onDestroy is call");
    }


    public void onResume(Activity activity) {
        OkLogger.d("onResume is call");
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OkLogger.d("onActivityResult is call");
    }


}
