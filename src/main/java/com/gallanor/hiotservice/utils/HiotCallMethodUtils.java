/*
 * Wraps the HIoT device cloud REST endpoints as static calls. Each method builds an anonymous
 * SignatureHiotSetting that supplies a path constant, an HTTP verb and the auth from HIotConfig,
 * plus query parameters for GET or a body map for POST and PUT when the endpoint takes any, and
 * hands it to HttpClient. Most methods enqueue the request and pass the caller's IotCallback
 * straight through. invokeFwService and sendRrpc instead wrap the callback to check the response
 * envelope and convert the payload with parseResponse. The blocking variants use
 * HttpClient.execute and return text, or a parsed OtaTaskResult, on the calling thread.
 */
package com.gallanor.hiotservice.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gallanor.comres.device.DeviceEntity;
import com.gallanor.comres.iot.hiot.RRPC;
import com.gallanor.comres.iot.hiot.OtaTaskResult;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.utils.EncodeUtils;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.setting.SignatureHiotSetting;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state: every request is rebuilt from scratch. The path constants are relative,
 * each ends with a slash, and they are returned unchanged from address(). Two calls can share a
 * path and differ only in verb or parameters, so changing a constant affects every method that
 * returns it.
 */
public class HiotCallMethodUtils {
    private static final String logTag = "HiotCallMethodUtils";
    //查询是否已绑定
    public static final String hasBindPath = "/v1/c/device/has_bind/";
    //调用设备服务
    public static final String invokeFwServicePath = "/v1/c/device/comm/invoke_fw_service_v1/";
    //查询设备信息
    public static final String detailPath = "/v1/c/device/detail/";
    //重置设备
    public static final String resetPath = "/v1/c/device/reset/";
    //获取允许分享类型
    public static final String allowSharePath = "/v1/c/device/allow_share/";
    //接受管理模式转移
    public static final String managementAcceptPath = "/v1/c/device/management_accept/";
    //创建绑定key
    public static final String bindKeyPath = "/v1/c/user/bindkey/";
    //客户端修改设备信息接口
    public static final String infoPath = "/v1/c/device/info/";
    //自动分享状态开启
    public static final String autoSharePath = "/v1/c/device/auto_share/";
    //远程调用设备接口
    public static final String rrpcPath = "/v1/c/device/comm/rrpc/";
    //绑定设备
    public static final String bindPath = "/v1/c/device/bind/";
    //设置允许分享类型
    public static final String setAllowSharePath = "/v1/c/device/set_allow_share/";
    //设备列表
    public static final String devicePath = "/v1/c/device/";
    //设备分类
    public static final String categoryPath = "/v1/c/device/category/";
    //查询身份令牌是否有效
    public static final String bindKeyCheckPath = "/v1/c/user/bindkey/check/";
    //查询是否有新设备
    public static final String newDevicePath = "/v1/c/device/new/";
    //设备任务
    public static final String deviceJobPath = "/v1/c/hiot/device/job/";
    //分享
    public static final String sharePath = "/v1/c/device/share/";
    //取消分享
    public static final String shareCancelPath = "/v1/c/device/share/cancel/";
    //查询分享消息
    public static final String shareMsgPath = "/v1/c/device/share/msg/";
    //处理分享回复
    public static final String shareMsgReplyPath = "/v1/c/device/share/msg/reply/";
    //清除新设备
    public static final String newDeviceClearPath = "/v1/c/device/new/clear/";
    //检查OTA升级
    public static final String otaPath = "/v1/c/hiot/device/ota/";
    //确认OTA升级
    public static final String otaConfirmPath = "/v1/c/hiot/device/ota/confirm/";
    //获取OTA升级的进度信息
    public static final String otaProgressPath = "/v1/c/hiot/device/ota/progress/";
    //管理模式转移的申请
    public static final String managementTransferPath = "/v1/c/device/management_transfer/";
    //查询分享次数和状态
    public static final String shareStatPath = "/v1/c/device/share/stat/";
    //分享用户搜索
    public static final String shareUidSearchPath = "/v1/c/device/share/uid_search/";
    //申请分享
    public static final String shareApplyPath = "/v1/c/device/share/apply/";
    //批量回复分享申请
    public static final String shareBatchCheckApplyPath = "/v1/c/device/share/batch_check_apply/";
    //回答单个分享申请
    public static final String shareCheckApplyPath = "/v1/c/device/share/check_apply/";
    //解绑设备
    public static final String unbindPath = "/v1/c/device/unbind/";
    /**
     * The one Gson instance that parseResponse uses for every callback type other than String.
     * Gson instances are thread-safe, so callbacks that complete at the same time can share it.
     */
    protected static final Gson gson = new Gson();

    /**
     * 查询是否绑定
     *
     * @param did did
     */
    public static <T> void queryBindState(String did, IotCallback<T> callback) {
        // The did travels as a GET query parameter. The caller's callback is handed to HttpClient
        // unchanged, so converting the response is left entirely to that callback.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return hasBindPath;
            }

            @Override
            public AuthEntity auth() {
                // HIotConfig.getAuthInfo() runs each time HttpClient asks for auth, not when
                // queryBindState is called. Changing the auth config between calling and sending
                // therefore affects the request. Every request in this class follows the same
                // pattern.
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                // GET requests in this class carry their data only through queryParameter. The
                // POST and PUT requests use body instead.
                return "GET";
            }
        }, callback);
    }

    /**
     * 调用设备服务
     *
     * @param productKey 产品key
     * @param deviceName 设备名称
     * @param identifier id
     * @param args       传递参数
     */
    public static <T> void invokeFwService(String productKey, String deviceName, String identifier, String args, IotCallback<T> callback) {
        // Unlike the pass-through calls, the caller's callback is wrapped in an IotCallback typed
        // as String. The response text can then be checked for its code before being converted for
        // the caller.
        HttpClient.enqueue(
                new SignatureHiotSetting() {

                    @Override
                    public Map<String, Object> body() {
                        // args is already a string, so structured arguments must be serialized by
                        // the caller before they go into the POST body, as the WithArray and
                        // WithObject variants do with toString().
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("product_key", productKey);
                        params.put("device_name", deviceName);
                        params.put("identifier", identifier);
                        params.put("args", args);
                        return params;
                    }

                    @Override
                    public String address() {
                        return invokeFwServicePath;
                    }

                    @Override
                    public AuthEntity auth() {
                        return HIotConfig.getAuthInfo();
                    }

                    @Override
                    public String method() {
                        return "POST";
                    }
                },
                new IotCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Text that is not valid JSON throws here. The catch below reports it
                            // as onFailure(-1, exception text).
                            JSONObject jsonObject = new JSONObject(response);
                            // A JSON body with no code field is treated as a communication failure
                            // and reported as -1 with a fixed message.
                            if (jsonObject.has("code")) {
                                int code = jsonObject.getInt("code");
                                // getString throws when message is missing, so a body that has a
                                // code but no message ends in the catch, even when code is 0.
                                String message = jsonObject.getString("message");
                                // Example: {"code":0,"message":"ok","result":{...}} is
                                // re-serialized and converted to the caller's T.
                                // {"code":5,"message":"busy"} becomes onFailure(5, "busy").
                                if (code == 0) {
                                    // parseResponse receives the whole envelope, not just a result
                                    // field. T must therefore model the full response, or be
                                    // String.
                                    String result = jsonObject.toString();
                                    callback.onSuccess(parseResponse(callback, result));
                                } else {
                                    callback.onFailure(code, message);
                                }
                            } else {
                                callback.onFailure(-1, "通信失败");
                            }
                        } catch (Exception e) {
                            // This catch also traps exceptions thrown by parseResponse, such as a
                            // Gson mismatch, and by the caller's own onSuccess. In that case the
                            // caller can see onFailure(-1, ...) after onSuccess has already
                            // started.
                            e.printStackTrace();
                            callback.onFailure(-1, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Transport-level failures reach the caller with their original code and
                        // message.
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 同步方法调用设备服务
     *
     * @param productKey 产品key
     * @param deviceName 设备名称
     * @param identifier id
     * @param args       传递参数
     */
    public static String invokeFwServiceBlocking(String productKey, String deviceName, String identifier, String args) {
        // Builds the same request as invokeFwService, but execute runs it on the calling thread
        // and returns the response text instead of using a callback.
        String result = HttpClient.execute(
                new SignatureHiotSetting() {

                    @Override
                    public Map<String, Object> body() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("product_key", productKey);
                        params.put("device_name", deviceName);
                        params.put("identifier", identifier);
                        params.put("args", args);
                        return params;
                    }

                    @Override
                    public String address() {
                        return invokeFwServicePath;
                    }

                    @Override
                    public AuthEntity auth() {
                        return HIotConfig.getAuthInfo();
                    }

                    @Override
                    public String method() {
                        return "POST";
                    }
                });
        // Null or empty output skips parsing and is returned exactly as received.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt and getString throw when code or message is missing. The exception is
                // caught below, and control falls through to returning the raw text.
                int code = jsonObject.getInt("code");
                jsonObject.getString("message");
                // Only code 0 returns the JSON as re-serialized by JSONObject. Any other code,
                // malformed text or a missing field returns the original text, so callers must
                // read code themselves. Example: {"code":3,"message":"x"} comes back verbatim.
                if (code == 0) {
                    return jsonObject.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 查询设备分类
     */
    public static <T> void queryCategories(IotCallback<T> callback) {
        // Supplies no query parameters and no body; the request consists only of path, verb and
        // auth.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public String address() {
                return categoryPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @NonNull
            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 查询设备详情
     *
     * @param did     did
     * @param ownerId owner_id
     */
    public static <T> void queryDeviceDetail(String did, String ownerId, IotCallback<T> callback) {
        // did and owner_id both go into the query string of a GET request.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                params.put("owner_id", ownerId);
                return params;
            }

            @Override
            public String address() {
                return detailPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";

            }
        }, callback);
    }

    /**
     * 客户端修改设备信息接口
     *
     * @param name  name
     * @param did   did
     * @param model model
     */
    public static <T> void updateDeviceInfo(String name, String did, String model, IotCallback<T> callback) {
        // The body keys are name, did and model, while the method takes them in the order name,
        // did, model. A positional caller must keep name first to avoid swapping the device id
        // with the display name.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("did", did);
                params.put("model", model);
                return params;
            }

            @Override
            public String address() {
                return infoPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 申请分享
     *
     * @param did did
     * @param uid uid
     */
    public static <T> void applyShare(String did, String uid, IotCallback<T> callback) {
        // The did and uid are sent as a POST body to the share-apply path. The result is handed to
        // the caller's callback unchanged.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                params.put("uid", uid);
                return params;
            }

            @Override
            public String address() {
                return shareApplyPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 重置设备
     *
     * @param devices devices
     */
    public static <T> void resetDevices(ArrayList<DeviceEntity> devices, IotCallback<T> callback) {
        // The list of DeviceEntity objects is placed in the PUT body as a single devices entry,
        // and serializing it is left to HttpClient. unbindDevices sends the same shape to another
        // path.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("devices", devices);
                return params;
            }

            @Override
            public String address() {
                return resetPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 是否允许分享
     *
     * @param did did
     */
    public static <T> void queryAllowShare(String did, IotCallback<T> callback) {
        // The did is sent as a query parameter of a GET request.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return allowSharePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 设置允许分享类型
     *
     * @param did did
     */
    public static <T> void setAllowShare(String did, IotCallback<T> callback) {
        // Only did is sent in the POST body.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return setAllowSharePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 发起分享
     *
     * @param model model
     * @param did   did
     * @param uid   uid
     * @param type  分享类型
     */
    public static <T> void createShare(String model, String did, String uid, String type, IotCallback<T> callback) {
        // createShare and queryShares return the same sharePath. POST with a body here, versus GET
        // with query parameters there, decides which operation the server performs.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                params.put("uid", uid);
                params.put("type", type);
                return params;
            }

            @Override
            public String address() {
                return sharePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 查询分享列表
     *
     * @param model  model
     * @param did    did
     * @param status status
     * @param page   page
     * @param size   size
     */
    public static <T> void queryShares(String model, String did, Integer status, Integer page, Integer size, IotCallback<T> callback) {
        // The filter and paging values are boxed Integers, so any of them may be null. Each is put
        // into the query map regardless.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                params.put("status", status);
                params.put("page", page);
                params.put("size", size);
                return params;
            }

            @Override
            public String address() {
                return sharePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 取消分享
     *
     * @param model model
     * @param did   did
     * @param uids  uids
     */
    public static <T> void cancelShare(String model, String did, List<String> uids, IotCallback<T> callback) {
        // The whole uids list goes into the PUT body as one entry, together with model and did.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                params.put("uids", uids);
                return params;
            }

            @Override
            public String address() {
                return shareCancelPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 查询分享消息
     */
    public static <T> void getShareMessages(IotCallback<T> callback) {
        // Sends no parameters at all; the request is defined only by path, verb and auth.
        HttpClient.enqueue(new SignatureHiotSetting() {
            @Override
            public String address() {
                return shareMsgPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 处理分享回复
     *
     * @param model  model
     * @param did    did
     * @param action action
     */
    public static <T> void replyShareMessage(String model, String did, Integer action, IotCallback<T> callback) {
        // action is a boxed Integer sent in the PUT body alongside model and did.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                params.put("action", action);
                return params;
            }

            @Override
            public String address() {
                return shareMsgReplyPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 分享用户搜索
     *
     * @param content content
     */
    public static <T> void searchShareUid(String content, IotCallback<T> callback) {
        // The search text goes into the content query parameter unchanged.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("content", content);
                return params;
            }

            @Override
            public String address() {
                return shareUidSearchPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 绑定设备
     *
     * @param bindKey 身份令牌
     */
    public static <T> void bindDevice(String model, String did, String bindKey, IotCallback<T> callback) {
        // The bind key is sent under the body key token, next to model and did.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                params.put("token", bindKey);
                return params;
            }

            @Override
            public String address() {
                return bindPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 调用设备服务，method作为identifier，args作为参数
     *
     * @param productKey productKey
     * @param deviceName deviceName
     * @param identifier identifier
     * @param method     method
     * @param args       args
     * @param callback   callback
     */
    public static <T> void invokeFwServiceWithArray(String productKey, String deviceName, String identifier, String method, JSONArray args, IotCallback<T> callback) {
        JSONObject argsJSONObject = new JSONObject();
        try {
            argsJSONObject.put("id", "1");
            argsJSONObject.put("method", method);
            argsJSONObject.put("params", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delegates to invokeFwService, passing method in the identifier position and
        // args.toString() as the argument string. Success, failure and conversion therefore follow
        // that method exactly.
        invokeFwService(productKey, deviceName, method, args.toString(), callback);
    }

    /**
     * 调用设备服务，method作为identifier，args作为参数
     *
     * @param productKey productKey
     * @param deviceName deviceName
     * @param identifier identifier
     * @param method     method
     * @param args       args
     * @param callback   callback
     */
    public static <T> void invokeFwServiceWithObject(String productKey, String deviceName, String identifier, String method, JSONObject args, IotCallback<T> callback) {
        JSONObject argsJSONObject = new JSONObject();
        try {
            argsJSONObject.put("id", "1");
            argsJSONObject.put("method", method);
            argsJSONObject.put("params", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same delegation as the array form, except that the argument string is the serialized
        // JSONObject.
        invokeFwService(productKey, deviceName, method, args.toString(), callback);
    }

    /**
     * 同步调用设备服务，method作为identifier，args作为参数
     *
     * @param productKey productKey
     * @param deviceName deviceName
     * @param identifier identifier
     * @param method     method
     * @param args       args
     */
    public static <T> String invokeFwServiceWithObjectSync(String productKey, String deviceName, String identifier, String method, JSONObject args) {
        JSONObject argsJSONObject = new JSONObject();
        try {
            argsJSONObject.put("id", "1");
            argsJSONObject.put("method", method);
            argsJSONObject.put("params", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns whatever invokeFwServiceBlocking returns: re-serialized JSON when code is 0, the
        // raw text otherwise, or null when execute yields null.
        return invokeFwServiceBlocking(productKey, deviceName, method, args.toString());
    }

    /**
     * 远程调用
     *
     * @param deviceName deviceName
     * @param productKey productKey
     * @param msgContent msgContent
     */
    private static <T> void sendRrpc(String deviceName, String productKey, JSONObject msgContent, IotCallback<T> callback) {
        // POSTs a remote call whose msg_content is msgContent encoded as Base64, along with a
        // fixed model value, the device name and a timeout field of 8000. The response is
        // delivered typed as HtResponseEntity<RRPC> and checked before the caller sees it.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                try {
                    // getBytes() encodes the JSON text in the platform default charset before
                    // Base64. If the encoder throws, msg_content is left out of the map and the
                    // request is still sent.
                    params.put("msg_content", SignatureUtils.encodeBase64String(msgContent.toString().getBytes()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.put("model", "Lager");
                params.put("device_name", deviceName);
                params.put("timeout", 8000);
                return params;
            }

            @Override
            public String address() {
                return rrpcPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, new IotCallback<HtResponseEntity<RRPC>>() {
            @Override
            public void onSuccess(HtResponseEntity<RRPC> response) {
                try {
                    // Code 0 only means the server accepted the call. Whether the device answered
                    // is carried separately in result.getSuccess().
                    if (response.getCode() == 0) {
                        RRPC result = response.getResult();
                        // On success the device reply arrives as a Base64 payload. decodePayload
                        // restores the text, and parseResponse then converts that reply, not the
                        // envelope, to T.
                        if (result != null && result.getSuccess()) {
                            String decodeRes = decodePayload(result.getPayloadBase64Byte());
                            callback.onSuccess(parseResponse(callback, decodeRes));
                        } else {
                            // An OFFLINE rrpc code is reported as -300001, so callers can tell it
                            // from other rrpc codes. Those are reported with response.getCode(),
                            // which is 0 on this branch, and the rrpc code as the message.
                            if (result.getRrpcCode().equals("OFFLINE")) {
                                callback.onFailure(-300001, result.getRrpcCode());
                            } else {
                                callback.onFailure(response.getCode(), result.getRrpcCode());
                            }
                        }
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                } catch (Exception e) {
                    // An IOException from decodePayload reaches this catch, as do conversion
                    // errors from parseResponse. Both become onFailure(-1, exception text).
                    e.printStackTrace();
                    callback.onFailure(-1, e.toString());
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // Failures below the envelope level are passed to the caller as they are.
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 解绑定
     *
     * @param devices devices
     */
    public static <T> void unbindDevices(ArrayList<DeviceEntity> devices, IotCallback<T> callback) {
        // Uses the same devices-list body as resetDevices, but sends PUT to the unbind path.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("devices", devices);
                return params;
            }

            @Override
            public String address() {
                return unbindPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 校验绑定key
     *
     * @param pid pid
     * @param key key
     */
    public static <T> void checkBindKey(Integer pid, String key, IotCallback<T> callback) {
        // pid and key are sent as a POST body rather than as query parameters, even though the
        // call only checks a key.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("pid", pid);
                params.put("key", key);
                return params;
            }

            @Override
            public String address() {
                return bindKeyCheckPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 创建绑定key
     *
     * @param pid pid
     */
    public static <T> void createBindKey(Integer pid, IotCallback<T> callback) {
        // Only pid goes in the POST body. The key that comes back is read by the caller's
        // callback, since the response is passed through unconverted.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("pid", pid);
                return params;
            }

            @Override
            public String address() {
                return bindKeyPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }


    /**
     * 批量处理分享申请
     *
     * @param shareIds shareIds
     * @param did      did
     * @param action   action
     */
    public static <T> void batchCheckApply(List<String> shareIds, String did, String action, IotCallback<T> callback) {
        // share_ids carries the whole list, and a single action value with the did is sent next to
        // it. checkShareApply sends one id instead.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("share_ids", shareIds);
                params.put("action", action);
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return shareBatchCheckApplyPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 处理单个分享申请
     *
     * @param shareIds shareIds
     * @param action   action
     */
    public static <T> void checkShareApply(String shareIds, String action, IotCallback<T> callback) {
        // The single id string is sent under share_id, together with the action.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("share_id", shareIds);
                params.put("action", action);
                return params;
            }

            @Override
            public String address() {
                return shareCheckApplyPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 接受管理模式转移
     *
     * @param did          did
     * @param transferCode management_transfer_code
     */
    public static <T> void managementAccept(String did, String transferCode, IotCallback<T> callback) {
        // The transfer code is sent under management_transfer_code, together with the did.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                params.put("management_transfer_code", transferCode);
                return params;
            }

            @Override
            public String address() {
                return managementAcceptPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 自动分享状态开启
     *
     * @param did did
     */
    public static <T> void enableAutoShare(String did, IotCallback<T> callback) {
        // Only did goes in the POST body.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return autoSharePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 查询是否有新设备
     */
    public static <T> void listNewDevices(Integer page, Integer size, IotCallback<T> callback) {
        // page and size are boxed Integers passed as query parameters, so either may be null.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("size", size);
                return params;
            }

            @Override
            public String address() {
                return newDevicePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 查询设备列表
     */
    public static <T> void listDevices(Integer page, Integer size, IotCallback<T> callback) {
        // listDevices and fetchAllDevices return the same devicePath. They differ only in whether
        // page and size are sent.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("size", size);
                return params;
            }

            @Override
            public String address() {
                return devicePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 查询所有设备列表（未分页）
     */
    public static <T> void fetchAllDevices(IotCallback<T> callback) {
        // Sends GET with no query parameters, so no page or size reaches the server.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public String address() {
                return devicePath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 查询设备任务
     *
     * @param did       did
     * @param days      days
     * @param job_state job_state
     */
    public static <T> void queryDeviceJobs(String did, int days, int job_state, IotCallback<T> callback) {
        // days and job_state are primitive ints, so a numeric value is always sent, unlike the
        // boxed paging parameters elsewhere.
        HttpClient.enqueue(new SignatureHiotSetting() {

            // A new map is built on every call, so the @NonNull promise holds.
            @NonNull
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                params.put("days", days);
                params.put("job_state", job_state);
                return params;
            }

            @Override
            public String address() {
                return deviceJobPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 产品ota信息
     *
     * @param deviceName 设备名称
     */
    public static <T> void queryOtaInfo(String deviceName, IotCallback<T> callback) {
        // device_name is the only query parameter.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("device_name", deviceName);
                return params;
            }

            @Override
            public String address() {
                return otaPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 确认OTA升级
     *
     * @param taskId 任务id
     */
    public static <T> void confirmOta(String taskId, IotCallback<T> callback) {
        // task_id goes in the POST body.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("task_id", taskId);
                return params;
            }

            @Override
            public String address() {
                return otaConfirmPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 同步获取OTA升级的进度信息
     *
     * @param taskId 任务id
     */
    public static OtaTaskResult fetchOtaProgressSync(String taskId) {
        // Runs on the calling thread and hands the raw execute text straight to JsonUtil.parseJson
        // as OtaTaskResult. Unlike invokeFwServiceBlocking, it does not check the code first.
        return JsonUtil.parseJson(HttpClient.execute(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("task_id", taskId);
                return params;
            }

            @Override
            public String address() {
                return otaProgressPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }), OtaTaskResult.class);
    }

    /**
     * 获取OTA升级的进度信息
     *
     * @param taskId 任务id
     */
    public static <T> void fetchOtaProgress(String taskId, IotCallback<T> callback) {
        // Same request as fetchOtaProgressSync, but enqueued, with the callback passed through.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("task_id", taskId);
                return params;
            }

            @Override
            public String address() {
                return otaProgressPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * 清除新设备标记
     *
     * @param model model
     * @param did   did
     */
    public static <T> void clearNewDevices(String model, String did, IotCallback<T> callback) {
        // Sends PUT with model and did in the body.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("model", model);
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return newDeviceClearPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "PUT";
            }
        }, callback);
    }

    /**
     * 该接口用于发起管理模式转移的申请
     *
     * @param did did
     */
    public static <T> void startManagementTransfer(String did, IotCallback<T> callback) {
        // Sends POST with only did in the body.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return managementTransferPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback);
    }

    /**
     * 查询分享次数和状态
     */
    public static <T> void queryShareStat(String did, IotCallback<T> callback) {
        // did is the only query parameter of this GET request.
        HttpClient.enqueue(new SignatureHiotSetting() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> params = new HashMap<>();
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return shareStatPath;
            }

            @Override
            public AuthEntity auth() {
                return HIotConfig.getAuthInfo();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * Picks the conversion from the callback's declared type: String.class returns the text
     * untouched, and any other type is parsed by the shared Gson. Example: an IotCallback<String>
     * receives the exact JSON text, while a callback typed as a bean receives that bean filled
     * from matching keys. The cast to T is unchecked and relies on getType agreeing with T.
     */
    public static <T> T parseResponse(Callback<T> callback, String response) throws Exception {
        Type type = callback.getType();
        // An identity check is enough because a Class object is unique per class loader. A
        // parameterized type, such as a generic list, never equals String.class and always goes to
        // Gson.
        if (type == String.class) {
            return (T) response;
        } else {
            return gson.fromJson(response, type);
        }
    }

    /**
     * 解码
     *
     * @param payload payload
     * @return String
     */
    static String decodePayload(String payload) {
        // Decodes the Base64 text with EncodeUtils. An IOException is rethrown through sneakyThrow
        // without wrapping, so this method needs no throws clause, and sendRrpc's catch turns it
        // into a failure callback.
        try {
            return EncodeUtils.decodeBase64(payload);
        } catch (IOException e) {
            // sneakyThrow never returns, because it throws the exception it is given. The throw
            // keyword here only satisfies Java's requirement that this path end without a return
            // value.
            throw sneakyThrow(e);
        }
    }

    // 不包装地重新抛出受检异常
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the original checked exception is thrown as it
        // is. Callers infer E as an unchecked type, which means no throws clause is required.
        throw (E) thrown;
    }
}
