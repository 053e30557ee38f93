/*
 * The pay status of an order.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class PayStatusRequest extends BaseRequest {

    public PayStatusRequest(Context context, String orderId) {
        super(context, "https://api.sdk.example/v2/pay/status");
        // order_id names the order to check; a null id goes out as an empty string.
        put("order_id", orderId);
    }
}
