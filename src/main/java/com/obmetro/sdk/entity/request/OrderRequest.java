/*
 * Submits an order (price and money as decimal strings).
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class OrderRequest extends BaseRequest {

    public OrderRequest(Context context, String orderName, String orderPrice, String money) {
        super(context, "https://api.sdk.example/v2/order/submit");
        put("order_name", orderName);
        put("order_price", orderPrice);
        put("money", money);
    }
}
