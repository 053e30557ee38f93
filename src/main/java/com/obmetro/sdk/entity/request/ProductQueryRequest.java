/*
 * Asks whether there are unread messages.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ProductQueryRequest extends BaseRequest {

    public ProductQueryRequest(Context context, String productId) {
        super(context, "https://api.sdk.example/v2/message/unread");
        // product_id is the one added field and comes after the common fields in insertion order.
        put("product_id", productId);
    }
}
