/*
 * Result callback of the SDK's public calls: onSuccess carries the call's data, onFail tells only
 * that the call failed.
 */
package com.obmetro.sdk.callback;

public interface OkCallBackEcho<T> {

    void onSuccess(T data);

    void onFail();
}
