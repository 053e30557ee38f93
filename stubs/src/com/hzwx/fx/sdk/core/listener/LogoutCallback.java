/*
 * Stand-in for the host platform framework's LogoutCallback: hears a logout reported by the channel.
 */
package com.hzwx.fx.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
