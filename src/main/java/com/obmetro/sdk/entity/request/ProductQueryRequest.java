/*
 * 查询是否有未读消息。
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ProductQueryRequest extends BaseRequest {

    public ProductQueryRequest(Context context, String productId) {
        super(context, "https://api.sdk.example/v2/message/unread");
        put("product_id", productId);
    }
}
