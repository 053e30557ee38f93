/*
 * Runs three kinds of request: product query, order list and order submit. Each has its own start
 * method, which records the task type in step and keeps the model so cancelTask can reach it.
 * Every model result goes to the attached view tagged with the current step, and is dropped when
 * no view is attached. step holds only the most recently started task.
 */
package com.obmetro.sdk.present;

import android.content.Context;

import com.obmetro.sdk.config.OkConstants;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.MessageListRequest;
import com.obmetro.sdk.entity.request.OrderRequest;
import com.obmetro.sdk.entity.request.ProductQueryRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.MessageListModel;
import com.obmetro.sdk.model.ModelCallback;
import com.obmetro.sdk.model.OrderModel;
import com.obmetro.sdk.model.ProductQueryModel;
import com.obmetro.sdk.view.OkBaseView;

public class QueryPresenter implements Presenter {

    public static final int TASK_QUERY = 6000;
    public static final int TASK_LIST  = 6001;
    public static final int TASK_SUBMIT  = 6002;


    /**
     * One of TASK_QUERY, TASK_LIST or TASK_SUBMIT, set by the most recent start method. Every
     * result is tagged with it.
     */
    private int step;

    private OkBaseView view;
    private Context context;

    private ModelCallback queryTask;
    /**
     * step = TASK_LIST, task = listTask
     */
    private ModelCallback listTask;

    /**
     * step = TASK_SUBMIT, task = submitTask
     */
    private ModelCallback submitTask;

    public QueryPresenter(Context context) {
        this.context = context;
    }

    public void queryProduct(String productId) {
        step = TASK_QUERY;
        queryTask = new ProductQueryModel(this, new ProductQueryRequest(context, productId));
    }

    public void listOrders(String roleId) {
        step = TASK_LIST;
        listTask = new MessageListModel(this, new MessageListRequest(context, roleId));
    }

    /**
     * Price and money are sent as decimal strings; for example, 600 becomes "600".
     */
    public void submitOrder(String orderName, int orderPrice, int money) {
        this.step = TASK_SUBMIT;
        submitTask = new OrderModel(this, new OrderRequest(context, orderName, String.valueOf(orderPrice), String.valueOf(money)));
    }

    @Override
    public void attachView(OkBaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(OkBaseView view) {
        if (this.view != null) {
            this.view = null;
        }
    }

    /**
     * Cancels the stored model for taskType. An unknown type, or a task that was never started,
     * leaves result false. The view gets TASK_CANCEL_ERROR under that task type only when the
     * model reports a cancel and a view is attached, for example cancelTask(6001) after
     * listOrders.
     */
    @Override
    public void cancelTask(int taskType) {
        boolean result = false;

        switch (taskType) {
            case TASK_QUERY:
                if (queryTask != null) {
                    result = queryTask.cancel();
                }
                break;

            case TASK_LIST:
                if (listTask != null) {
                    result = listTask.cancel();
                }
                break;
            case TASK_SUBMIT:
                if (submitTask != null) {
                    result = submitTask.cancel();
                }
                break;

            default:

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
        if (isViewAttached()) {
            view.onPresentError(step, error);
        }
    }

    @Override
    public void onModelSuccess(ResponseBase response) {
        if (isViewAttached()) {
            view.onPresentSuccess(step, response);
        }
    }
}
