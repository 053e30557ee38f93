/*
 * Asks the server from its constructor whether this version must update (CacheModel ->
 * ResponseUpdate). A failed request calls onNetworkFail. A forced update shows a dialog that
 * cannot be cancelled, whose button opens the download URL; onContinue is then never called, so
 * the login stops there. Otherwise onContinue.
 */
package com.obmetro.sdk.present.forceupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.UpdateCheckRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseUpdate;
import com.obmetro.sdk.model.update.CacheModel;
import com.obmetro.sdk.present.CallbackPresenter;

/**
 * 强制更新检查
 */
public class ForceUpdateChecker extends CallbackPresenter {

    private Activity activity;
    private ForceUpdateCallback cb;

    public ForceUpdateChecker(Activity activity, ForceUpdateCallback cb) {
        super(null);
        this.activity = activity;
        this.cb = cb;
        new CacheModel(this, new UpdateCheckRequest(activity));
    }

    /**
     * 提示必须更新，按钮打开下载地址，不再继续登录
     */
    private void showUpdateDialog(final String downloadUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage("当前版本需要更新后才能进入游戏")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .show();
    }

    @Override
    public void onModelFail(OkError error) {
        cb.onNetworkFail();
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        ResponseUpdate update = (ResponseUpdate) response;
        if (update.isForceUpdate()) {
            showUpdateDialog(update.getDownloadUrl());
        } else {
            cb.onContinue();
        }
    }
}
