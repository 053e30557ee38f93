/*
 * The products on sale; the login token goes with the common parameters.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class ProductListRequest extends BaseRequest {

    public ProductListRequest(Context context, String token) {
        super(context, "https://api.sdk.example/v2/pay/products");
    }
}
