/*
 * Stand-in for the host platform framework's PlatformPayParams: the game's side of a payment
 * (product, trade number, role and server).
 */
package com.hzwx.fx.sdk.core.entity;

/**
 * Carries the game's side of a payment as plain fields behind getters and setters.
 */
public class PlatformPayParams {
    private String productId;
    private String cpTradeNo;
    private String appRoleId;
    private String appRoleName;
    private String appRoleLevel;
    private String appRoleVipLevel;
    private String serverId;
    private String serverName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public void setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public void setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
    }

    public String getAppRoleLevel() {
        return appRoleLevel;
    }

    public void setAppRoleLevel(String appRoleLevel) {
        this.appRoleLevel = appRoleLevel;
    }

    public String getAppRoleVipLevel() {
        return appRoleVipLevel;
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
}
