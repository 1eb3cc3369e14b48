/*
 * Login listener with a start notice, success with a result, and failure with a code and message.
 */
package com.gallanor.miotservice.callback;

public interface LoginCallback<T> {
    void onLoginStart();

    void onSuccess(T t);

    void onFailure(int errCode, String errDesc);
}
