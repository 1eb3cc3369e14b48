/*
 * Package-private static helpers that forward a call, addressed by device MAC, device id, product
 * id and method name, to HiotCallMethodUtils. sendArrayRequest and sendObjectRequest differ only
 * in the JSON payload type and take an IotCallback. sendSyncRequest instead returns the reply as a
 * String.
 */
package com.gallanor.hiotservice.api;

import com.gallanor.hiotservice.utils.HiotCallMethodUtils;
import com.gallanor.miotservice.callback.IotCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class HiotApi {
    private static final String TAG = "HiotApi";

    static <T> void sendArrayRequest(String deviceMac, String deviceId, String productId, String method, JSONArray jo, IotCallback<T> iotCallback) {
        HiotCallMethodUtils.invokeFwServiceWithArray(deviceMac, deviceId, productId, method, jo, iotCallback);
    }

    static <T> void sendObjectRequest(String deviceMac, String deviceId, String productId, String method, JSONObject jo, IotCallback<T> iotCallback) {
        HiotCallMethodUtils.invokeFwServiceWithObject(deviceMac, deviceId, productId, method, jo, iotCallback);
    }

    static <T> String sendSyncRequest(String deviceMac, String deviceId, String productId, String method, JSONObject jo) {
        return HiotCallMethodUtils.invokeFwServiceWithObjectSync(deviceMac, deviceId, productId, method, jo);
    }
}
