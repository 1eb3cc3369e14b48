/*
 * Reads and writes device properties and invokes device actions through the controller manager of
 * MiotManager. Properties and actions are located by their definition description, not by numeric
 * ids. Each public entry point resolves the device with findDevice and hands it to a private
 * worker. The workers turn description strings into Property objects with findProperties, call
 * getPropertiesV2, setPropertiesV2 or invokeActionV2, and translate the handler result for the
 * IotCallback. Failures carry the IotError code, or -1 for device lookup, -200001 for an unknown
 * action, -200002 for an IotException and -200003 for unusable results.
 */
package com.gallanor.miotservice.utils;

import com.google.gson.Gson;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.DeviceCallback;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.network.base.Callback;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.ModifyPropertyHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.lanvirel.api.MiotManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecUtils extends SpecFindDeviceUtils {
    private static String TAG = "SpecUtils";
    /**
     * Descriptions of the printer properties. fetchPrinterStatus requests them by these strings
     * and reads the results back from a map keyed by the same strings.
     */
    private static String PRINTER_STATE_KEY = "printer-state";
    private static String PRINTER_SUB_STATE_KEY = "printer-sub-state";
    private static String PRINTER_STATE_ALERTS_KEY = "printer-state-alerts";
    private static String JOB_TYPE_KEY = "job-type";

    /**
     * 取得打印机状态信息
     */
    private static void fetchPrinterStatus(Device miotBasicDevice, IotCallback<PrinterStatusEntity> callback) {
        try {
            List<String> printerValues = new ArrayList<>();
            printerValues.add(PRINTER_STATE_KEY);
            printerValues.add(PRINTER_SUB_STATE_KEY);
            printerValues.add(PRINTER_STATE_ALERTS_KEY);
            printerValues.add(JOB_TYPE_KEY);
            // Descriptions with no match on the device are dropped by findProperties, so fewer
            // than four properties may be requested.
            List<Property> propertyList = findProperties(miotBasicDevice, printerValues);
            MiotManager.getControllerManager().getPropertiesV2(miotBasicDevice, propertyList, new CommonHandler<List<Property>>() {
                @Override
                public void onSucceed(List<Property> properties) {
                    Map<String, Object> resultMap = new HashMap<>();
                    for (Property property : properties) {
                        // Keys each result by its definition description so the four values can be
                        // looked up by name. If two results share a description, the later one
                        // wins.
                        resultMap.put(property.getDefinition().getDescription(), property);
                    }
                    Property stateProperty = (Property) resultMap.get(PRINTER_STATE_KEY);
                    Integer state = null;
                    // A missing or invalid value leaves state null. The value is cast to Integer,
                    // so a value of another type throws ClassCastException here.
                    if (stateProperty != null && stateProperty.isValueValid()) {
                        state = (Integer) stateProperty.getValue();
                    }
                    Property subStateProperty = (Property) resultMap.get(PRINTER_SUB_STATE_KEY);
                    Integer subState = null;
                    if (subStateProperty != null && subStateProperty.isValueValid()) {
                        subState = (Integer) subStateProperty.getValue();
                    }
                    Property alerts = (Property) resultMap.get(PRINTER_STATE_ALERTS_KEY);
                    String alertString = null;
                    if (alerts != null && alerts.isValueValid()) {
                        alertString = (String) alerts.getValue();
                    }
                    Property jobInfo = (Property) resultMap.get(JOB_TYPE_KEY);
                    // Job type is optional and stays 0 when absent or invalid, whereas state,
                    // sub-state and alerts are required.
                    int jobType = 0;
                    if (jobInfo != null && jobInfo.isValueValid()) {
                        jobType = (int) jobInfo.getValue();
                    }
                    // If any of the three required values is null, the call fails with -200003 and
                    // no partial entity is built.
                    if ((state == null) || (subState == null) || alertString == null) {
                        LogUtils.e(TAG, "获取状态异常");
                        callback.onFailure(-200003, "获取状态异常");
                    } else {
                        PrinterStatusEntity printerStatusEntity = new PrinterStatusEntity(state, subState, alertString, jobType);
                        callback.onSuccess(printerStatusEntity);
                    }
                }

                @Override
                public void onFailed(IotError error) {
                    LogUtils.e(TAG, "onFailed" + error.getMessage());
                    callback.onFailure(error.getCode(), error.getMessage());
                }
            });
        } catch (IotException e) {
            // An IotException thrown while submitting is reported as -200002; failures after
            // submission come through onFailed with the device error code.
            LogUtils.e(TAG, "onFailed IotException = " + e.getMessage());
            e.printStackTrace();
            callback.onFailure(-200002, e.getMessage());
        }
    }

    /**
     * 取得打印机属性信息
     */
    private static void fetchPropertyValues(Device miotBasicDevice, List<String> propertyKeys,
                                            IotCallback<HtResponseEntity> callback) {
        try {
            List<Property> propertyList = findProperties(miotBasicDevice, propertyKeys);
            MiotManager.getControllerManager().getPropertiesV2(miotBasicDevice, propertyList, new CommonHandler<List<Property>>() {
                @Override
                public void onSucceed(List<Property> properties) {
                    Map<String, Object> values = new HashMap<>();
                    // Keeps a returned value only if its description is one of the requested keys.
                    // A duplicate key only overwrites the same map entry.
                    for (Property property : properties) {
                        for (int i = 0; i < propertyKeys.size(); i++) {
                            if (propertyKeys.get(i).equals((property.getDefinition().getDescription()))) {
                                // Values are stored raw, without the isValueValid check used for
                                // printer status.
                                values.put(property.getDefinition().getDescription(), property.getValue());
                            }
                        }
                    }
                    // Success is always wrapped as code 0 with message "ok", even when nothing
                    // matched and the map is empty.
                    HtResponseEntity result = new HtResponseEntity();
                    result.setMessage("ok");
                    result.setCode(0);
                    result.setResult(values);
                    callback.onSuccess(result);
                }

                @Override
                public void onFailed(IotError error) {
                    callback.onFailure(error.getCode(), error.getMessage());
                }
            });
        } catch (IotException e) {
            e.printStackTrace();
            callback.onFailure(-200002, e.getMessage());
        }
    }

    /**
     * 根据属性描述取得设备中对应的property
     */
    private static List<Property> findProperties(Device miotBasicDevice, List<String> propertyKeys) {
        List<Property> properties = new ArrayList<>();
        List<Service> services = miotBasicDevice.getServices();
        List<Property> controllerProperties = new ArrayList<>();
        // Properties of all services are flattened first, so a description is searched across the
        // whole device regardless of service.
        if (services.size() > 0) {
            for (Service service : services) {
                controllerProperties.addAll(service.getProperties());
            }
        }
        if (controllerProperties.size() > 0) {
            // Walks the keys in order and takes the first property whose description equals each
            // key, so the result follows key order. Unmatched keys add nothing, and duplicate keys
            // add the same property again. For example, keys ["a","x","a"] on a device that has
            // only "a" give [a, a].
            for (int i = 0; i < propertyKeys.size(); i++) {
                String key = propertyKeys.get(i);
                for (int j = 0; j < controllerProperties.size(); j++) {
                    Property property = controllerProperties.get(j);
                    if (key.equals(property.getDefinition().getDescription())) {
                        properties.add(property);
                        break;
                    }

                }
            }
        }
        return properties;
    }


    /**
     * 执行action，按参数名称设置action的参数
     */
    private static synchronized <T> void invokeDeviceAction(Device miotBasicDevice, String method, JSONObject params,
                                                            IotCallback<T> callback) {
        // Static synchronized, so concurrent calls are serialized on the SpecUtils class lock
        // while the action is found, its arguments are written and the request is submitted.
        LogUtils.v(TAG, "method = " + method + " params = " + params);
        List<Service> services = miotBasicDevice.getServices();
        List<Action> actions = new ArrayList<>();
        for (Service service : services) {
            actions.addAll(service.getActions());
            LogUtils.v(TAG, "service.getDescription() = " + service.getDescription() + " service.getName() = " + service.getName());
        }
        Action myAction = null;
        // The first action across all services whose description equals method is chosen. That
        // same Action instance is then given the argument values.
        for (Action action : actions) {
            LogUtils.v(TAG, "act.getDescription() = " + action.getDescription() + " act.getAid() = " + action.getAid() + " act.getInstanceID() = " + action.getInstanceID());
            if (action.getDescription().equals(method)) {
                myAction = action;
                break;
            }
        }
        // An unknown action name fails with -200001 before anything is sent.
        if (myAction == null) {
            LogUtils.e(TAG, "没有找到action");
            callback.onFailure(-200001, "No Action " + method);
            return;
        }
        LogUtils.v(TAG, "找到action = action.getDescription() = " + myAction.getDescription() + " action.getAid() = " + myAction.getAid() + " action.getInstanceID() = " + myAction.getInstanceID());
        List<Property> myActionArgs = myAction.getArguments();
        if (actions.size() > 0) {
            // For each argument, a params key equal to its description is applied with setValue.
            // Params keys that match no argument are ignored, and arguments with no matching key
            // are left untouched.
            for (Property arg : myActionArgs) {
                LogUtils.v(TAG, "argument.getDefinition().getDescription() = " + arg.getDefinition().getDescription());
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equals(arg.getDefinition().getDescription())) {
                        try {
                            boolean ret = arg.setValue(params.get(key));
                            // A rejected value is only logged at debug level, and the action is
                            // still invoked.
                            if (!ret) {
                                LogUtils.d(TAG, "无效数据" + key);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        try {
            MiotManager.getControllerManager().invokeActionV2(miotBasicDevice, myAction, new CommonHandler<Action>() {
                @Override
                public void onSucceed(Action action) {
                    List<Property> properties = action.getResults();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Results become one JSON object keyed by description, which parseResult
                        // then converts. For example, a result described as "status" with value 1
                        // gives {"status":1}.
                        for (Property property : properties) {
                            jsonObject.put(property.getDefinition().getDescription(), property.getValue());
                        }
                        final T result = parseResult(callback, jsonObject.toString());
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        // Any JSON or conversion error after a successful call is reported as
                        // -200003.
                        callback.onFailure(-200003, e.getMessage());
                    }
                }

                @Override
                public void onFailed(IotError e) {
                    callback.onFailure(e.getCode(), e.getMessage());
                }
            });
        } catch (IotException e) {
            e.printStackTrace();
            callback.onFailure(-200002, e.getMessage());
        }
    }

    /**
     * 把响应的结果转化为callback的type
     */
    private static <T> T parseResult(Callback<T> callback, String jsonResult) throws Exception {
        LogUtils.v(TAG, "result = " + jsonResult);
        // The callback's declared type picks the conversion. For String, the raw JSON is returned
        // unchanged; for any other type, Gson maps the JSON onto that type.
        Type resultType = callback.getType();
        if (resultType == String.class) {
            return (T) jsonResult;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonResult, resultType);
        }
    }


    /**
     * 设置状态为1
     */
    private static void setDevicePropertiesToOne(Device miotBasicDevice,
                                                 List<String> propertyKeys, IotCallback<HtResponseEntity> callback) {
        // Only properties whose description matches a key are set; unmatched keys are skipped
        // silently.
        List<Property> properties = findProperties(miotBasicDevice,
                propertyKeys);
        for (Property property : properties) {
            // setValue writes 1 onto the Property objects taken from the device before the request
            // is made.
            property.setValue(1);
        }
        try {
            MiotManager.getControllerManager().setPropertiesV2(miotBasicDevice, properties, new ModifyPropertyHandler() {
                @Override
                public void onModifySuccess(List<Property> list) {
                }

                @Override
                public void onModifyFail(List<Property> list) {
                }

                @Override
                public void onFail(IotError iotError) {
                }
            });
        } catch (IotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the device, then reads printer status; a lookup failure is reported as -1.
     */
    public static void getPrinterStatus(String did, IotCallback<PrinterStatusEntity> callback) {
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                fetchPrinterStatus(device, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }

    /**
     * 取得打印机属性
     */
    public static void getPropertyValues(String did, List<String> propertyKeys, IotCallback<HtResponseEntity> callback) {
        // Resolves the device, then returns the requested values keyed by description inside an
        // HtResponseEntity.
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                fetchPropertyValues(device, propertyKeys, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }

    /**
     * 调用action
     *
     * @param did      设备did
     * @param method   动作名称
     * @param params   动作需要的参数
     * @param callback 结果按callback的类型解析后回调
     */
    public static <T> void invokeAction(String did, String method, JSONObject params,
                                        IotCallback<T> callback) {
        // Resolves the device, then invokes the action whose description is method, filling its
        // arguments from params by description.
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device device) {
                invokeDeviceAction(device, method, params, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }

    /**
     * 设置状态为1
     */
    public static void setPropertiesToOne(String did, List<String> key,
                                          IotCallback<HtResponseEntity> callback) {
        // Resolves the device, then sets each property named in key to 1.
        SpecFindDeviceUtils.findDevice(did, new DeviceCallback() {
            @Override
            public void onDeviceReady(Device miotBasicDevice) {
                setDevicePropertiesToOne(miotBasicDevice, key, callback);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailure(-1, error);
            }
        });
    }


}
