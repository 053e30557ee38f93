/*
 * Stand-in for the host platform framework's FxResult: the outcome of a login.
 */
package com.hzwx.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS, FAILURE
}
