/*
 * Callback that reports either a typed result or a failure code with a message.
 */
package com.gallanor.device_detail_module.callback;

public interface DeviceDetailCommonCallback<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
