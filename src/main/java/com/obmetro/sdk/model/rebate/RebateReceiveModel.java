/*
 * Claims a rebate behind a modal loading dialog shown at construction. parseResponse builds a
 * RebateReceiveResponse from the reply. On success the dialog just closes. On failure the error
 * message is also shown as a toast using the context kept from the constructor.
 */
package com.obmetro.sdk.model.rebate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obmetro.sdk.dialog.OkLoadingView;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.rebate.response.RebateReceiveResponse;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

public class RebateReceiveModel extends BaseModel {

    private OkLoadingView loadingDialog;
    /**
     * Kept only so onFail can show a toast. It must be an Activity because the constructor casts
     * it.
     */
    private Context context;
    public RebateReceiveModel(Context context, Presenter presenter, BaseRequest baseRequest) {
        super(presenter, baseRequest);
        this.context = context;
        if(loadingDialog == null) {
            int style = ResourceUtil.getStyleId(context, "ok_new_loadingDialogStyle");
            // Throws ClassCastException unless the context is an Activity.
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
        // The toast is shown before the dialog is dismissed. It assumes the error object is not
        // null, since getMsg is called on it directly.
        ToastUtil.showToast(context,error.getMsg());
        dismissLoading();
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
        super.onSuccess(responseBase);
        dismissLoading();
    }

    @Override
    protected void parseResponse(String content) {
        // The response receives this model and the raw reply text, and the instance is not
        // retained.
        new RebateReceiveResponse(this,content);
    }

    /**
     * 取消等待对话框
     */
    public void dismissLoading() {
        // Called after the base handling in both result paths, and public so other code can close
        // the dialog too.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
