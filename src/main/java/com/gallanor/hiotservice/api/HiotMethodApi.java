/*
 * Static wrappers for device service calls named "thing.service.*": each method builds a JSON
 * parameter object, hands it to HiotApi with a method name, and adapts the reply for the caller.
 * Asynchronous methods pass an IotCallback to HiotApi.sendObjectRequest. Replies arrive either as
 * a DeviceDataEntity, whose result is unwrapped, or as a raw String, which is forwarded or handed
 * to a StringUtil helper that calls the caller's callback. The synchronous variants call
 * HiotApi.sendSyncRequest and parse the returned string in place. The class keeps no state between
 * calls, so methods can be called in any order.
 */
package com.gallanor.hiotservice.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.gallanor.comres.entity.DeviceDataEntity;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.JobResultEntity;
import com.gallanor.comres.iot.hiot.InkState;
import com.gallanor.comres.iot.hiot.LowHumidity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.params.CopyParamsEntity;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.comres.iot.printer.JobIdList;
import com.gallanor.comres.iot.printer.JobIdListEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.CopyJobResultEntity;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.hiotservice.utils.StringUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;

import java.io.IOException;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public method is static and independent; the callback-style methods return immediately and
 * report through the supplied IotCallback, while fetchPrinterStatus, getPrinterStatusRaw,
 * getJobInfo and the getJobIdList variants return a value directly from a synchronous request.
 */
public class HiotMethodApi {
    /**
     * Negative result codes exposed to callers, kept apart from the -1 that the property getters
     * below report when their parameters cannot be built.
     */
    public static final int ERROR_TIMEOUT = -200001;
    public static final int ERROR_DEVICE_OFFLINE = -200002;
    /**
     * Reported by startScanJob, copyJob and printJob when the serialized entity cannot be re-read
     * as a JSONObject; in that case no request is sent.
     */
    public static final int ERROR_JSON_BUILD = -200003;
    public static final int ERROR_HIOT_CALL = -300001;

    /**
     * Sends an empty parameter object and forwards only the result part of the DeviceDataEntity
     * reply, so callers see an EmptyEntity rather than the envelope.
     */
    public static void resumePrinter(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<EmptyEntity> callback) {
        // The callback's type argument, DeviceDataEntity<EmptyEntity>, is the form in which the
        // success value reaches this wrapper.
        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.resume_printer",
                new JSONObject(),
                new IotCallback<DeviceDataEntity<EmptyEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<EmptyEntity> deviceDataEntity) {
                        callback.onSuccess(deviceDataEntity.getResult());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Serializes the scan parameters with a dedicated TypeAdapter so the device receives fixed
     * snake_case keys, then reports only the job id from the reply.
     */
    public static void startScanJob(
            final String did,
            final String appKey,
            final String deviceAddress,
            final ScanParamsEntity entity,
            final IotCallback<ScanJobResultEntity> callback) {
        // Stays null only when serialization fails, and that path returns before the request, so
        // the request below always gets a built object.
        JSONObject params = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC);
            // The adapter writes the sixteen keys explicitly in this order, taking each value from
            // its getter; a new field on ScanParamsEntity is not sent unless a line is added here.
            gsonBuilder.registerTypeAdapter(ScanParamsEntity.class, new TypeAdapter<ScanParamsEntity>() {
                @Override
                public void write(JsonWriter out, ScanParamsEntity value) throws IOException {
                    out.beginObject();
                    out.name("job_url").value(value.getJobUrl());
                    out.name("document_format").value(value.getDocumentFormat());
                    out.name("x_resolution").value(value.getxResolution());
                    out.name("y_resolution").value(value.getyResolution());
                    out.name("x_offset").value(value.getxOffset());
                    out.name("y_offset").value(value.getyOffset());
                    out.name("channel").value(value.getChannel());
                    out.name("height").value(value.getHeight());
                    out.name("width").value(value.getWidth());
                    out.name("user_account").value(value.getUserAccount());
                    out.name("region_unit").value(value.getRegionUnit());
                    out.name("scan_source").value(value.getScanSource());
                    out.name("transfer_mode").value(value.getTransferMode());
                    out.name("job_type").value(value.getJobType());
                    out.name("linkage_type").value(value.getLinkageType());
                    out.name("scan_color_mode").value(value.getScanColorMode());
                    out.endObject();
                }

                // Gson is used here only for toJson, so this read method is not called by this
                // code path.
                @Override
                public ScanParamsEntity read(JsonReader in) throws IOException {
                    return null;
                }

            });
            Gson gson = gsonBuilder.create();
            // Gson produces a JSON string and it is parsed again because sendObjectRequest takes a
            // JSONObject; a JSONException here ends the method with ERROR_JSON_BUILD.
            params = new JSONObject(gson.toJson(entity));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ERROR_JSON_BUILD, e.getMessage());
            return;
        }
        // Any failure code from HiotApi, including transport failures, is passed to the caller
        // unchanged.
        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.scan_job",
                params,
                new IotCallback<DeviceDataEntity<JobResultEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<JobResultEntity> entity) {
                        // The device replies with a generic JobResultEntity; its job_id is copied
                        // into a fresh ScanJobResultEntity, which is the type this method promises
                        // its caller.
                        ScanJobResultEntity scanJobResultEntity = new ScanJobResultEntity();
                        scanJobResultEntity.setJobId(entity.getResult().getJob_id());
                        callback.onSuccess(scanJobResultEntity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Expects at least five entries in value, indices 0 to 4; a shorter array throws
     * ArrayIndexOutOfBoundsException before any request is made, because only JSONException is
     * caught.
     */
    public static  <T> void setAlignmentValue(
            final String did,
            final String appKey,
            final String deviceAddress,
            final int[] value,
            final IotCallback<T> callback) {
        JSONObject alignmentValue = new JSONObject();
        try {
            // Each of the first four values is mapped to an odd step of 8 and shifted by a per-key
            // constant, e.g. value[0] = 3 gives (3*2-1)*8-48 = 40-48 = -8, and value[1] = 5 gives
            // (5*2-1)*8-72 = 0.
            alignmentValue.put("htoh-horizental", (value[0] * 2 - 1) * 8 - 48);
            alignmentValue.put("htoh-vertical", (value[1] * 2 - 1) * 8 - 72);
            alignmentValue.put("cmy-bidi",(value[2] * 2 - 1) * 8 - 72);
            // With the larger offset, value[3] = 6 gives (6*2-1)*8-88 = 88-88 = 0, and value[3] =
            // 5 gives -16.
            alignmentValue.put("k-bidi",(value[3] * 2 - 1) * 8 - 88);
            // The skew value uses a plain step of 8 with no doubling, so value[4] = 5 gives 5*8-40
            // = 0 and value[4] = 4 gives -8.
            alignmentValue.put("k-skew", value[4] * 8 - 40);
            // These five keys are always sent with the same constant 65535, whatever the caller
            // passes.
            alignmentValue.put("cmy-bidi-draft", 65535);
            alignmentValue.put("k-bidi-draft", 65535);
            alignmentValue.put("cmy-skew", 65535);
            alignmentValue.put("cmy-xao", 65535);
            alignmentValue.put("k-xao", 65535);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is taken as a raw String and StringUtil.handleResultObject turns it into the
        // caller's callback invocation for type T.
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.set_alignment_value", alignmentValue, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Note the parameter order: value comes second, before appKey and deviceAddress, unlike the
     * other methods in this class.
     */
    public static void setLowHumidityMode(
            final String did,
            final int value,
            final String appKey,
            final String deviceAddress,
            final IotCallback<LowHumidity> callback) {
        try {
            // set_prop takes a "prop" array of objects, each mapping a property name to its new
            // value, e.g. {"prop":[{"low-humidity-mode":1}]} for value 1.
            JSONArray prop = new JSONArray();
            JSONObject arg = new JSONObject();
            arg.put("low-humidity-mode", value);
            prop.put(arg);
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.set_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // Unlike the get_prop readers, the whole reply string is parsed straight into
                    // LowHumidity with JsonUtil rather than through a StringUtil helper.
                    LowHumidity lowHumidity = JsonUtil.INSTANCE.parseJson(response, LowHumidity.class);
                    callback.onSuccess(lowHumidity);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            // Reached only if building the parameters fails; the caller gets code -1 and no
            // request is sent.
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Sends alignment_type as the only parameter and hands the raw reply to
     * StringUtil.handleResultObject.
     */
    public static  <T> void startAlignment(
            final String did,
            final String appKey,
            final String deviceAddress,
            final Integer alignmentType,
            final IotCallback<T> callback) {
        JSONObject alignmentValue = new JSONObject();
        try {
            // A null alignmentType selects JSONObject.put(String, Object), which removes the key,
            // so the request then goes out with an empty object.
            alignmentValue.put("alignment_type", alignmentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only printed, so this request is sent in every case.
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.start_alignment", alignmentValue, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Same request pattern as startAlignment, with maintenance_type as the single key; a null
     * maintenanceType likewise leaves the object empty.
     */
    public static  <T> void startMaintenance(
            final String did,
            final String appKey,
            final String deviceAddress,
            final Integer maintenanceType,
            final IotCallback<T> callback) {
        JSONObject maintenance = new JSONObject();
        try {
            maintenance.put("maintenance_type", maintenanceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.start_maintenance", maintenance, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Sends a fixed issue description and log scope 0; callers cannot change either value.
     */
    public static  void uploadLog(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<String> callback) {
        JSONObject logReq = new JSONObject();
        try {
            logReq.put("log-issue-description", "android debug test");
            logReq.put("log-scope", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.upload_log", logReq, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The reply string is forwarded unparsed, so the caller receives exactly what
                // HiotApi delivered.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Mirrors startAlignment with the same alignment_type key but calls cancel_alignment.
     */
    public static  <T> void cancelAlignment(
            final String did,
            final String appKey,
            final String deviceAddress,
            final Integer alignmentType,
            final IotCallback<T> callback) {
        JSONObject alignmentValue = new JSONObject();
        try {
            alignmentValue.put("alignment_type", alignmentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.cancel_alignment", alignmentValue, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Sends the job id as an int under job_id and forwards only the EmptyEntity result of the
     * reply.
     */
    public static void cancelJob(
            final String did,
            final String appKey,
            final String deviceAddress,
            final int jobId,
            final IotCallback<EmptyEntity> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("job_id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.cancel_job",
                params,
                new IotCallback<DeviceDataEntity<EmptyEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<EmptyEntity> deviceDataEntity) {
                        callback.onSuccess(deviceDataEntity.getResult());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Takes no parameters; sends an empty object and lets StringUtil.handleResultObject deliver
     * the reply as T.
     */
    public static  <T> void continueAlignment(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<T> callback) {
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.continue_alignment", new JSONObject(), new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Sends an empty object; unlike continueAlignment, the reply is typed as
     * DeviceDataEntity<CopyJobResultEntity> and only its result is forwarded.
     */
    public static void continueCopy(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<CopyJobResultEntity> callback) {
        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.continue_copy",
                new JSONObject(),
                new IotCallback<DeviceDataEntity<CopyJobResultEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<CopyJobResultEntity> deviceDataEntity) {
                        callback.onSuccess(deviceDataEntity.getResult());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Same empty-parameter pattern as continueAlignment, for continue_duplex.
     */
    public static <T> void continueDuplex(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<T> callback) {
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.continue_duplex", new JSONObject(), new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Unlike startScanJob and printJob, the copy parameters are serialized with a default Gson, so
     * the sent keys come from CopyParamsEntity's own field names and annotations.
     */
    public static  void copyJob(
            final String did,
            final String appKey,
            final String deviceAddress,
            final CopyParamsEntity entity,
            final IotCallback<CopyJobResultEntity> callback) {
        JSONObject params = null;
        try {
            params = new JSONObject(new Gson().toJson(entity));
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure to re-read the Gson output as JSON ends the call here with ERROR_JSON_BUILD,
            // before anything is sent.
            callback.onFailure(ERROR_JSON_BUILD, e.getMessage());
            return;
        }

        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.copy_job",
                params,
                new IotCallback<DeviceDataEntity<CopyJobResultEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<CopyJobResultEntity> entity) {
                        callback.onSuccess(entity.getResult());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * Empty-parameter request whose raw reply StringUtil.handleResultObject converts for the
     * caller.
     */
    public static  <T> void getAlignmentCompletion(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<T> callback) {
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_alignment_completion", new JSONObject(), new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Reads the current alignment values; the reply is not converted back through the arithmetic
     * used in setAlignmentValue, only passed to StringUtil.handleResultObject.
     */
    public static  <T> void getAlignmentValue(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<T> callback) {
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_alignment_value", new JSONObject(), new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * get_prop takes a "prop" array of property-name strings, e.g. {"prop":["ip-address"]}, unlike
     * set_prop's array of objects.
     */
    public static void getIpAddress(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<String> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("ip-address");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // The same name is passed to handleResultArray as the key to pick out of the
                    // reply, so the request and this key must stay identical.
                    StringUtil.handleResultArray(response, "ip-address", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Asynchronous counterpart of getJobIdList; the reply is converted to JobIdListEntity by
     * StringUtil.handleResultObject.
     */
    public static void requestJobIdList(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<JobIdListEntity> callback) {
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_job_id_list", new JSONObject(), new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Same as requestJobIdList but scoped by user_account and sent to get_job_id_list_act; a null
     * account makes put remove the key.
     */
    public static <T> void requestJobIdListForAccount(
            final String did,
            final String appKey,
            final String deviceAddress,
            final String account,
            final IotCallback<T> callback) {
        JSONObject jobIdListAct = new JSONObject();
        try {
            jobIdListAct.put("user_account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_job_id_list_act", jobIdListAct, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Synchronous: returns only after sendSyncRequest yields a response string, which is parsed
     * into JobIdList.
     */
    public static int[] getJobIdListForAccount(
            final String did,
            final String appKey,
            final String deviceAddress,
            final String account) {
        JSONObject jobIdListAct = new JSONObject();
        try {
            jobIdListAct.put("user_account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JobIdList jobIdList = JsonUtil.parseJson(
                HiotApi.sendSyncRequest(did, appKey, deviceAddress, "thing.service.get_job_id_list_act", jobIdListAct),
                JobIdList.class);
        // A null parse result becomes a zero-length array, so an empty job list and an unparseable
        // reply look the same to the caller.
        return jobIdList == null ? new int[0] : jobIdList.getJobList();
    }

    /**
     * Account-free version of getJobIdListForAccount with the same empty-array result on a null
     * parse.
     */
    public static int[] getJobIdList(
            final String did,
            final String appKey,
            final String deviceAddress) {
        JobIdList jobIdList = JsonUtil.parseJson(
                HiotApi.sendSyncRequest(did, appKey, deviceAddress, "thing.service.get_job_id_list", new JSONObject()),
                JobIdList.class);
        return jobIdList == null ? new int[0] : jobIdList.getJobList();
    }

    /**
     * Synchronous job lookup by job_id; the reply string goes through
     * StringUtil.normalizeResultKeys before being parsed as JobInfo.
     */
    public static JobInfo getJobInfo(
            final String did,
            final String appKey,
            final String deviceAddress,
            int jobId) {
        JSONObject jobInfo = new JSONObject();
        try {
            jobInfo.put("job_id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result of JsonUtil.parseJson is returned as is, with no fallback like the empty
        // array used by the job-list methods.
        return JsonUtil.parseJson(
                StringUtil.normalizeResultKeys(HiotApi.sendSyncRequest(did, appKey, deviceAddress, "thing.service.get_job_info", jobInfo)),
                JobInfo.class);
    }

    /**
     * Asynchronous job lookup with the same job_id parameter as getJobInfo, but the reply goes
     * straight to StringUtil.handleResultObject without the key normalization used there.
     */
    public static void requestJobInfo(
            final String did,
            final String appKey,
            final String deviceAddress,
            int jobId,
            final IotCallback<JobInfo> callback) {
        JSONObject jobInfo = new JSONObject();
        try {
            jobInfo.put("job_id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_job_info", jobInfo, new IotCallback<String>() {
            @Override
            public void onSuccess(String response) {
                StringUtil.handleResultObject(response, callback);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Reads one property through get_prop; the callback type Integer is the type handleResultArray
     * is asked to deliver.
     */
    public static void getLowHumidityMode(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<Integer> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("low-humidity-mode");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    StringUtil.handleResultArray(response, "low-humidity-mode", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Same single-property get_prop pattern, delivering oobe-complete as a Boolean.
     */
    public static void isOobeComplete(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<Boolean> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("oobe-complete");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    StringUtil.handleResultArray(response, "oobe-complete", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Same single-property get_prop pattern, delivering oobe-state as a String.
     */
    public static void getOobeState(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<String> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("oobe-state");
            JSONObject params = new JSONObject();
            params.put("prop", prop);

            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    StringUtil.handleResultArray(response, "oobe-state", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Same single-property get_prop pattern for opc-life, delivered as an Integer.
     */
    public static void getOpcLife(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<Integer> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("opc-life");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    StringUtil.handleResultArray(response, "opc-life", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Synchronous status read; the three property names must match those in getPrinterStatus and
     * getPrinterStatusRaw, since all three ask get_prop for the same set.
     */
    public static PrinterStatusEntity fetchPrinterStatus(
            final String did,
            final String appKey,
            final String deviceAddress) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("printer-state");
            prop.put("printer-sub-state");
            prop.put("printer-state-alerts");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            String responseBody = HiotApi.sendSyncRequest(did, appKey, deviceAddress, "thing.service.get_prop", params);
            // A null response string yields null without calling the parser; otherwise
            // StringUtil.parsePrinterStatus builds the entity.
            return responseBody == null ? null : StringUtil.parsePrinterStatus(responseBody);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure to build the parameters also yields null, so callers cannot tell it apart
            // from a null response.
            return null;
        }
    }

    /**
     * Asynchronous form of fetchPrinterStatus; getInkState builds on this method and relies on the
     * alert lists it produces.
     */
    public static void getPrinterStatus(
            final String did,
            final String appKey,
            final String deviceAddress,
            IotCallback<PrinterStatusEntity> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("printer-state");
            prop.put("printer-sub-state");
            prop.put("printer-state-alerts");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // Logs the full raw reply at warning level before parsing.
                    LogUtils.w("getPrinterStatus out = "+response);
                    // StringUtil.parsePrinterStatusCallback both parses the reply and calls the
                    // caller's callback.
                    StringUtil.parsePrinterStatusCallback(response, callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Returns the unparsed get_prop reply for the same three status properties, leaving parsing to
     * the caller.
     */
    public static String getPrinterStatusRaw(
            final String did,
            final String appKey,
            final String deviceAddress) {
        JSONArray prop = new JSONArray();
        prop.put("printer-state");
        prop.put("printer-sub-state");
        prop.put("printer-state-alerts");

        JSONObject params = new JSONObject();
        try {
            // If this put fails, the exception is only printed and the request below goes out
            // without the prop array.
            params.put("prop", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HiotApi.sendSyncRequest(did, appKey, deviceAddress, "thing.service.get_prop", params);
    }

    /**
     * Same single-property get_prop pattern for serial-number, logging the raw reply at debug
     * level before extracting the value.
     */
    public static void getSerialNumber(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<String> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("serial-number");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("serial-number", response);
                    StringUtil.handleResultArray(response, "serial-number", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Same single-property get_prop pattern for toner-life, delivered as an Integer.
     */
    public static void getTonerLife(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<Integer> callback) {
        try {
            JSONArray prop = new JSONArray();
            prop.put("toner-life");
            JSONObject params = new JSONObject();
            params.put("prop", prop);
            HiotApi.sendObjectRequest(did, appKey, deviceAddress, "thing.service.get_prop", params, new IotCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    StringUtil.handleResultArray(response, "toner-life", callback);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Like startScanJob, serializes through a dedicated write-only TypeAdapter so the device
     * receives fixed key names, then reports only the job id.
     */
    public static void printJob(
            final String did,
            final String appKey,
            final String deviceAddress,
            final PrintJobMiPrintEntity jobEntity,
            final IotCallback<PrintJobResultEntity> callback) {
        JSONObject params = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC);
            gsonBuilder.registerTypeAdapter(PrintJobMiPrintEntity.class, new TypeAdapter<PrintJobMiPrintEntity>() {
                @Override
                public void write(JsonWriter out, PrintJobMiPrintEntity value) throws IOException {
                    out.beginObject();
                    // Values are written in this fixed order from the entity's getters; adding a
                    // field to PrintJobMiPrintEntity has no effect until a line is added here.
                    out.name("job_url").value(value.getJob_url());
                    out.name("document_format").value(value.getDocument_format());
                    out.name("print_quality").value(value.getPrint_quality());
                    out.name("document_name").value(value.getDocument_name());
                    out.name("hash_value").value(value.getHash_value());
                    out.name("user_account").value(value.getUser_account());
                    out.name("page_ranges").value(value.getPage_ranges());
                    out.name("copies").value(value.getCopies());
                    out.name("file_size").value(value.getFile_size());
                    out.name("hash_method").value(value.getHash_method());
                    out.name("media_size").value(value.getMedia_size());
                    out.name("linkage_type").value(value.getLinkage_type());
                    out.name("job_type").value(value.getJob_type());
                    out.name("media_type").value(value.getMedia_type());
                    out.name("order").value(value.getOrder());
                    out.name("orientation").value(value.getOrientation());
                    out.name("scale").value(value.getScale());
                    out.name("collate").value(value.getCollate());
                    out.name("rotation").value(value.getRotation());
                    out.name("density").value(value.getDensity());
                    out.name("feed_edge").value(value.getFeed_edge());
                    out.name("user_account").value(value.getUser_account());
                    // The send time is System.currentTimeMillis() taken when Gson serializes the
                    // entity, just before the request, and uses a hyphenated key unlike the other
                    // keys.
                    out.name("job-send-time").value(System.currentTimeMillis());
                    out.endObject();
                }

                @Override
                public PrintJobMiPrintEntity read(JsonReader in) throws IOException {
                    return null;
                }
            }
            );

            Gson gson = gsonBuilder.create();

            // A JSONException while re-reading the Gson output ends the call with
            // ERROR_JSON_BUILD, so sendObjectRequest is only reached with a built object.
            params = new JSONObject(gson.toJson(jobEntity));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ERROR_JSON_BUILD, e.getMessage());
            return;
        }
        HiotApi.sendObjectRequest(
                did,
                appKey,
                deviceAddress,
                "thing.service.print_job",
                params,
                new IotCallback<DeviceDataEntity<JobResultEntity>>() {
                    @Override
                    public void onSuccess(DeviceDataEntity<JobResultEntity> entity) {
                        // The generic job id from JobResultEntity is wrapped in a new
                        // PrintJobResultEntity, the type this method's callback expects.
                        PrintJobResultEntity printJobResultEntity = new PrintJobResultEntity();
                        printJobResultEntity.setJobId(entity.getResult().getJob_id());
                        callback.onSuccess(printJobResultEntity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                }
        );
    }

    /**
     * Derives an ink level from printer status alerts, using getPrinterStatus and then reading the
     * info, warning and error alert lists.
     */
    public static void getInkState(
            final String did,
            final String appKey,
            final String deviceAddress,
            final IotCallback<InkState> callback) {
        getPrinterStatus(did, appKey, deviceAddress, new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity entity) {
                // Starts at NORMAL and stays there unless some alert code lies in the inclusive
                // range 2101 to 2215.
                InkState inkState = InkState.NORMAL;

                for (PrinterStateAlertEntity alert : entity.getInfoAlerts()){
                    // An in-range info alert, such as code 2101, marks the state LOW; codes like
                    // 2100 or 2216 are ignored.
                    if (alert.getCode() >= 2101 && alert.getCode() <= 2215) {
                        inkState = InkState.LOW;
                    }
                }

                // Warning alerts use the same range and also give LOW, so info and warning alerts
                // have equal weight.
                for (PrinterStateAlertEntity alert : entity.getWarningAlerts()){
                    if (alert.getCode() >= 2101 && alert.getCode() <= 2215) {
                        inkState = InkState.LOW;
                    }
                }

                // Error alerts run last and set EMPTY, so EMPTY wins over LOW: a warning 2150 plus
                // an error 2200 yields EMPTY, and no later loop can lower it back.
                for (PrinterStateAlertEntity alert : entity.getErrorAlerts()){
                    if (alert.getCode() >= 2101 && alert.getCode() <= 2215) {
                        inkState = InkState.EMPTY;
                    }
                }

                // Exactly one state is delivered per successful status read; a status failure is
                // forwarded below with its original code.
                callback.onSuccess(inkState);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
