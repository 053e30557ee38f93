/*
 * Loads rule content text through a RuleContentModel fed by a RebateRuleContentRequest. Loading
 * starts at construction, and the callback receives either a ResponseContentMsg or a bare failure.
 */
package com.obmetro.sdk.present.rebate;

import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.activity.RebateRuleContentRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseContentMsg;
import com.obmetro.sdk.model.rebate.RuleContentModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class RebateRecordPresent implements Presenter {
    private OkCallBackEcho<ResponseContentMsg> callback;
    private Context context;

    /**
     * The no-argument constructor sends nothing and leaves callback null.
     */
    public RebateRecordPresent(){

    }
    public RebateRecordPresent(Context context, OkCallBackEcho<ResponseContentMsg> callback) {
        this.callback = callback;
        this.context = context;

        new RuleContentModel(context, this, new RebateRuleContentRequest(context));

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
        // Only the fact of failure reaches the caller; the OkError's code and message are not
        // passed on.
        callback.onFail();
    }

    @Override
    public void onModelSuccess(ResponseBase responseBase) {
        callback.onSuccess((ResponseContentMsg) responseBase);
    }

    @Override
    public void cancelTask(int taskId) {

    }
}
