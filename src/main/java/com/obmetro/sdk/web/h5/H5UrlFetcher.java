/*
 * Asks the server for the H5 page URL (H5UrlRequest through RuleContentModel, which shows a
 * loading dialog meanwhile) and passes it to the callback; a failure calls onFail.
 */
package com.obmetro.sdk.web.h5;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.H5UrlRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseContentMsg;
import com.obmetro.sdk.model.rebate.RuleContentModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.view.OkBaseView;

public class H5UrlFetcher implements Presenter {

    private final OkCallBackEcho<String> callback;

    public H5UrlFetcher(Activity activity, OkCallBackEcho<String> callback) {
        this.callback = callback;
        new RuleContentModel(activity, this, new H5UrlRequest(activity));
    }

    @Override
    public void attachView(OkBaseView view) {
    }

    @Override
    public void detachView(OkBaseView view) {
    }

    @Override
    public void cancelTask(int taskType) {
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
    public void onModelSuccess(ResponseBase response) {
        callback.onSuccess(((ResponseContentMsg) response).getContent());
    }
}
