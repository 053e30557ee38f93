/*
 * Requests the rebate list for one activity type as soon as it is constructed, and reports the
 * outcome to a single OkCallBackEcho. The constructor builds a RebateListRequest and hands it,
 * together with this presenter, to a RebateDataModel, which answers through onModelSuccess or
 * onModelFail. The view methods do nothing and isViewAttached always returns false, so no view
 * state is kept or checked.
 */
package com.obmetro.sdk.present.rebate;

import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.OkInfoLongDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.activity.RebateListRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.rebate.response.RebateListResponse;
import com.obmetro.sdk.model.rebate.RebateDataModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.helper.Holder;
import com.obmetro.sdk.view.OkBaseView;

public class RebateDataPresent implements Presenter {
    
    private OkCallBackEcho<RebateListResponse> callback;
    private Context context;

    public RebateDataPresent(Context context, String actType, OkCallBackEcho<RebateListResponse> callback) {
        this.callback = callback;
        this.context = context;
        new RebateDataModel(context, this, new RebateListRequest(context, actType));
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
        // The caller hears onFail before the dialog is built, so it is told of the failure even if
        // showing the dialog then throws. The empty Runnable means closing the dialog starts
        // nothing further.
        callback.onFail();
        new OkInfoLongDialog(Holder.getInstance().getActivity(), error.getMsg(), new Runnable() {
            @Override
            public void run() {
            }
        }).show();
    }

    @Override
    public void onModelSuccess(ResponseBase responseBase) {
        // The cast assumes the model reports a RebateListResponse; any other ResponseBase subtype
        // throws ClassCastException before the callback runs.
        callback.onSuccess((RebateListResponse) responseBase);
    }

    @Override
    public void cancelTask(int taskId) {

    }
}
