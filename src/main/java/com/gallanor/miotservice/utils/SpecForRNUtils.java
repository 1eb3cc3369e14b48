/*
 * Bridges RN-module requests to cloud HTTP calls that read properties, write properties or invoke
 * an action, and returns each result to the caller as a JSON string. Each package-level entry
 * point first resolves the device through findDevice from the parent class. A private worker then
 * builds an HttpSettings whose headers come from buildHeaders and whose query or body carries
 * dotted "did.siid.id" keys, and enqueues it with HttpClient. Responses are copied into Rn*
 * entities, tagged with the caller's did and siid, serialized with Gson and passed to the
 * IotCallback. Lookup and transport failures arrive as code -1, and an empty property list as -2.
 */
package com.gallanor.miotservice.utils;

import com.google.gson.Gson;
import com.gallanor.comres.rn.RnActionBean;
import com.gallanor.comres.rn.RnGetPropResultOriginEntity;
import com.gallanor.comres.rn.RnPropertyEntity;
import com.gallanor.comres.rn.RnPropertyOriginEntity;
import com.gallanor.comres.rn.RnSetPropParamsEntity;
import com.gallanor.comres.rn.RnSpecEntity;
import com.gallanor.comres.rn.RnSpecOriginEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.DeviceCallback;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.constant.AppConfig;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.base.ContentType;
import com.gallanor.network.setting.HttpSettings;
import com.mi.iot.common.instance.Device;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.people.People;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @deprecated 只是用于RN模块调用，不推荐使用。针对这些数据应该使用{@link SpecUtils}
 *
 */
@Deprecated
public class SpecForRNUtils extends SpecFindDeviceUtils {

    /**
     * "did.siid.iid"
     */
    private static String formatSpecKey(String did, int siid, int iid) {
        // Joins the three parts with dots: did "d1", siid 2 and iid 5 give "d1.2.5". invokeAction
        // sends this string as the action id in the request body.
        return did + "." + siid + "." + iid;
    }

    /**
     * "did.siid.piid"
     */
    private static String formatSpecKeyWithName(String did, int siid, String piid) {
        // Same dotted shape as formatSpecKey, but the last part is taken as a string, so ids from
        // string arrays or map keys can be used without conversion.
        return did + "." + siid + "." + piid;
    }

    /**
     * 多个 "did.siid.piid"，以逗号分隔
     */
    private static String joinSpecKeys(String did, int siid, String[] piids) {
        StringBuilder key = new StringBuilder();
        if (piids.length > 0) {
            for (String piid : piids) {
                key.append(formatSpecKeyWithName(did, siid, piid));
                key.append(",");
            }
        }
        // Each key is appended with a trailing comma, and the last character is cut off here. For
        // example, did "d1", siid 2 and piids {"1","3"} build "d1.2.1,d1.2.3," and return
        // "d1.2.1,d1.2.3".
        return key.substring(0, key.length() - 1);
    }

    /**
     * 构造headers
     */
    private static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token and user id come from the current People object of MiotManager. Without one,
        // the empty map is returned and the request goes out with no headers.
        People people = MiotManager.getPeople();
        if (people == null) {
            LogUtils.e("getHeadMap people == null");
            return headers;
        }
        String accessToken = people.getAccessToken();
        String userId = people.getUserId();
        headers.put("Access-Token", accessToken);
        headers.put("App-Id", String.valueOf(AppConfig.appId));
        headers.put("User-Id", userId);
        headers.put("Spec-NS", "miot-spec-v2");
        headers.put("User-Agent", "mijia-sdk-ua");
        headers.put("Accept-Encoding", "identity");
        return headers;
    }

    /**
     * 通过云端接口查询属性值，结果以json返回
     */
    private static void queryProperties(final String did, Device device, int siid, String[] piids, IotCallback<String> callback) {
        // Builds a GET whose pid query parameter lists every requested property as comma-separated
        // keys. The keys use the id reported by the resolved Device, while the results below are
        // tagged with the caller's did.
        HttpSettings httpSettings = new HttpSettings("https://api.home.mi.com/api/v1/properties", "GET") {
            @Override
            public Map<String, Object> queryParameter() {
                // Adds pid to whatever map the parent's queryParameter returns, so any parameters
                // it already holds are kept.
                Map<String, Object> queryParameterMap = super.queryParameter();
                queryParameterMap.put("pid", joinSpecKeys(device.getDeviceId(), siid, piids));
                return queryParameterMap;
            }

            @Override
            public Map<String, String> headers() {
                return buildHeaders();
            }
        };

        // The response arrives as RnGetPropResultOriginEntity, and its property list drives the
        // JSON handed to the callback.
        HttpClient.enqueue(httpSettings, new Callback<RnGetPropResultOriginEntity>() {
            @Override
            public void onSuccess(RnGetPropResultOriginEntity resultOriginEntity) {
                List<RnPropertyOriginEntity> originEntities = resultOriginEntity.getProperties();
                // An empty property list is reported as failure -2, not as an empty JSON array.
                if (originEntities.size() > 0) {
                    List<RnPropertyEntity> propertyEntities = new ArrayList<>();
                    for (int i = 0; i < originEntities.size(); i++) {
                        RnPropertyOriginEntity originEntity = originEntities.get(i);
                        RnPropertyEntity propertyEntity = new RnPropertyEntity();
                        propertyEntity.setCode(originEntity.getStatus());
                        propertyEntity.setDid(did);
                        // Duration and start are always 0.0, and updateTime is the local clock at
                        // parse time, not a device timestamp.
                        propertyEntity.setDuration(0.0);
                        propertyEntity.setExe_time(originEntity.getExe_time());
                        // Entries are paired with piids by position, so the i-th returned property
                        // is taken to answer piids[i]. Each piid string must parse as an integer,
                        // or parseInt throws NumberFormatException.
                        propertyEntity.setPiid(Integer.parseInt(piids[i]));
                        propertyEntity.setSiid(siid);
                        propertyEntity.setStart(0.0);
                        propertyEntity.setUpdateTime(System.currentTimeMillis());
                        propertyEntity.setValue(originEntity.getValue());
                        propertyEntities.add(propertyEntity);
                    }
                    Gson gson = new Gson();
                    // Produces a JSON array with one RnPropertyEntity per returned property.
                    String result = gson.toJson(propertyEntities);
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(-2, "result is null");
                }
            }

            @Override
            public void onFailed(String error) {
                // Transport errors reach the caller as code -1 with the HTTP client's message.
                callback.onFailure(-1, error);
            }
        }, true);
    }

    /**
     * 调用动作，结果以json返回
     */
    private static void invokeAction(final String did, Device device, final int siid, final int aiid, final List<Object> input, IotCallback<String> callback) {
        // The action id uses the device id of the resolved Device; for example, siid 3 and aiid 2
        // give "<deviceId>.3.2".
        String aid = formatSpecKey(device.getDeviceId(), siid, aiid);
        LogUtils.e(aid);
        // The fields of RnActionBean become the PUT body through toParamMap, so its field names
        // are the body keys.
        final RnActionBean rnActionBean = new RnActionBean();
        rnActionBean.aid = aid;
        rnActionBean.in = input;
        HttpSettings httpSettings = new HttpSettings("https://api.home.mi.com/api/v1/action", "PUT") {
            @Override
            public Map<String, Object> body() {
                return toParamMap(rnActionBean);
            }

            @Override
            public Map<String, String> headers() {
                return buildHeaders();
            }
        };
        HttpClient.enqueue(httpSettings, new Callback<RnSpecOriginEntity>() {
            @Override
            public void onSuccess(RnSpecOriginEntity result) {
                // Copies the cost and timing fields of the response, adds the requested aiid and
                // siid and the caller's did, and fixes miid at 0 and duration and start at 0.0.
                RnSpecEntity specEntity = new RnSpecEntity();
                specEntity.set_oa_rpc_cost(result.get_oa_rpc_cost());
                specEntity.setAiid(aiid);
                specEntity.setCode(result.getStatus());
                specEntity.setDid(did);
                specEntity.setDuration(0.0);
                specEntity.setExe_time(result.getExe_time());
                specEntity.setMiid(0);
                specEntity.setNet_cost(result.getNet_cost());
                specEntity.setOa_cost(result.getOa_cost());
                specEntity.setOtlocalts(result.getOtlocalts());
                specEntity.setOut(result.getOut());
                specEntity.setSiid(siid);
                specEntity.setStart(0.0);
                // The single action result is serialized as one JSON object, not an array.
                String res = new Gson().toJson(specEntity);
                callback.onSuccess(res);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        }, true);
    }

    /**
     * 将bean转成params
     */
    private static Map<String, Object> toParamMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // Reads only fields declared directly on the object's class, not inherited ones;
        // setAccessible lets private fields in. An exception while reading stops the loop and
        // returns the entries gathered so far.
        Field[] fields = obj.getClass().getDeclaredFields();
        try {
            for (Field key : fields) {
                key.setAccessible(true);
                map.put(key.getName(), key.get(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /***
     * 设置Property的值
     * 可以是多个
     */
    private static void setPropertyValues(final String did, Device device, final int siid, final Map<String, Object> value, IotCallback<String> callback) {
        // Sends a PUT to the same properties endpoint used for reads, with one property bean per
        // map entry. Each map key is a property id and becomes "<deviceId>.siid.key".
        HttpSettings httpSettings = new HttpSettings("https://api.home.mi.com/api/v1/properties", "PUT") {
            @Override
            public Map<String, Object> body() {
                RnSetPropParamsEntity propParamsEntity = new RnSetPropParamsEntity();
                // Bean order follows the iteration order of the passed map.
                for (Map.Entry<String, Object> entry : value.entrySet()) {
                    RnSetPropParamsEntity.PropertyBean propertyBean = new RnSetPropParamsEntity.PropertyBean();
                    propertyBean.pid = formatSpecKeyWithName(device.getDeviceId(), siid, entry.getKey());
                    propertyBean.value = entry.getValue();
                    propParamsEntity.addPropertyBean(propertyBean);
                }
                return toParamMap(propParamsEntity);
            }

            @Override
            public ContentType contentType() {
                // The body is sent as a form, not as JSON.
                return ContentType.BODY_FORM;
            }

            @Override
            public Map<String, String> headers() {
                return buildHeaders();
            }
        };

        HttpClient.enqueue(httpSettings, new Callback<RnGetPropResultOriginEntity>() {
            @Override
            public void onSuccess(RnGetPropResultOriginEntity resultOriginEntity) {
                List<RnPropertyOriginEntity> originEntities = resultOriginEntity.getProperties();
                if (originEntities.size() > 0) {
                    List<RnPropertyEntity> propertyEntities = new ArrayList<>();
                    // Each returned entry is converted as in queryProperties: status becomes code,
                    // and the caller's did and siid are attached.
                    for (RnPropertyOriginEntity originEntity : originEntities) {
                        RnPropertyEntity propertyEntity = new RnPropertyEntity();
                        propertyEntity.setCode(originEntity.getStatus());
                        propertyEntity.setDid(did);
                        propertyEntity.setDuration(0.0);
                        propertyEntity.setExe_time(originEntity.getExe_time());
                        propertyEntity.setSiid(siid);
                        propertyEntity.setStart(0.0);
                        propertyEntity.setUpdateTime(System.currentTimeMillis());
                        propertyEntity.setValue(originEntity.getValue());
                        propertyEntities.add(propertyEntity);
                    }
                    String res = new Gson().toJson(propertyEntities);
                    callback.onSuccess(res);
                } else {
                    callback.onFailure(-2, "result is null");
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        }, true);
    }

    /**
     * The request is sent only after findDevice reports the device; a lookup failure becomes code
     * -1 without any HTTP call.
     */
    static void getProperties(final String did, final int siid, final String[] piids, final IotCallback<String> callback) {
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                queryProperties(did, device, siid, piids, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }


    /**
     * Resolves the device, then invokes action aiid of service siid with input as the argument
     * list.
     */
    static void invokeActionByName(final String did, final int siid, final int aiid,
                                   final List<Object> input, final IotCallback<String> callback) {
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                invokeAction(did, device, siid, aiid, input, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }

    /**
     * Resolves the device, then writes every entry of value into service siid in one request.
     */
    static void setProperties(final String did, final int siid, final Map<String, Object> value, final IotCallback<String> callback) {
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                setPropertyValues(did, device, siid, value, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }
}
