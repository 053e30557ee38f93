/*
 * Stand-in for the host platform framework's InitCallback: hears the end of a channel's init.
 */
package com.hzwx.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
