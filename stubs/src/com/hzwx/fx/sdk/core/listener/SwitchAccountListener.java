/*
 * Stand-in for the host platform framework's SwitchAccountListener: hears an account switch reported by the channel.
 */
package com.hzwx.fx.sdk.core.listener;

public interface SwitchAccountListener {
}
