/*
 * Single-step presenter. load shows loading on an attached view, sets step to STEP_LOAD and builds
 * an AutoLoginModel with this presenter as its callback. The model's result dismisses loading and is
 * passed to the view together with that step; with no view attached it is dropped.
 */
package com.obmetro.sdk.present;

import android.content.Context;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.LoadRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.login.AutoLoginModel;
import com.obmetro.sdk.view.OkBaseView;

public class LoadPresenter implements Presenter {


    private OkBaseView view;

    public static final int STEP_LOAD   = 1001;


    /**
     * Only ever STEP_LOAD (1001). It is passed back to the view so the view can tell which task
     * finished.
     */
    private int step;

    public void load(Context context) {
        if (isViewAttached()) {
            view.showLoading();
        }

        step = STEP_LOAD;
        new AutoLoginModel(this, new LoadRequest(context));
    }

    @Override
    public void attachView(OkBaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(OkBaseView view) {
        // The argument is ignored, so any detach clears the view.
        this.view = null;
    }

    @Override
    public void cancelTask(int taskType) {

    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }



    @Override
    public void onModelFail(OkError error) {



        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentError(step, error);
        }


    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        if(step == STEP_LOAD) {
            if(isViewAttached()) {
                view.dismissLoading();
            }
        }


        if(isViewAttached()) {
            view.onPresentSuccess(step, response);
        }
    }
}
