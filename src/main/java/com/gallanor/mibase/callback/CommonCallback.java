/*
 * Declares a result callback: either onSucceed, or onFailed with an int code and a message.
 */
package com.gallanor.mibase.callback;

public interface CommonCallback {
    void onSucceed();
    void onFailed(int code, String msg);
}
