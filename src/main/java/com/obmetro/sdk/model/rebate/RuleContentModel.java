/*
 * Loads rule content text while a modal loading dialog is shown from construction. parseResponse
 * wraps the reply in ResponseContentMsg. Once the base class handles success or failure,
 * dismissLoading closes the dialog.
 */
package com.obmetro.sdk.model.rebate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obmetro.sdk.dialog.OkLoadingView;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseContentMsg;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.ResourceUtil;

public class RuleContentModel extends BaseModel {

    /**
     * Each model owns one dialog. It is shown in the constructor and closed by dismissLoading.
     */
    private OkLoadingView loadingDialog;

    public RuleContentModel(Context context, Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);

        if(loadingDialog == null) {
            int style = ResourceUtil.getStyleId(context, "ok_new_loadingDialogStyle");
            // The context must be an Activity, otherwise this cast throws ClassCastException.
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
        // This model and the raw content go to ResponseContentMsg, and its instance is not kept.
        new ResponseContentMsg(this,content);
    }


    /**
     * Shared by onSuccess and onFail after their super calls, so the dialog closes on either
     * outcome.
     */
    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
