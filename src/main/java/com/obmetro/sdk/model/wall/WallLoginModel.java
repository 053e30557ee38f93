/*
 * Finishes a platform login once the reply has been parsed into a WallLoginResponse. The login
 * info is cached, bind and real-name prompts are raised, and the heartbeat singleton is started.
 * Only then does the base class handle success, after which the user data is saved to shared
 * preferences.
 */
package com.obmetro.sdk.model.wall;

import android.app.Activity;

import com.obmetro.sdk.dialog.OkBindDialog;
import com.obmetro.sdk.dialog.OkRealNameDialog;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.request.wall.HeartbeatRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.wall.WallLoginResponse;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.handler.DialogHandler;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * Okcn平台登录操作模型
 * 
 */
public class WallLoginModel extends BaseModel {
    private Activity activity;

    public WallLoginModel(Activity activity, Presenter presenter,
            BaseRequest baseRequest) {
        super(presenter, baseRequest);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {

        // The cast relies on parseResponse having produced a WallLoginResponse.
        WallLoginResponse loginResponse = (WallLoginResponse) responseBase;
        // Saved first because checkAccountState reads the bind, tourist and real-name flags back
        // from DataCacheHandler.
        DataCacheHandler.saveLoginInfo(loginResponse);
        checkAccountState(
                Integer.valueOf(loginResponse.getNeedRealName()));
        // Started before super.onSuccess. A repeated login restarts the running heartbeat rather
        // than adding a second one.
        OkIsAllowPlayMode.getInstance().start(new HeartbeatRequest(this.activity), this.activity);
        super.onSuccess(responseBase);
        SharedPreferenceUtil.saveUserData(activity,loginResponse.getUserData());

    }

    /**
     * 检查是否需要弹出绑定提示框和实名认证框
     * 
     */
    private void checkAccountState(int needCompleteReal) {

        // 显示绑定框
        if (SharedPreferenceUtil.shouldShowBindWarning(Holder
                .getInstance().getActivity())) {
            // The pop time is saved before the bind warning is shown, so the preference check can
            // hold off the next warning.
            if (!DataCacheHandler.getInstance().isBindPhone()) {
                SharedPreferenceUtil
                        .saveBindWarnPopTime(Holder.getInstance()
                                .getActivity());
                OkBindDialog.getInstance()
                        .showBindWarnLayout();
            }
        }

        // 非游客用户未实名认证时弹出实名认证框
        OkLogger.d(
                "Whether the user is a tourist :" + DataCacheHandler.getInstance().isTourist());
        // Example: a non-tourist with needCompleteReal 1 who is not yet real-named gets the
        // unclosable real-name dialog queued, and then the queue is shown. With any other value,
        // or when already real-named, the method returns before showDialogs. Tourists skip the
        // check and only flush the queue.
        if (!DataCacheHandler.getInstance().isTourist()) {
            // 1则显示实名认证，同时不提供跳过按钮
            if (needCompleteReal != 1 || DataCacheHandler.getInstance().isRealName()) {
                return;
            }
            DialogHandler.getInstance()
                    .addDialog(OkRealNameDialog.getInstance()
                            .setUnClose());
        }
        DialogHandler.getInstance()
                .showDialogs();
    }

    /**
     * The reply is wrapped in WallLoginResponse together with this model, and the instance is not
     * kept.
     */
    @Override
    protected void parseResponse(String content) {
        new WallLoginResponse(this, content);
    }
}
