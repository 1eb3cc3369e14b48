/*
 * Two-way result of WebViewControl.handleJsBack, which calls onSuccess only for status 200.
 */
package com.garrora.monkey.lib_sdk.library.web;

public interface IJsCallback {
    void onFailed();

    void onSuccess();
}
