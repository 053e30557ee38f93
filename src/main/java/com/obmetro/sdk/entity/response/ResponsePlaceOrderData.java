/*
 * Order reply (/v2/pay/order and /v2/pay/status): order_id, pay_url (cashier page), status (paid or not).
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponsePlaceOrderData extends ResponseBase {

    private String orderId;
    private String payUrl;
    private boolean paid;

    public ResponsePlaceOrderData(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // order_id and pay_url default to "" when absent, so an empty result means the reply did
        // not carry them.
        orderId = data.optString("order_id");
        payUrl = data.optString("pay_url");
        // Only the exact text "paid" counts: "PAID", any other status or a missing key ("") all
        // leave paid false.
        paid = "paid".equals(data.optString("status"));
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }

    public boolean isPaid() {
        return paid;
    }
}
