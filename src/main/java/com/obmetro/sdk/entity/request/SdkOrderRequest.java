/*
 * Places an order: the payment's product, role and game order number; the reply holds the
 * order id and cashier page.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

import com.obmetro.sdk.entity.OkPayEntity;

public class SdkOrderRequest extends BaseRequest {

    public SdkOrderRequest(Context context, OkPayEntity entity, String token) {
        super(context, "https://api.sdk.example/v2/pay/order");
        put("token", token);
        put("product_id", entity.getProductId());
        put("uid", entity.getUid());
        put("role_id", entity.getRoleId());
        put("role_name", entity.getRoleName());
        put("server_id", entity.getServerId());
        put("server_name", entity.getServerName());
        put("role_level", entity.getRoleLevel());
        put("vip_level", entity.getVipLevel());
        put("balance", entity.getBalance());
        put("currency", entity.getCurrency());
        put("gamecno", entity.getGamecno());
        put("channel", entity.getChannel());
        put("extra_data", entity.getExtraData());
    }
}
