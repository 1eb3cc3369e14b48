/*
 * Opens the MiotManager SDK on a background thread and reports the outcome through a local
 * broadcast. doInBackground installs the app id and key before calling open(), and returns its
 * code. onPostExecute runs on the main thread and sends either the success or the failure action.
 * Receivers must be registered with the same LocalBroadcastManager to hear it.
 */
package com.gallanor.miotservice;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.constant.AppConfig;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.config.AppConfiguration;
import com.lanvirel.common.exception.MiotException;

public class MiotOpenTask extends AsyncTask<Void, Void, Integer> {
    private static final String logTag = "MiotOpenTask";

    private Context context;

    private LocalBroadcastManager broadcastManager;

    public MiotOpenTask(Context context) {
        this.context = context;
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }


    @Override
    protected Integer doInBackground(Void... voids) {
        AppConfiguration appConfig = new AppConfiguration();
        appConfig.setAppId(AppConfig.appId);
        appConfig.setAppKey(AppConfig.appKey);

        // The configuration must be set before open(), which depends on it.
        MiotManager.getInstance().setAppConfig(appConfig);

        int channel = MiotManager.getInstance().open();

        LogUtils.e("channel",channel + "-------------------------------");
        return channel;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        LogUtils.e(logTag, "MiotOpen result: " + result);
        // Starts as the failure action and is replaced only when the result is 0.
        Intent intent = new Intent("con.gallanor.miauth.BIND_SERVICE_FAILED");
        // Only 0 counts as success. If enableLanCtrl throws, the stack trace is printed and the
        // success action is still sent.
        if (result == 0) {
            try {
                MiotManager.getDeviceManipulator().enableLanCtrl(false);
            } catch (MiotException e) {
                e.printStackTrace();
            }
            intent = new Intent("con.gallanor.miauth.BIND_SERVICE_SUCCEED");
        }

        broadcastManager.sendBroadcast(intent);
    }
}
