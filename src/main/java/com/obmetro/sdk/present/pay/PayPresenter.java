/*
 * Drives payment through four requests: queryProductInfo (4001), placeOrder (4002),
 * queryPayStatus (4003) and createCharge (4004). Each one sets taskType, shows loading on an
 * attached view (all but 4003) and keeps its model so cancelTask can reach it. Model results
 * return through onModelSuccess or onModelFail and are routed by the current taskType. Only one
 * taskType is held, so each result is read as belonging to the task started last.
 */
package com.obmetro.sdk.present.pay;

import android.app.Activity;
import android.content.Context;

import com.obmetro.sdk.config.OkConstants;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkProduct;
import com.obmetro.sdk.entity.request.PayStatusRequest;
import com.obmetro.sdk.entity.request.ProductListRequest;
import com.obmetro.sdk.entity.request.SdkOrderRequest;
import com.obmetro.sdk.entity.request.gamewall.IsAllowRechargeRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;
import com.obmetro.sdk.model.order.OrderInfoModel;
import com.obmetro.sdk.model.order.PlaceOrderModel;
import com.obmetro.sdk.model.wall.WallDataModel;
import com.obmetro.sdk.present.Presenter;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.view.OkBaseView;

public class PayPresenter implements Presenter {

    private String pendingToken;

    /**
     * taskType：
     *      4001 OrderInfoModel   -> 订单信息
     *      4002 PlaceOrderModel  -> 支付
     *      4003 PlaceOrderModel  -> 支付状态查询
     *      4004 WallDataModel    -> 充值检查
     */
    private int taskType;
    private OkBaseView view;
    private Context appContext;
    private Activity activity;
    private String pendingProductId;

    /**
     * One model is kept per task so cancelTask can cancel the right one. Each field stays null
     * until its start method first runs.
     */
    private ModelCallback payTask;
    private ModelCallback orderTask;
    private ModelCallback chargeTask;
    private ModelCallback queryProductTask;

    public PayPresenter(Activity ctx) {
        activity = ctx;
        // All requests below are built with the application context.
        appContext = ctx.getApplicationContext();
    }

    public void placeOrder(OkPayEntity entity, String token) {
        taskType = 4002;
        if (isViewAttached()) {
            view.showLoading();
        }

        payTask = new PlaceOrderModel(this, new SdkOrderRequest(appContext, entity, token));
    }

    public void queryPayStatus(String orderId) {
        taskType = 4003;
        orderTask = new PlaceOrderModel(this, new PayStatusRequest(appContext, orderId));
    }

    public void queryProductInfo(String token) {
        taskType = 4001;
        if (isViewAttached()) {
            view.showLoading();
        }

        queryProductTask = new OrderInfoModel(this, new ProductListRequest(appContext, token));
    }

    public void createCharge(final OkProduct product) {
        taskType = 4004;
        if (isViewAttached()) {
            view.showLoading();
        }

        // Only the product's charge value goes into the recharge-check request.
        chargeTask = new WallDataModel(this, new IsAllowRechargeRequest(appContext, product.getCharge()));
    }

    @Override
    public void attachView(OkBaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(OkBaseView view) {
        this.view = null;
    }

    /**
     * Maps the task type to its stored model. 4004 has no case label and is handled in default.
     * When the model reports a cancel and a view is attached, the view gets OkError -3001 under
     * the same type, for example cancelTask(4002) after placeOrder.
     */
    @Override
    public void cancelTask(int taskType) {
        boolean result = false;

        switch (taskType) {
            case 4001:
                OkLogger.d("user cancel the query product info task");
                result = queryProductTask.cancel();
                break;

            case 4002:
                OkLogger.d("user cancel the place order task");
                result = payTask.cancel();
                break;


            default:
                if (taskType == 4004) {
                    result = chargeTask.cancel();
                }

                break;
        }

        if (isViewAttached() && result) {
            view.onPresentError(taskType, OkConstants.TASK_CANCEL_ERROR);
        }
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onModelFail(OkError error) {
        OkLogger.d("Pay MODEL on fail");

        // 4001, 4002 and 4004 dismiss loading before reporting the error. 4003 reports without
        // dismissing. With no view attached nothing is reported.
        switch (taskType) {
            case 4002:
            case 4001:
            case 4004:
                if (isViewAttached()) {
                    view.dismissLoading();
                    view.onPresentError(taskType, error);
                }
                break;

            case 4003:
                if (isViewAttached()) {
                    view.onPresentError(taskType, error);
                }
                break;
        }
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        OkLogger.d("Pay MODEL on Success");

        // 4001 and 4002 dismiss loading and then pass the response on. 4003 and 4004 pass it on
        // without touching the loading indicator. With no view attached the response is dropped.
        switch (taskType) {
            case 4002:
            case 4001:
                if (isViewAttached()) {
                    view.dismissLoading();
                    view.onPresentSuccess(taskType, response);
                }
                break;

            case 4004:
            case 4003:
                if (isViewAttached()) {
                    view.onPresentSuccess(taskType, response);
                }
                break;
        }
    }
}
