/*
 * Stand-in for the host platform framework's FxAuthInfo: what a channel plugin hands the framework
 * after a login (token, uid and the game's keys).
 */
package com.hzwx.fx.sdk.core.entity;

public class FxAuthInfo {
    private String token;
    private String uid;
    private String userName;
    private String extInfo;
    private String gameId;
    private String gameSecret;
    private String appKey;
    private String channel;

    public FxAuthInfo(String token, String uid, String userName) {
        this.token = token;
        this.uid = uid;
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
