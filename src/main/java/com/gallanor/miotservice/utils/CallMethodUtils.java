/*
 * Sends a device RPC to the open-app HTTP endpoint. The two public methods wrap a method name and
 * its parameters in a JSON envelope, and sendRpcRequest adds the stored People's credentials and
 * posts everything as a form. The callback is handed to HttpClient, so the outcome arrives from
 * there. When no People is stored, the call fails at once with -1 and nothing is sent.
 */
package com.gallanor.miotservice.utils;

import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.constant.AppConfig;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.ContentType;
import com.gallanor.network.setting.HttpSettings;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.people.People;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现mi-iot的网络标准请求
 */
public class CallMethodUtils {

    private static final String LOG_TAG = "CallMethodUtils";

    /**
     * 使用Array类型的参数params传递
     * @param deviceId 设备deviceId
     * @param method 方法名称
     * @param params Array类型的参数列表（没有参数可以传空值）
     * @param callback 返回的结果回调
     */
    public static <T> void invokeRpcWithArray(String deviceId, String method, JSONArray params, IotCallback<T> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("did", deviceId);
            // The envelope holds did, a constant id "1", method and params; did is also the last
            // URL segment. A JSONException is only printed, and the request still goes out with
            // the fields put so far.
            json.put("id", "1");
            json.put("method", method);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRpcRequest(deviceId, callback, json);
    }

    /**
     * 使用Object类型的参数params传递
     * @param deviceId 设备deviceId
     * @param method 方法名称
     * @param params Object类型的的参数列表（没有参数可以传空值）
     * @param callback 返回的结果回调
     */
    public static <T> void invokeRpcWithObject(String deviceId, String method,
                                               JSONObject params, IotCallback<T> callback) {
        // Same envelope as invokeRpcWithArray; the only difference is that params is an object
        // rather than an array.
        JSONObject json = new JSONObject();
        try {
            json.put("did", deviceId);
            json.put("id", "1");
            json.put("method", method);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRpcRequest(deviceId, callback, json);
    }

    private static <T> void sendRpcRequest(String deviceId, IotCallback<T> callback, JSONObject json) {
        People people = MiotManager.getPeople();
        if (people == null) {
            LogUtils.e(LOG_TAG, "people == null");
            callback.onFailure(-1, "people == null");
            return;
        }

        String urlOauth = "/device/rpc/";
        String urlLinked = "/home/rpc/";
        String baseUrl = AppConfig.openAppUrl;
        String completeUrl;
        // OAuth people use /device/rpc/ and others /home/rpc/. For deviceId "42" an OAuth login
        // posts to openAppUrl + "/device/rpc/42".
        if (people.isOauth()) {
            completeUrl = baseUrl + urlOauth + deviceId;
        } else {
            LogUtils.e(LOG_TAG, "people != null is " + (people != null));
            completeUrl = baseUrl + urlLinked + deviceId;
        }

        // Locale.toString joins parts with underscores, so zh_CN becomes zh-CN here.
        String language = Locale.getDefault().toString().replace("_", "-");
        Map<String, String> params = new HashMap<>();
        params.put("clientId", Long.toString(AppConfig.appId));
        // Credentials are read from the stored People on every call, so a newer login is used
        // without extra state.
        params.put("accessToken", people.getAccessToken());
        params.put("macKey", people.getMacKey());
        params.put("macAlgorithm", people.getMacAlgorithm());
        params.put("locale", language);
        // The whole envelope travels as the string value of the data form field.
        params.put("data", json.toString());

        HttpClient.enqueue(new HttpSettings(completeUrl, "POST") {
            @Override
            public ContentType contentType() {
                // Parameters are sent form-encoded in the body rather than as JSON.
                return ContentType.BODY_FORM;
            }
        }.addBodyParams(params), callback);
    }
}
