/*
 * Stand-in for the host platform framework's FxAuthInfo: what a channel plugin hands the framework
 * after a login. The stand-in host reads the token and uid; the game's keys are accepted and
 * dropped.
 */
package com.hzwx.fx.sdk.core.entity;

public class FxAuthInfo {
    private String token;
    private String uid;

    public FxAuthInfo(String token, String uid, String userName) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setExtInfo(String extInfo) {
    }

    public void setGameId(String gameId) {
    }

    public void setGameSecret(String gameSecret) {
    }

    public void setAppKey(String appKey) {
    }

    public void setChannel(String channel) {
    }
}
