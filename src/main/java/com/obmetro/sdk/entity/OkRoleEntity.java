/*
 * A role the game reports (create, enter, level up); type is "create" or "login".
 */
package com.obmetro.sdk.entity;

/**
 * Plain mutable holder with no parsing or checks: every field is a String and stays null until its
 * setter is called.
 */
public class OkRoleEntity {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Kept as text, so levels are passed on exactly as the game supplied them; GiftCodeRequest
     * sends this value as role_level.
     */
    private String roleLevel;
    private String vipLevel;
    /**
     * Distinct from the uid common parameter: RoleInfoRequest sends this one under the separate
     * key user_id.
     */
    private String userId;
    private String power;
    private String currency;
    private String balance;
    private String roleCreateTime;
    /**
     * Each null field reaches the server as an empty string, because BaseRequest.put turns null
     * into an empty string.
     */
    private String type;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
