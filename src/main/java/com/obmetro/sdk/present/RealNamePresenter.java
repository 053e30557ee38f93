/*
 * Submits a name and ID number through a WallInfoModel built from a GameWallAuthRequest, with this
 * presenter as its callback. On success the view gets the response under task type 0, and then a
 * WallLoginModel is built with the activity, a null second argument and a GameWallInfoRequest. On
 * failure the view gets the error under type 0. With no view attached only the wall login follows.
 * cancelTask does nothing.
 */
package com.obmetro.sdk.present;

import android.app.Activity;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.gamewall.GameWallAuthRequest;
import com.obmetro.sdk.entity.request.gamewall.GameWallInfoRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.wall.WallInfoModel;
import com.obmetro.sdk.model.wall.WallLoginModel;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.view.OkBaseView;

public class RealNamePresenter implements Presenter {

    private OkBaseView view;

    private Activity activity;

    public RealNamePresenter(Activity activity) {
        this.activity = activity;
    }

    public void submitRealName(String name, String idCardNum){
        // The request takes the ID number before the name, the reverse of this method's parameter
        // order.
        new WallInfoModel(this, new GameWallAuthRequest(activity, idCardNum, name));
        OkLogger.d("开始实名");

    }


    @Override
    public void attachView(OkBaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(OkBaseView view) {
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
        //实名失败
        if (isViewAttached()) {
            view.onPresentError(0, error);
        }
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        //实名成功
        if (isViewAttached()) {
            view.onPresentSuccess(0,response);
        }

        new WallLoginModel(activity,null,new GameWallInfoRequest(activity));

    }

}
