/*
 * Adapts the Umeng analytics SDK to the Platform interface. init stores the context that every
 * event call uses, and it turns on SDK logging if debug mode was set earlier, so setDebugMode must
 * come before init to affect it. Event methods forward to MobclickAgent, turning maps and JSON
 * objects into strings first.
 */
package com.mi.print.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.gallanor.collect.Platform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMPlatform implements Platform {
    private Context context;
    private static final String TAG = "UMPlatform";
    /**
     * This flag is read only inside init, so changing it after init has no effect on logging.
     */
    private boolean logEnabled = false;
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String MAC_KEY = "mac";

    @Override
    public void setUserId(String userId) {

    }

    /**
     * Builds a JSON string with the device id and MAC address, or null on failure.
     */
    private String buildDeviceInfo(Context context) {
        // Any exception from DeviceConfig or JSON building is caught, and the method returns null,
        // which is then logged as the text "null".
        try {
            JSONObject object = new JSONObject();
            object.put(DEVICE_ID_KEY, DeviceConfig.getDeviceIdForGeneral(context));
            object.put(MAC_KEY, DeviceConfig.getMac(context));
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        logEnabled = isDebug;
    }

    @Override
    public void onEvent(String eventId) {
        // context is set only by init, so any event sent before init passes a null context.
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEventWithLabel(String eventId, String eventLabel) {
        MobclickAgent.onEvent(context, eventId, eventLabel);
        try {
            // only checks that the label parses as JSON
            JSONObject jsonObject = new JSONObject(eventLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventWithParams(String eventId, Map<Object, Object> map) {
        // The map is serialized to JSON and sent as the event's label string.
        JSONObject jsonObject = new JSONObject(map);
        MobclickAgent.onEvent(context, eventId, jsonObject.toString());
    }

    @Override
    public String getName() {
        return "Umeng";
    }

    @Override
    public String getAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // startDebugLog reads the context field, so it runs only after the assignment above.
        if (logEnabled) startDebugLog();
    }

    @Override
    public void flush() {

    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void startDebugLog() {
        UMConfigure.setLogEnabled(true);
        // The no-argument Handler binds to the calling thread's Looper, so the device info is
        // built on a later pass of that thread's loop, not during init itself.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String deviceInfo = buildDeviceInfo(context);
                Log.d(TAG, "deviceInfo: " + deviceInfo);
            }
        });
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onEventJson(String eventId, JSONObject jsonObject) {
        MobclickAgent.onEvent(context, eventId, jsonObject.toString());
    }
}
