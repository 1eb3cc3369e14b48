/*
 * Static entry that forwards each call unchanged: device method calls, spec actions and property
 * reads and writes, each addressed by did, go to com.gallanor.miotservice.utils.IotApi, and the
 * device list, rename and firmware query go to the MiDeviceManager singleton. Every method returns
 * void, so results arrive only through the callback or handler passed in.
 */
package com.gallanor.miotservice.api;

import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Public entry to the MIoT calls for code outside this module: RPC methods and spec actions and
 * properties of one device, and the account's device list, device names and firmware.
 */
public class IotApi {
    /**
     * The two callMethod overloads differ only in the type of params, so a null params argument
     * needs a cast to pick one.
     */
    public static <T> void callMethod(String did, String method, JSONObject params, IotCallback<T> callback) {
        com.gallanor.miotservice.utils.IotApi.callWithObjectParams(did, method, params, callback);
    }

    public static <T> void callMethod(String did, String method, JSONArray params, IotCallback<T> callback) {
        com.gallanor.miotservice.utils.IotApi.callWithArrayParams(did, method, params, callback);
    }

    /**
     * siid and aiid are passed through as given; no range check happens here.
     */
    public static void doAction(String did, int siid, int aiid, List<Object> params, IotCallback<String> callback) {
        com.gallanor.miotservice.utils.IotApi.invokeSpecWithParams(did, siid, aiid, params, callback);
    }

    public static void getProperties(String did, int siid, String[] piids, IotCallback<String> callback) {
        com.gallanor.miotservice.utils.IotApi.invokeSpecWithStringArray(did, siid, piids, callback);
    }

    public static void setProperties(String did, int siid, Map<String, Object> values, IotCallback<String> callback) {
        com.gallanor.miotservice.utils.IotApi.invokeSpecWithMap(did, siid, values, callback);
    }

    /**
     * Each of the three device-manager calls goes to the singleton's method with the 2 suffix,
     * reporting through the given handler.
     */
    public static void getDeviceList(DeviceManager.DeviceHandler handler) {
        MiDeviceManager.getInstance().getRemoteAllDeviceList2(handler);
    }

    public static void renameDevice(AbstractDevice device, String name, CompletionHandler handler) {
        MiDeviceManager.getInstance().renameDevice2(device, name, handler);
    }

    public static void queryFirmwareInfo(AbstractDevice device, DeviceManager.QueryFirmwareHandler handler) {
        MiDeviceManager.getInstance().queryFirmwareInfo2(device, handler);
    }
}
