/*
 * Claims one rebate by receiveId and hbId. The constructor builds a RebateReceiveRequest and
 * passes it to a RebateReceiveModel with this presenter as the listener, and the response or
 * failure is relayed unchanged to the callback.
 */
package com.obmetro.sdk.present.rebate;

import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.activity.RebateReceiveRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.rebate.response.RebateReceiveResponse;
import com.obmetro.sdk.model.rebate.RebateReceiveModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class RebateOrderPresent implements Presenter {
    private OkCallBackEcho<RebateReceiveResponse> callback;

    /**
     * No Context is kept; only the callback outlives the constructor. It must be non-null, because
     * both model callbacks call it without a check.
     */
    public RebateOrderPresent(Context context, String receiveId, int hbId, OkCallBackEcho<RebateReceiveResponse> callback) {
        this.callback = callback;
        new RebateReceiveModel(context, this, new RebateReceiveRequest(context, receiveId, hbId));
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
