/*
 * One payment of the game: product, user, role and the game's order number; SdkOrderRequest
 * sends it to the server.
 */
package com.obmetro.sdk.entity;

import android.text.TextUtils;

/**
 * A plain mutable holder. Every field starts null and no setter checks its value; only isValid
 * looks at the fields.
 */
public class OkPayEntity {

    /**
     * OkPayWebViewDialog matches this value with equals against the server's product ids, so case
     * and spaces must agree exactly.
     */
    private String productId;
    private String uid;
    private String roleId;
    private String roleName;
    private String vipLevel;
    private String extraData;
    private String serverId;
    private String serverName;
    private String roleLevel;
    /**
     * Kept as text like every other field; nothing here parses it as a number.
     */
    private String balance;
    private String currency;
    private String gamecno;
    private String channel;

    /**
     * 商品 id、用户 id 和游戏订单号都不为空时才能下单
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" as empty but not whitespace, so " " passes. For
        // example, productId "p6", uid "u1" and gamecno null give false. Role, server and the
        // other fields may stay null and still pass.
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gamecno);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGamecno() {
        return gamecno;
    }

    public void setGamecno(String gamecno) {
        this.gamecno = gamecno;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
