/*
 * Reports an operation's outcome as either a result string or an error message.
 */
package com.gallanor.rn.utils;

public interface WMCallback {
    void onSucceed(String result);
    void onFailed(String errorMsg);
}
