/*
 * Sends the device activation: the first run (no flag saved yet) sends the activation request,
 * later runs send the activation login, at most once a day. Uses the activity held by Holder.
 */
package com.obmetro.sdk.handler;

import android.app.Activity;

import com.obmetro.sdk.entity.request.ActivateLoginRequest;
import com.obmetro.sdk.entity.request.ActivateRequest;
import com.obmetro.sdk.model.activate.ActivateFlagModel;
import com.obmetro.sdk.model.activate.ActivateLoginModel;
import com.obmetro.sdk.utils.activate.ActivateLoginHelper;
import com.obmetro.sdk.utils.activate.OkActivateFlagUtil;
import com.obmetro.sdk.utils.helper.Holder;

public class ActivateFlagHandler {

    public static void activate() {
        Activity activity = Holder.getInstance().getActivity();
        if (!OkActivateFlagUtil.hasFlag(activity)) {
            // 首次激活
            new ActivateFlagModel(new ActivateRequest(activity));
        } else if (!ActivateLoginHelper.isActivatedToday(activity)) {
            // 每天一次激活登录
            new ActivateLoginModel(new ActivateLoginRequest(activity));
        }
    }
}
