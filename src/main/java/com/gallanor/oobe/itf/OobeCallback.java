/*
 * A generic callback that carries either a typed result or an error code with a message.
 */
package com.gallanor.oobe.itf;

public interface OobeCallback<T> {
    void onSuccess(T result);
    void onFailure(int errorCode, String errorMsg);
}
