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
import com.obmetro.sdk.present.CallbackPresenter;

public class H5UrlFetcher extends CallbackPresenter {

    private final OkCallBackEcho<String> callback;

    public H5UrlFetcher(Activity activity, OkCallBackEcho<String> callback) {
        super(null);
        this.callback = callback;
        new RuleContentModel(activity, this, new H5UrlRequest(activity));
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
