/*
 * Fetches rebate download data while a modal loading dialog covers the screen from construction
 * onward. The raw reply is wrapped in ResponseRebateDownload by parseResponse. Both outcomes first
 * reach the base class and then close the dialog via dismissLoading.
 */
package com.obmetro.sdk.model.rebate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obmetro.sdk.dialog.OkLoadingView;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseRebateDownload;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.ResourceUtil;

public class RebateGetDownloadModel extends BaseModel {

    /**
     * Created and shown in the constructor and dismissed only through dismissLoading, once per
     * model instance.
     */
    private OkLoadingView loadingDialog;

    public RebateGetDownloadModel(Context context, Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);

        if(loadingDialog == null) {
            int style = ResourceUtil.getStyleId(context, "ok_new_loadingDialogStyle");
            // Construction fails with ClassCastException if the context passed in is not an
            // Activity.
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
        // Only this model and the raw content are passed on, and the response object is not stored
        // by the model.
        new ResponseRebateDownload(this,content);
    }


    /**
     * Called from both result overrides after the super call, so the dialog is dismissed on
     * success and on failure alike.
     */
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
