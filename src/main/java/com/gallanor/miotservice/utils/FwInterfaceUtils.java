/*
 * Maps printer and scanner operations onto named device RPCs through IotApi. Each method builds
 * the params for one method name, such as print-job, scan-job, copy-job or cancel-job, and the
 * typed callback receives the response. Entity-based jobs serialize the entity with Gson and parse
 * it back into a JSONObject, so the entity's serialized field names become the RPC parameter
 * names. No state is kept; calls are independent and results are asynchronous.
 */
package com.gallanor.miotservice.utils;

import com.google.gson.Gson;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.params.CopyParamsEntity;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.comres.iot.printer.JobIdListEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.CopyJobResultEntity;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FwInterfaceUtils {

    public static void continueCopyJob(String deviceId, IotCallback<HtResponseEntity<CopyJobResultEntity>> callback) {
        // Operations without arguments send an empty object {} rather than null params.
        IotApi.callWithObjectParams(deviceId, "copy-continue-job", new JSONObject(), callback);
    }

    public static void startCopyJob(String deviceId, CopyParamsEntity copyParamsEntity, IotCallback<HtResponseEntity<CopyJobResultEntity>> callback) {

        JSONObject jsonObject = null;
        try {
            // Gson writes the entity as a JSON string, which is parsed back into a JSONObject so
            // it can be nested as params. If parsing fails, the exception is printed and null is
            // passed on.
            jsonObject = new JSONObject(new Gson().toJson(copyParamsEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callWithObjectParams(deviceId, "copy-job", jsonObject, callback);
    }

    public static void resumePrinter(String deviceId, IotCallback<HtResponseEntity> callback) {
        // Like copy-continue-job, resume-printer takes no arguments and sends {}.
        IotApi.callWithObjectParams(deviceId, "resume-printer", new JSONObject(), callback);
    }

    public static void getProperties(String deviceId, List<String> propertyNames, IotCallback<HtResponseEntity> callback) {
        JSONArray params = new JSONArray();
        // Property names are sent in list order as a JSON array, so ["a","b"] becomes get_prop
        // with ["a","b"], and an empty list sends [].
        for(String propertyName: propertyNames) {
            params.put(propertyName);
        }
        IotApi.callWithArrayParams(deviceId, "get_prop", params, callback);
    }

    public static void getJobInfo(String deviceId, int jobId, IotCallback<HtResponseEntity<JobInfo>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The job is addressed by the "job-id" key; jobId 7 sends {"job-id":7}.
            jsonObject.put("job-id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callWithObjectParams(deviceId, "get-job-info", jsonObject, callback);
    }

    public static void getJobIdListForAccount(String deviceId, String account, IotCallback<HtResponseEntity<JobIdListEntity>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The account goes under "user-account". getJobIdList uses a different method name and
            // sends {} with no account.
            jsonObject.put("user-account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callWithObjectParams(deviceId, "get-job-id-list-act", jsonObject, callback);
    }

    public static void getJobIdList(String deviceId, IotCallback<HtResponseEntity<JobIdListEntity>> callback) {
        IotApi.callWithObjectParams(deviceId, "get-job-id-list", new JSONObject(), callback);
    }

    public static void startScanJob(String deviceId, ScanParamsEntity scanParamsEntity, IotCallback<HtResponseEntity<ScanJobResultEntity>> callback) {

        JSONObject jsonObject = null;
        try {
            // Same Gson round trip as startCopyJob; a parse failure leaves the params null.
            jsonObject = new JSONObject(new Gson().toJson(scanParamsEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callWithObjectParams(deviceId, "scan-job", jsonObject, callback);
    }

    public static void startPrintJob(String deviceId, PrintJobMiPrintEntity printJobMiPrintEntity, IotCallback<HtResponseEntity<PrintJobResultEntity>> callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(printJobMiPrintEntity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full parameter object before sending, or null if parsing failed.
        LogUtils.e("jsonObject = "+jsonObject);
        IotApi.callWithObjectParams(deviceId, "print-job", jsonObject, callback);

    }

    public static void cancelJob(String deviceId, int jobId, IotCallback<HtResponseEntity> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same {"job-id": n} shape as getJobInfo; only the method name differs.
            jsonObject.put("job-id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callWithObjectParams(deviceId, "cancel-job", jsonObject, callback);
    }

}
