/*
 * Stand-in for the host platform framework's FxPayResult: the outcome of a payment.
 */
package com.hzwx.fx.sdk.core.entity;

public enum FxPayResult {
    SUCCESS, FAILURE
}
