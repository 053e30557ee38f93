/*
 * Stand-in for the customer-service chat SDK's RequestCallback: the result of an SDK request.
 */
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
