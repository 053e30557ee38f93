/*
 * Role report: create role or enter game (a level-up reports as enter); url says which.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

import com.obmetro.sdk.entity.OkRoleEntity;

public class RoleInfoRequest extends BaseRequest {

    /**
     * url is used as given, so OK_API_HOST can only replace the host if url contains the default
     * host; role must not be null, since a getter is called on it for every field.
     */
    public RoleInfoRequest(Context context, OkRoleEntity role, String url) {
        super(context, url);
        // Each role getter's null result is sent as an empty string, so unset role fields still
        // appear as keys.
        put("user_id", role.getUserId());
        put("role_id", role.getRoleId());
        put("role_name", role.getRoleName());
        put("server_id", role.getServerId());
        put("server_name", role.getServerName());
        put("role_level", role.getRoleLevel());
        put("vip_level", role.getVipLevel());
        put("power", role.getPower());
        put("currency", role.getCurrency());
        put("balance", role.getBalance());
        put("role_create_time", role.getRoleCreateTime());
        put("type", role.getType());
    }
}
