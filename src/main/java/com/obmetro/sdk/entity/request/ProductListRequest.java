/*
 * 取可购买的商品列表。
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ProductListRequest extends BaseRequest {

    public ProductListRequest(Context context, String token) {
        super(context, "https://api.sdk.example/v2/pay/products");
        put("token", token);
    }
}
