/*
 * Fetches rebate download information once, at construction. A RebateDownloadRequest goes to a
 * RebateGetDownloadModel with this presenter as the listener, and the result reaches the callback
 * either as a ResponseRebateDownload or as a bare onFail.
 */
package com.obmetro.sdk.present.rebate;

import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.rebate.request.RebateDownloadRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseRebateDownload;
import com.obmetro.sdk.model.rebate.RebateGetDownloadModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class RebateInfoPresent implements Presenter {
    private OkCallBackEcho<ResponseRebateDownload> callback;
    private Context context;

    /**
     * Sets no callback and starts no request; both model callbacks would dereference a null
     * callback on an instance built this way.
     */
    public RebateInfoPresent(){

    }
    public RebateInfoPresent(Context context, OkCallBackEcho<ResponseRebateDownload> callback) {
        this.callback = callback;
        this.context = context;
        new RebateGetDownloadModel(context, this, new RebateDownloadRequest(context));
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
        // The cast throws ClassCastException if the model reports a different ResponseBase
        // subtype, before the callback is reached.
        callback.onSuccess((ResponseRebateDownload) responseBase);
    }

    @Override
    public void cancelTask(int taskId) {

    }

}
