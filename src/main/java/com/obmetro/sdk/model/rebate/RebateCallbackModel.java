/*
 * Loads rebate initialisation data without any dialog or presenter. The parsed RebateInitResponse
 * is stored in the RebateSettings singleton before the caller's callback is told of success, so
 * settings are in place when the callback runs.
 */
package com.obmetro.sdk.model.rebate;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.rebate.RebateSettings;
import com.obmetro.sdk.entity.activity.RebateInitResponse;
import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.BaseModel;

public class RebateCallbackModel extends BaseModel {
    private OkCallBackEcho callback;

    public RebateCallbackModel(BaseRequest request,OkCallBackEcho callback) {
        // No presenter is passed, so results reach the caller only through the callback field.
        super(null, request);
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
        super.onSuccess(responseBase);
        // The cast assumes parseResponse produced a RebateInitResponse. The store happens before
        // the callback so listeners read the new data.
        RebateSettings.getInstance().setInitResponse((RebateInitResponse) responseBase);
        if(callback != null) {
            // The callback receives null rather than the response, so callers read the data from
            // RebateSettings. There is no onFail override here, so failures never reach this
            // callback from this class.
            callback.onSuccess(null);
        }
    }

    @Override
    protected void parseResponse(String content) {
        new RebateInitResponse(this, content);
    }
}
