/*
 * Sends a RebateAlipayAuthRequest through a RebateReceiveModel as soon as it is built, and
 * forwards the model's answer to its callback, cast to RebateReceiveResponse.
 * RebateExchangePresent uses it as the follow-up step after certain exchange failures.
 */
package com.obmetro.sdk.present.rebate;

import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.activity.RebateAlipayAuthRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.rebate.response.RebateReceiveResponse;
import com.obmetro.sdk.model.rebate.RebateReceiveModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class RebateCheckPresent implements Presenter {
    private OkCallBackEcho<RebateReceiveResponse> callback;
    private Context context;

    /**
     * This constructor leaves callback null and sends no request, so a model callback on an
     * instance made this way would throw NullPointerException.
     */
    public RebateCheckPresent(){

    }

    public RebateCheckPresent(Context context, OkCallBackEcho<RebateReceiveResponse> callback) {
        this.callback = callback;
        this.context = context;
        new RebateReceiveModel(context, this, new RebateAlipayAuthRequest(context));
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
        // The error's code and message are dropped; the caller only learns that the request
        // failed.
        callback.onFail();
    }

    @Override
    public void onModelSuccess(ResponseBase responseBase) {
        callback.onSuccess((RebateReceiveResponse) responseBase);
    }

    @Override
    public void cancelTask(int taskId) {

    }
}
