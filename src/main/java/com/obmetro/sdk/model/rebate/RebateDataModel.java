/*
 * Requests the rebate list behind a modal loading dialog that appears as soon as the model is
 * built. parseResponse hands the raw reply to RebateListResponse. Success and failure both pass
 * through the base class first and then close the dialog through dismissLoading.
 */
package com.obmetro.sdk.model.rebate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obmetro.sdk.dialog.OkLoadingView;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.rebate.response.RebateListResponse;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.ResourceUtil;

public class RebateDataModel extends BaseModel {

    /**
     * One dialog per model instance. It is shown at the end of the constructor and closed only by
     * dismissLoading.
     */
    private OkLoadingView loadingDialog;

    public RebateDataModel(Context context, Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);

        if(loadingDialog == null) {
            int style = ResourceUtil.getStyleId(context, "ok_new_loadingDialogStyle");
            // The context is cast to Activity, so callers must pass an Activity or construction
            // throws ClassCastException.
            loadingDialog = new OkLoadingView((Activity) context, style);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        loadingDialog.show();
    }

    @Override
    public void onFail(OkError error) {
        super.onFail(error);
        dismissLoading();
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
        super.onSuccess(responseBase);
        dismissLoading();
    }

    @Override
    protected void parseResponse(String content) {
        // The built response is given this model and the raw content and is not kept here.
        new RebateListResponse(this,content);
    }


    /**
     * Runs after the base handling in both onSuccess and onFail, so the dialog closes however the
     * request ends.
     */
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
