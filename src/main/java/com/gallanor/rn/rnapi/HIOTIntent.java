/*
 * React Native module, exposed to JavaScript as "HIOTIntent", that opens native screens. One
 * method rebuilds the stored current device from JSON in shared preferences and routes to the
 * device OTA screen through ARouter, with that device attached as a parcelable extra. The other
 * starts an activity named by its class name from the current foreground activity and passes it a
 * params string.
 */
package com.gallanor.rn.rnapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.lanvirel.common.abstractdevice.AbstractDevice;

public class HIOTIntent extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HIOTIntent(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "HIOTIntent";
    }

    @ReactMethod
    public void intentDeviceOtaActivity() {
        // Reads the same current-device key and file that HTIOTDevice uses, so both modules act on
        // one stored device.
        String deviceJson = (String) new SharedPreferencesHelper("share_preferences_file").get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");

        AbstractDevice device = new Gson().fromJson(deviceJson, AbstractDevice.class);

        ARouter.getInstance()
                .build("/connect_device/activity/DeviceOtaActivity").withParcelable("intent_key_team_mi_device", device)
                .navigation();
    }

    @ReactMethod
    public void startActivityFromJS(String activityName, String params) {
        try {
            Activity currentActivity = getCurrentActivity();
            // With no foreground activity the call does nothing, and JavaScript gets no error.
            if(currentActivity != null) {
                Log.e("toActivity", activityName);
                // activityName must be a fully qualified class name, e.g.
                // "com.example.app.MainActivity"; a short name throws ClassNotFoundException.
                Class aimClass = Class.forName(activityName);
                // 实例化一个Intent对象，参数1是Context(对activity进行包装)，参数2是一个class对象
                Intent intent = new Intent(currentActivity, aimClass);
                // The target receives the caller's params as one string under the "params" extra,
                // unparsed.
                intent.putExtra("params", params);
                // 通过Intent启动目标页面。
                currentActivity.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            // An unknown class reaches JavaScript as an illegal-argument exception carrying the
            // lookup message.
            throw new JSApplicationIllegalArgumentException(
                    "不能打开Activity : " + e.getMessage());
        }
    }
}
