/*
 * Receives a request's start, success, error (with code, type and result) and completion events.
 */
package com.norlatix.sdk.task;

public interface UCashierRequestCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onError(String errorCode, int errorType, T result);

    void onComplete();
}
