package com.gallanor.communication.callback;

/**
 * Outcome of an operation with no result value: done, or failed with a code and message.
 */
public interface CommonCallback {
    void onSucceed();

    void onFailed(int code, String msg);
}
