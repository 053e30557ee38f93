/*
 * One product of the product list reply: {product_id, charge (yuan, as a string)}.
 */
package com.obmetro.sdk.entity;

import org.json.JSONObject;

public class OkProduct {

    private final String productId;
    private final String charge;

    public OkProduct(JSONObject json) {
        productId = json.optString("product_id");
        charge = json.optString("charge");
    }

    public String getProductId() {
        return productId;
    }

    public String getCharge() {
        return charge;
    }
}
