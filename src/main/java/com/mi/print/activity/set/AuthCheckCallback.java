/*
 * Receives the result of the auth-check request and hands it to the owning activity's UI thread:
 * AuthErrorRunnable on failure, AuthSuccessRunnable on success.
 */
package com.mi.print.activity.set;

import com.mi.print.HttpCallback;

class AuthCheckCallback implements HttpCallback {
    final PasswordStatusCallback statusCallback;

    AuthCheckCallback(PasswordStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }


    @Override
    public void onError(int errorCode, String message) {
        statusCallback.activity.runOnUiThread(new AuthErrorRunnable(this, errorCode));

    }

    @Override
    public void onSuccess(String xml) {
        statusCallback.activity.runOnUiThread(new AuthSuccessRunnable(this));

    }
}
