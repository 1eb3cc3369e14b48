/*
 * Runs on the UI thread once the auth check succeeds: it dismisses the loading dialog and opens
 * the password editor for the stored SSID with an empty password.
 */
package com.mi.print.activity.set;

class AuthSuccessRunnable implements Runnable {
    final AuthCheckCallback authCallback;

    AuthSuccessRunnable(AuthCheckCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void run() {
        authCallback.statusCallback.activity.observeCalibrationEvent();

        {
            authCallback.statusCallback.activity.openPasswordEditor(authCallback.
                    statusCallback.ssid, "");
        }
    }
}
