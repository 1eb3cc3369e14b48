/*
 * Fetches the device configuration for an app by a signed GET, passing app name, platform and
 * version as query parameters. The result reaches the callback as a DeviceConfigEntity.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.communication.entity.deviceconfig.DeviceConfigEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;
import com.gallanor.network.HttpClient;

import java.util.Map;

public class DeviceConfigInterfaceUtils extends HttpInterfaceUtils {
    private static String deviceConfigPath = "/v1/c/res/app/device_config/";

    public static void getDeviceConfig(String appName, String appVersion, HtCallback<DeviceConfigEntity> callback) {
        HttpClient.enqueue(new SignatureHttpSetting() {
            @Override
            public String address() {
                return getDeviceConfigPath();
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                // Builds on the base query map. platform is always the fixed string android, while
                // name and version come from the caller.
                Map<String, Object> params = super.queryParameter();
                params.put("app_name", appName);
                params.put("platform", "android");
                params.put("app_version", appVersion);

                return params;
            }
        }, callback, true);
    }

    /**
     * Package-private accessor for the config path.
     */
    static String getDeviceConfigPath() {
        return deviceConfigPath;
    }
}
