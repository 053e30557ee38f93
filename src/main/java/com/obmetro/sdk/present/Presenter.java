/*
 * Contract between a screen and the model layer. The view attaches and detaches and may cancel a
 * task by its type. Models report back through onModelFail or onModelSuccess, which
 * implementations forward to the attached view.
 */
package com.obmetro.sdk.present;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.view.OkBaseView;

public interface Presenter {

    /**
     * 使Presenter和UI对象绑定
     * @param view 页面类
     */
    void attachView(OkBaseView view);

    /**
     * 使Presenter和UI对象解绑
     * @param view 页面类
     */
    void detachView(OkBaseView view);

    /**
     * UI component 调用取消任务
     * @param taskType 任务类型
     */
    void cancelTask(int taskType);

    boolean isViewAttached();

    /*
      ------------------- onModelOutput ---------------------
     */

    void onModelFail(OkError error);

    void onModelSuccess(ResponseBase response);
}
