/*
 * Stand-in for the host platform framework's SwitchAccountListener: the plug-in only holds one, so
 * the stand-in has no methods.
 */
package com.hzwx.fx.sdk.core.listener;

public interface SwitchAccountListener {
}
