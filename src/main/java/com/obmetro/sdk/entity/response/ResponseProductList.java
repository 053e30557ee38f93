/*
 * Product list reply (/v2/pay/products): products [{product_id, charge}].
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.entity.OkProduct;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ResponseProductList extends ResponseBase {

    private List<OkProduct> products;

    public ResponseProductList(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A fresh list is made on each parse, so a missing or non-array "products" key gives an
        // empty list, not null.
        products = new ArrayList<>();
        JSONArray array = data.optJSONArray("products");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Products keep array order; an element that is not an object is passed to OkProduct
            // as null.
            products.add(new OkProduct(array.optJSONObject(i)));
        }
    }

    public List<OkProduct> getProducts() {
        // Null only if parseData never ran; then a new empty list is returned on each call.
        return products == null ? new ArrayList<OkProduct>() : products;
    }
}
