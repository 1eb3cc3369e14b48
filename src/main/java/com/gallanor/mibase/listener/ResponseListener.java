/*
 * Callback receiving either a JSON string on success, or a failure code and message.
 */
package com.gallanor.mibase.listener;

public interface ResponseListener {
    void onSuccess(String json);
    void onFailed(int code, String error);
}
