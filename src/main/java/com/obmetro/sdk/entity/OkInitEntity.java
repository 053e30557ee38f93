/*
 * 初始化参数：游戏传给 SDK 的设置（目前只有调试开关）。
 */
package com.obmetro.sdk.entity;

public class OkInitEntity {

    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
