/*
 * Sends analytics events through the Sensors analytics SDK. initApplication starts that SDK with
 * logging switched by the debug flag, and every other method uses the SDK's shared instance, so
 * initApplication has to run first.
 */
package com.garrora.monkey.lib_sdk;

import android.content.Context;
import android.util.ArrayMap;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's analytics events, sent through the Sensors analytics SDK. No report server is
 * configured, so events are only kept by that SDK.
 */
public class SensorsHelper {
    public static void initApplication(Context context, boolean debug, boolean autoTrack) {
        SAConfigOptions options = new SAConfigOptions("");
        options.enableLog(debug);
        SensorsDataAPI.startWithConfigOptions(context, options);
    }

    public static void enableDataCollect() {
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public static void registerSuperProperties(JSONObject properties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }

    public static void onCommonEvent(String event) {
        SensorsDataAPI.sharedInstance().track(event);
    }

    /**
     * Copies the map's entries into a JSONObject and tracks the event with them as its properties.
     */
    public static void onCommonEvent(String event, ArrayMap<String, Object> params) {
        JSONObject properties = new JSONObject();
        // JSONObject.put throws for a null key or a NaN or infinite number. The catch stops
        // copying at that entry, and the event is still tracked with the entries put before it.
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
