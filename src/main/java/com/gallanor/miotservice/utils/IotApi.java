/*
 * Thin entry point for device RPCs and spec operations. The array and object variants pass
 * straight through to CallMethodUtils, which builds and sends the request, and the deprecated spec
 * methods delegate to SpecForRNUtils. In the generic variants the callback chooses the result
 * type, while the legacy and spec variants fix it to String.
 */
package com.gallanor.miotservice.utils;

import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小米物联网后台API
 * 例如某个服务(siid)的某个方法(aiid)的参数为("prop_4", true, "prop_5", 3)
 * 则要传入为：["prop_4", true, "prop_5", 3]
 */
public class IotApi {
    private static final String LOG_TAG = "MiotApi";

    public static <T> void callWithArrayParams(String deviceId, String methodName, JSONArray params, IotCallback<T> callback) {
        // Nothing is checked or changed here; the method name and params reach the JSON envelope
        // exactly as given.
        CallMethodUtils.invokeRpcWithArray(deviceId, methodName, params, callback);
    }

    public static <T> void callWithObjectParams(String deviceId, String methodName, JSONObject params, IotCallback<T> callback) {
        CallMethodUtils.invokeRpcWithObject(deviceId, methodName, params, callback);
    }

    /**
     * Package-private and otherwise identical to callWithArrayParams, with the callback fixed to
     * String. callWithObjectParamsLegacy mirrors callWithObjectParams the same way.
     */
    @Deprecated
    static void callWithArrayParamsLegacy(String deviceId, String methodName, JSONArray params,
                                    IotCallback<String> callback) {
        CallMethodUtils.invokeRpcWithArray(deviceId, methodName, params, callback);
    }

    @Deprecated
    static void callWithObjectParamsLegacy(String deviceId, String methodName, JSONObject params,
                                    IotCallback<String> callback) {
        CallMethodUtils.invokeRpcWithObject(deviceId, methodName, params, callback);
    }

    /**
     * 设置特征值
     * @param deviceId 设备deviceId
     * @param serviceId 服务id
     * @param propList 特征值：值，键值对
     * @param callback 返回的结果回调
     */
    @Deprecated
    public static void invokeSpecWithMap(String deviceId, int serviceId, Map<String, Object> propList,
                                  IotCallback<String> callback) {
        // Delegates with serviceId and the property map unchanged.
        SpecForRNUtils.setProperties(deviceId, serviceId, propList, callback);
    }

    /**
     * 获取特征值
     * @param deviceId 设备deviceId
     * @param serviceId 服务id
     * @param propList 特征名称
     * @param callback 返回的结果回调
     */
    @Deprecated
    public static void invokeSpecWithStringArray(String deviceId, int serviceId, String[] propList,
                                          IotCallback<String> callback) {
        // Delegates with serviceId and the name array unchanged.
        SpecForRNUtils.getProperties(deviceId, serviceId, propList, callback);
    }

    /**
     * 执行操作
     * @param deviceId 设备deviceId
     * @param siid 服务id
     * @param aiid 操作特征id
     * @param params Array类型的参数列表
     * @param callback 返回的结果回调
     */
    @Deprecated
    public static void invokeSpecWithParams(String deviceId, int siid, int aiid, List<Object> params,
                                     IotCallback<String> callback) {
        // params.toString() runs before delegating, so params must be non-null.
        LogUtils.e("params==>" + params.toString());
        SpecForRNUtils.invokeActionByName(deviceId, siid, aiid, params, callback);
    }
}
