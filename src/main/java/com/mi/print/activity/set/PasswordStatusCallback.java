/*
 * Decides from the device's direct-print state whether the password editor may be reached. A reply
 * of exactly "disabled" dismisses the loading dialog and shows a non-cancelable notice. Any other
 * reply starts a GET on /AuthChk, and AuthCheckCallback turns its result into a login prompt or
 * the editor. The activity and SSID held here are what the later callbacks and runnables read.
 */
package com.mi.print.activity.set;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.mi.print.AppState;
import com.mi.print.HttpCallback;
import com.mi.print.R;
import com.mi.print.activity.net.HttpClient;

class PasswordStatusCallback implements HttpCallback {
    final WifiDirectSetActivity activity;
    final String ssid;

    PasswordStatusCallback(WifiDirectSetActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public void onError(int errorCode, String message) {
        Logger.debug(message);
        // Errors only dismiss the loading dialog; the user stays on the screen with no message.
        activity.observeCalibrationEvent();
    }

    @Override
    public void onSuccess(String xml) {
        Logger.debug(xml);
        if (xml.equals("disabled")) {
            activity.observeCalibrationEvent();

            CircleDialog.Builder builder = new CircleDialog.Builder(activity);
            builder.d(activity.getString(R.string.change_pass_err_title));
            builder.c(activity.getString(R.string.cannot_change_password));

            builder.a(activity.getString(R.string.button_ok), new CannotChangeClickListener(this));
            builder.b(false);
            builder.a(false);
            builder.b();
        } else {
            //设置需要用户鉴权以后，请通过能否访问  /AuthChk 接口 确定用户是否已经鉴权
            String APIURL = "https://" + AppState.instance.getHost() + "/AuthChk?_=" + System.currentTimeMillis();
            HttpClient.get(APIURL, new AuthCheckCallback(this));
        }
    }
}
