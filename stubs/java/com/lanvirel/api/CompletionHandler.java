// Stand-in for the IoT SDK's completion callback (outside SDK that no registry serves).
package com.lanvirel.api;

public interface CompletionHandler {
    void onSucceed();

    void onFailed(int code, String message);
}
