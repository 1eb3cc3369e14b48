/*
 * React Native module, exposed as "HTIOTDevice", that lets JavaScript work with the current IoT
 * device. getConstants publishes a snapshot of the device stored as JSON in shared preferences as
 * a "device" map. JavaScript can pass that map back to callMethod, which uses only its "did" to
 * send a named method with JSON params through IotApi. getDeviceFirmwareVersion reads the same
 * stored device and reports whether its firmware is the latest. Both asynchronous methods settle
 * their Promise from IotApi callbacks, turning numeric error codes into strings.
 */
package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HTIOTDevice extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HTIOTDevice(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "HTIOTDevice";
    }

    @ReactMethod
    public void callMethod(ReadableMap device, String method, ReadableMap params, Promise promise) {
        try {
            // Params reach the device as JSON built from the map's contents. If that fails, the
            // promise is rejected with code "-1".
            JSONObject json = new JSONObject(new JSONObject(params.toHashMap()).toString());

            // device must contain a string "did", which is the "did" that getConstants exports,
            // and the device's raw result string is resolved as is.
            IotApi.callMethod(device.getString("did"), method, json, new IotCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    promise.resolve(result);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // Error codes go to JavaScript as strings, e.g. code 3 becomes "3", matching
                    // the "-1" used for JSON errors.
                    promise.reject(String.valueOf(code), errorMsg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject("-1", e.getMessage());
        }
    }

    /**
     * React Native reads these constants when it exports the module, so they reflect the device
     * stored at that moment.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        String deviceJson = (String) new SharedPreferencesHelper("share_preferences_file").get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");

        AbstractDevice device = new Gson().fromJson(deviceJson, AbstractDevice.class);

        final Map<String, Object> constants = new HashMap<>();
        Map<String, Object> deviceMap = new HashMap<>();
        // With no stored device, JavaScript still gets a "device" key, holding an empty map, so
        // reading device.did gives undefined instead of failing.
        if (device == null) {
            constants.put("device", deviceMap);
            return constants;
        }
        deviceMap.put("did", device.getDeviceId());
        deviceMap.put("model", device.getDeviceModel());
        deviceMap.put("name", device.getName());
        deviceMap.put("mac", device.getAddress());
        // localip, latitude and longitude come from the wrapped Device, so a stored device needs
        // that Device and its connection info.
        deviceMap.put("localip", device.getDevice().getConnectionInfo().getHost());
        deviceMap.put("latitude", device.getDevice().getLatitude());
        deviceMap.put("longitude", device.getDevice().getLongitude());
        deviceMap.put("isOnline", device.isOnline());
        // is_shared is true only when the ownership is OTHERS, that is, the device belongs to
        // another account.
        deviceMap.put("is_shared", device.getOwnership() == Device.Ownership.OTHERS);

        Map<String, Object> extra = new HashMap<>();
        // fw_version is whatever the device's extra holds under that key, while mcu_version is
        // always an empty string.
        extra.put("fw_version", device.getDevice().getExtra().get("fw_version"));
        extra.put("mcu_version", "");

        deviceMap.put("extra", extra);

        constants.put("device", deviceMap);

        return constants;
    }

    @ReactMethod
    public void getDeviceFirmwareVersion(ReadableMap readableMap, Promise promise) {
        // The device comes from shared preferences, as in getConstants, not from the readableMap
        // argument.
        String deviceJson = (String) new SharedPreferencesHelper("share_preferences_file").get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        AbstractDevice abstractDevice = new Gson().fromJson(deviceJson, AbstractDevice.class);

        IotApi.queryFirmwareInfo(abstractDevice, new DeviceManager.QueryFirmwareHandler() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                promise.reject(String.valueOf(errorCode), errorMsg);
            }

            @Override
            public void onSucceed(MiotFirmware miotFirmware) {
                // Resolves with a map such as {isLatest: false, curr: "1.0.3"}; the newer
                // version's number is not included.
                boolean isLatest = miotFirmware.isLatestVersion();

                WritableNativeMap result = new WritableNativeMap();
                result.putBoolean("isLatest", isLatest);
                result.putString("curr", miotFirmware.getCurrentVersion());
                promise.resolve(result);
            }
        });
    }
}
