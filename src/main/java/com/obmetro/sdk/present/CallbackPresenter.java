/*
 * Presenter with no view that turns model results into OkCallBackEcho calls: success becomes
 * onSuccess(null) and failure becomes onFail, and the response and error are dropped. Attach,
 * detach and cancel do nothing, and isViewAttached always returns false.
 */
package com.obmetro.sdk.present;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.view.OkBaseView;

public class CallbackPresenter implements Presenter {

    private OkCallBackEcho callback;

    /**
     * 封装 Present 的 简表
     * @param callback  如果直接在 present 中处理则可以传空
     */
    public CallbackPresenter(OkCallBackEcho callback) {
        // May be null, and then both model results are ignored. InitPresenter passes null here.
        this.callback = callback;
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
        if (callback!=null) {
            callback.onFail();
        }
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        if (callback!=null) {
            callback.onSuccess(null);
        }
    }
}
