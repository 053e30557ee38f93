/*
 * The pay dialog. On show it runs PayPresenter's chain: the product list (4001) gives the product
 * of the entity's product id, the recharge check (4004) must allow it, the order (4002) gives the
 * cashier page, which is shown in the WebView. When the page goes to its result URL, or the user
 * presses close after an order exists, the order status (4003) decides: paid -> cb.onSuccess(null),
 * otherwise cb.onFail(). No such product, any error, or close before an order -> cb.onFail().
 * The dialog closes before it answers, and it answers once.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkProduct;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponsePlaceOrderData;
import com.obmetro.sdk.entity.response.ResponseProductList;
import com.obmetro.sdk.entity.response.wall.WallDataResponse;
import com.obmetro.sdk.present.pay.PayPresenter;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;
import com.obmetro.sdk.view.OkBaseView;

/**
 * The dialog is its PayPresenter's OkBaseView, so each request's result comes back through
 * onPresentSuccess or onPresentError under its task id, and the switch there starts the next
 * request of the chain.
 */
public class OkPayWebViewDialog extends Dialog implements View.OnClickListener, OkBaseView {

    private Activity activity;
    private OkPayEntity entity;
    /**
     * Only finishPay calls it, so the finished flag set there also guards the callback.
     */
    private OkCallBackEcho callback;
    private PayPresenter presenter;
    private OkLoadingView mLoadingView;
    private WebView mWebView;
    /**
     * Read once in each show() and reused for both the product query and the order, so both go out
     * under the same login.
     */
    private String token;
    /**
     * 下单成功后才有订单号
     */
    private String orderId;
    /**
     * 已回调过结果，之后的结果不再处理
     */
    private boolean finished;

    /**
     * Only the window and WebView are set up here; no request runs until show().
     */
    public OkPayWebViewDialog(Activity activity, OkPayEntity entity, OkCallBackEcho callback) {
        super(activity);
        this.activity = activity;
        this.entity = entity;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ok_pay_webview_layout"));
        // 返回键不关闭，只能通过关闭按钮或支付结果关闭，保证有回调
        setCancelable(false);

        findViewById(ResourceUtil.getId(activity, "ok_pay_close_btn")).setOnClickListener(this);
        mWebView = findViewById(ResourceUtil.getId(activity, "ok_pay_webview"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 收银台跳到结果页：查询订单状态
                if (url.contains("/v2/pay/result")) {
                    // Uses the orderId saved by case 4002. Returning true keeps the WebView from
                    // loading the result page, because the answer comes from the status query
                    // instead.
                    presenter.queryPayStatus(orderId);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        token = AccountUtil.getLoginToken(activity);
        // A new presenter is built and attached before queryProductInfo, so the first result
        // already has this dialog as its view.
        presenter = new PayPresenter(activity);
        presenter.attachView(this);
        presenter.queryProductInfo(token);
    }

    /**
     * 关闭按钮
     */
    @Override
    public void onClick(View v) {
        // Once an order exists, closing still asks the server, so a payment finished on the
        // cashier page before the user pressed close is reported as paid.
        if (orderId != null) {
            presenter.queryPayStatus(orderId);
        } else {
            finishPay(false);
        }
    }

    private void finishPay(boolean paid) {
        // Set before dismiss and the callback, so any presenter result that arrives later hits the
        // finished checks and is dropped.
        finished = true;
        // The loading view is its own Dialog and would stay on screen if only this one closed.
        dismissLoading();
        dismiss();
        if (paid) {
            // Success carries no data; the caller only learns that the order was paid.
            callback.onSuccess(null);
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase response) {
        if (finished) {
            return;
        }
        switch (taskId) {
            case 4001:
                // 找到游戏下单的商品
                OkProduct product = null;
                // First exact, case-sensitive match by product id. For example, entity id "p6"
                // against a list [p1, p6] picks p6 for createCharge; "P6" would match nothing and
                // fail.
                for (OkProduct p : ((ResponseProductList) response).getProducts()) {
                    if (p.getProductId().equals(entity.getProductId())) {
                        product = p;
                        break;
                    }
                }
                if (product == null) {
                    ToastUtil.show(activity, "商品不存在：" + entity.getProductId());
                    finishPay(false);
                } else {
                    // The recharge check this starts is answered in case 4004.
                    presenter.createCharge(product);
                }
                break;

            case 4004:
                // 充值检查不通过则不下单
                if (((WallDataResponse) response).isAllow()) {
                    presenter.placeOrder(entity, token);
                } else {
                    ToastUtil.show(activity, "当前账号暂不允许充值");
                    finishPay(false);
                }
                break;

            case 4002:
                ResponsePlaceOrderData order = (ResponsePlaceOrderData) response;
                orderId = order.getOrderId();
                // The cashier page loads here; its later jump to the result URL is caught by
                // shouldOverrideUrlLoading.
                mWebView.loadUrl(order.getPayUrl());
                break;

            case 4003:
                finishPay(((ResponsePlaceOrderData) response).isPaid());
                break;
        }
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        // Errors after the answer are ignored, just like late successes.
        if (finished) {
            return;
        }
        // For example, OkError.getNetworkFail() shows "-3000 : 网络异常，请稍后重试" before the dialog
        // closes with onFail.
        ToastUtil.show(activity, error.getCode() + " : " + error.getMsg());
        finishPay(false);
    }

    @Override
    public void showLoading() {
        // Built on first use and then reused; touches outside it do not close it.
        if (mLoadingView == null) {
            mLoadingView = new OkLoadingView(activity, ResourceUtil.getStyleId(activity, "ok_new_loadingDialogStyle"));
            mLoadingView.setCanceledOnTouchOutside(false);
        }
        mLoadingView.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never ran, so finishPay can call it on every path.
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }
}
