/*
 * 礼包码：按规则 id 和条件类型（4 角色等级，3 VIP 等级）取当前角色的礼包码。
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
