/*
 * Asks the server to exchange the given rmb amount, and for two specific error codes falls back to
 * a RebateCheckPresent request whose answer is passed on as if it came from the exchange. The
 * caller's callback therefore gets its single result from one of three places: straight from this
 * model, from the check after code 401, or from the check after the alert shown for code 10028
 * runs its Runnable.
 */
package com.obmetro.sdk.present.rebate;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.activity.RebateExchangeRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.rebate.response.RebateReceiveResponse;
import com.obmetro.sdk.model.rebate.RebateReceiveModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.DialogUtil;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.view.OkBaseView;

import java.util.HashMap;

public class RebateExchangePresent implements Presenter {
    Activity activity;
    private OkCallBackEcho<RebateReceiveResponse> callback;

    public RebateExchangePresent(Activity context, double rmb, final OkCallBackEcho<RebateReceiveResponse> callback) {
        this.callback = callback;
        this.activity = context;
        new RebateReceiveModel(context, this, new RebateExchangeRequest(context, rmb));
    }

    /**
     * The anonymous callback only forwards, so the check's RebateReceiveResponse or failure goes
     * straight to the exchange caller. The new presenter starts its own request from its
     * constructor, so no reference to it needs to be kept.
     */
    private void startCoinExchange() {
        new RebateCheckPresent(activity, new OkCallBackEcho<RebateReceiveResponse>() {
            @Override
            public void onSuccess(RebateReceiveResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail() {
                callback.onFail();
            }
        });

    }

    @Override
    public void attachView(OkBaseView v) {

    }

    @Override
    public void detachView(OkBaseView v) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onModelFail(OkError error) {
        // Code 401 retries through the check at once and only logs the message. Code 10028 first
        // shows the server message under a fixed title and runs the check from the dialog's
        // Runnable. Every other code ends in onFail, and its message is not shown.
        if (error.getCode() == 401) {
            OkLogger.d(error.getMsg());
            startCoinExchange();
        } else if (error.getCode() == 10028) {
            HashMap<String, Object> map = new HashMap<>(3);
            map.put("blockCancel", false);
            map.put("alertMessage", error.getMsg());
            map.put("alertTitle", "兑换失败");
            DialogUtil.showAlertDialog(activity, map, new Runnable() {
                @Override
                public void run() {
                    startCoinExchange();
                }
            });
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onModelSuccess(ResponseBase responseBase) {
        callback.onSuccess((RebateReceiveResponse) responseBase);
    }

    @Override
    public void cancelTask(int taskId) {

    }

}
