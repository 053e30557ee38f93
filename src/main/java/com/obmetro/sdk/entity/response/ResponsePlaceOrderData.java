/*
 * Order reply (/v2/pay/order and /v2/pay/status): order_id, amount, pay_url (cashier page), status.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponsePlaceOrderData extends ResponseBase {

    private String orderId;
    private String amount;
    private String payUrl;
    private String status;

    public ResponsePlaceOrderData(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        orderId = data.optString("order_id");
        amount = data.optString("amount");
        payUrl = data.optString("pay_url");
        status = data.optString("status");
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }

    /**
     * "unpaid" 或 "paid"
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public boolean isPaid() {
        return "paid".equals(status);
    }
}
