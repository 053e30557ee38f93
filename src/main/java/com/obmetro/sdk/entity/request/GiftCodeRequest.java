/*
 * Gift code of the current role by rule id and condition type (4 role level, 3 VIP level).
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.handler.DataCacheHandler;

public class GiftCodeRequest extends BaseRequest {

    public GiftCodeRequest(Context context, int ruleId, int condType) {
        super(context, "https://api.sdk.example/v2/gift/code");
        put("rule_id", ruleId);
        put("cond_type", condType);
        OkRoleEntity role = DataCacheHandler.getRoleInfo();
        if (role != null) {
            put("role_id", role.getRoleId());
            put("server_id", role.getServerId());
            put("role_level", role.getRoleLevel());
        }
    }
}
