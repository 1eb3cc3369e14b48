// Stand-in for the IoT SDK's result callback (outside SDK that no registry serves).
package com.lanvirel.api;

public interface CommonHandler<T> {
    void onSucceed(T result);

    void onFailed(int code, String message);
}
