/*
 * What a presenter calls on its screen: the loading state and each task's result.
 */
package com.obmetro.sdk.view;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;

public interface OkBaseView {

    void showLoading();

    void dismissLoading();

    void onPresentSuccess(int taskId, ResponseBase response);

    void onPresentError(int taskId, OkError error);
}
