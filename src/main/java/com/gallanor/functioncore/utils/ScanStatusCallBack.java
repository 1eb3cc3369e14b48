/*
 * Receives the boolean result of an asynchronous printer status check.
 */
package com.gallanor.functioncore.utils;

public interface ScanStatusCallBack {
    void onResult(boolean res);
}
