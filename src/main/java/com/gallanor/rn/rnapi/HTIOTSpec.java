/*
 * Bridges React Native JavaScript to device spec operations: running an action, reading properties
 * and fetching the spec document. Arguments arrive as ReadableMap or ReadableArray values and are
 * converted into the forms IotApi expects. Each result or error goes back through the JS Promise.
 * getPropertiesValue reshapes the device reply into a JSON array string with one entry per
 * requested property, so JS receives a string to parse rather than a native array.
 */
package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.HttpSettings;
import com.gallanor.rn.utils.SpecParamsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SPEC相关接口
 */

public class HTIOTSpec extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HTIOTSpec(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }


    /**
     * 执行Action
     */
    @ReactMethod
    public void doAction(ReadableMap map, Promise promise) {
        String did = map.getString("did");
        int siid = map.getInt("siid");
        int aiid = map.getInt("aiid");
        // The map must hold an "in" array. JS numbers come out of toArrayList as Double, so every
        // Double is truncated to int before sending, e.g. 2.0 becomes 2 and 2.7 becomes 2; strings
        // and any other values pass through unchanged.
        List requestList = map.getArray("in").toArrayList();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < requestList.size(); i++) {
            if (requestList.get(i) instanceof Double) {
                list.add(((Double) requestList.get(i)).intValue());
            } else if (requestList.get(i) instanceof String) {
                String str = (String) requestList.get(i);
                list.add(str);
            } else {
                list.add(requestList.get(i));
            }
        }
        // The result string is resolved as-is; a failure rejects with the numeric code as the
        // rejection code string and the message.
        IotApi.doAction(
                did,
                siid,
                aiid,
                list,
                new IotCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.info("success==>" + result);
                        promise.resolve(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        promise.reject(String.valueOf(code), message);
                    }
                }
        );
    }

    /**
     * 查询Model参数
     */
    @ReactMethod
    public void getPropertiesValue(ReadableArray properties, Promise promise) {
        // Each entry needs an int "piid". It is kept as a string for the reply, and
        // SpecParamsUtil.getKeyByCode turns it into the key placed in the "get_prop" parameters,
        // in request order. The array needs at least one entry: the device id is read from the
        // first one, and every property is sent to that device.
        int size = properties.size();
        String[] piid_array = new String[size];
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < size; i++) {
            ReadableMap map = properties.getMap(i);
            piid_array[i] = String.valueOf(map.getInt("piid"));
            jsonArray.put(SpecParamsUtil.getKeyByCode(map.getInt("piid")));
        }
        String did = properties.getMap(0).getString("did");
        IotApi.callMethod(
                did,
                "get_prop",
                jsonArray,
                (IotCallback) (size > 1 ? new IotCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects {"code":0,"message":...,"result":[v0,v1,...]} with values
                            // lined up by index with the request; entry i pairs values[i] with
                            // piid_array[i] and request entry i's siid and did. Requesting piids 1
                            // and 2 and getting [true, 5] yields
                            // [{"code":0,"value":true,"piid":"1",...},{"code":0,"value":5,"piid":"2",...}].
                            // A nonzero code rejects with that code and message, and unparsable
                            // JSON rejects with "-1".
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                JSONArray values = jsonObject.getJSONArray("result");
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < values.length(); i++) {
                                    JSONObject propertyObject = new JSONObject();
                                    propertyObject.put("code", 0);
                                    propertyObject.put("value", values.get(i));
                                    propertyObject.put("piid", piid_array[i]);
                                    propertyObject.put("siid", properties.getMap(i).getInt("siid"));
                                    propertyObject.put("did", properties.getMap(i).getString("did"));
                                    jsonArray.put(i, propertyObject);
                                }
                                promise.resolve(jsonArray.toString());
                            } else {
                                promise.reject(code + "", message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promise.reject("-1", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Only the message is passed to reject here, without the numeric code the
                        // other failure paths send.
                        promise.reject(message);
                    }
                } : new IotCallback<HtResponseEntity<String>>() {
                    @Override
                    public void onSuccess(HtResponseEntity<String> result) {
                        // With one property, the entity's result becomes the value of a
                        // one-element array built from request entry 0, in the same shape as the
                        // multi-property reply, so JS reads both cases alike.
                        try {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject propertyObject = new JSONObject();
                            propertyObject.put("code", 0);
                            propertyObject.put("value", result.getResult());
                            propertyObject.put("piid", piid_array[0]);
                            propertyObject.put("siid", properties.getMap(0).getInt("siid"));
                            propertyObject.put("did", properties.getMap(0).getString("did"));
                            jsonArray.put(0, propertyObject);
                            promise.resolve(jsonArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promise.reject(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        promise.reject(String.valueOf(code), message);
                    }
                })
        );
    }

    @ReactMethod
    public void setPropertiesValue(ReadableArray properties, Promise promise) {
    }

    @ReactMethod
    public void getSpecString(String did, Promise promise) {
        // Sends a GET to a fixed spec-instance address and resolves with the unparsed response
        // body; a failure rejects with code "-1" and the client's message. queryParameter defers
        // to the HttpSettings default.
        HttpClient.request(new HttpSettings() {
            @Override
            public String url() {
                return "http://miot-spec.org/miot-spec-v2/instance?type=urn:miot-spec-v2:device:printer:0000A060:gallanor-rmy:1";
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                return super.queryParameter();
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String body) {
                promise.resolve(body);
            }

            @Override
            public void onFailed(String msg) {
                promise.reject("-1", msg);
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return "HTIOTSpec";
    }
}
