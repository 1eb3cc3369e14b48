/*
 * Runs on the UI thread after the auth check fails. Both branches first dismiss the loading
 * dialog; a 401 then opens the login screen, and any other code opens the password editor with an
 * empty password.
 */
package com.mi.print.activity.set;

import android.content.Intent;

class AuthErrorRunnable implements Runnable {
    final AuthCheckCallback authCallback;
    final int errorCode;

    AuthErrorRunnable(AuthCheckCallback authCallback, int errorCode) {
        this.authCallback = authCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // 401: 设备要求先登录
        if(errorCode == 401){
            authCallback.statusCallback.activity.observeCalibrationEvent();
            Intent intent = new Intent(authCallback.statusCallback.activity,
                    EWSLoginActivity.class);
            // WifiDirectSetActivity.onActivityResult matches request code 10 and reopens the
            // editor with the password the login screen returns.
            authCallback.statusCallback.activity.startActivityForResult(intent, 10);
        }else {
            authCallback.statusCallback.activity.observeCalibrationEvent();

            authCallback.statusCallback.activity.openPasswordEditor(authCallback.
                    statusCallback.ssid, "");
        }
    }
}
