/*
 * Static wrappers that send scan, copy, print, job-query, cancel, resume, alignment and
 * maintenance requests to the device named by did. Each method builds a JSONObject of parameters,
 * either by serialising a params entity with Gson and re-parsing it or by putting single keys, and
 * passes it with a fixed action name to SpecUtils.invokeAction. Results come back through the
 * IotCallback. The job and resume methods wrap the caller's callback in an anonymous one that
 * forwards both outcomes unchanged, while the alignment, maintenance and property methods hand it
 * over directly. No state is kept between calls.
 */
package com.gallanor.miotservice.api;

import com.google.gson.Gson;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.params.CopyParamsEntity;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.comres.iot.printer.JobIdListEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.AlignmentCompletionEntity;
import com.gallanor.comres.iot.result.CopyJobResultEntity;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.utils.SpecUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodSpecApi {
    /**
     * Action names passed as the second argument to SpecUtils.invokeAction; each invoke-based
     * method below uses one of them.
     */
    private static final String SCAN_JOB           = "scan-job";
    private static final String COPY_JOB           = "copy-job";
    private static final String COPY_CONTINUE      = "copy-continue";
    private static final String PRINT_JOB          = "print-job";

    private static final String GET_JOB_INFO        = "get-job-info";
    private static final String GET_JOB_ID_LIST     = "get-job-id-list";

    /**
     * Account-filtered form of the job-id list action; its request carries a user-account key.
     */
    private static final String GET_JOB_ID_LIST_ACT = "get-job-id-list-act";

    private static final String CANCEL_JOB         = "cancel-job";

    private static final String RESUME_PRINTER     = "resume-printer";

    private static final String CANCEL_ALIGNMENT = "cancel-alignment";
    private static final String START_MAINTENANCE = "start-maintenance";
    private static final String START_ALIGNMENT = "start-alignment";
    private static final String CONTINUE_ALIGNMENT = "continue-alignment";
    private static final String GET_ALIGNMENT_COMPL = "get-alignment-compl";
    private static final String SET_ALIGNMENT_VALUE = "set-alignment-value";


    public static final int ERROR_CODE_FIRST = -200001;

    public static final int ERROR_CODE_SECOND = -200002;

    /**
     * json解析错误
     **/
    public static final int ERROR_JSON_CONVERT = -200003;

    /**
     * TYPE_ONE and TYPE_TWO act as multiplier and offset in setAlignmentValue, and TYPE_TWO is the
     * fixed alignment type in continueAlignment.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final int VALUE_FOURTEEN = 14;

    /**
     *
     * @Title: createScanJob
     * @Description: 创建扫描任务
     */
    public static void createScanJob(String did, ScanParamsEntity scanParams, final IotCallback<ScanJobResultEntity> callback) {

        JSONObject jsonObject = null;

        try {
            // Gson turns the params entity into a JSON string, which is re-parsed into the
            // org.json JSONObject that invokeAction takes; if parsing fails, the callback gets
            // ERROR_JSON_CONVERT with the exception message.
            jsonObject = new JSONObject(new Gson().toJson(scanParams));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ERROR_JSON_CONVERT, e.getMessage());
            // Returning here keeps the null jsonObject from reaching invokeAction after the
            // failure has already been reported.
            return;
        }

        LogUtils.e("jsonObject = " + jsonObject);
        // The wrapper only forwards, so the caller sees the device's result or its error code and
        // text unchanged.
        SpecUtils.invokeAction(did, SCAN_JOB, jsonObject, new IotCallback<ScanJobResultEntity>() {
            @Override
            public void onSuccess(ScanJobResultEntity scanJobResultEntity) {
                callback.onSuccess(scanJobResultEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }

    /**
     *
     * @Title: createCopyJob
     * @Description: 创建复印任务
     */
    public static void createCopyJob(String did, CopyParamsEntity copyParams, final IotCallback<CopyJobResultEntity> callback) {

        JSONObject jsonObject = null;

        try {
            // Same Gson-to-JSONObject conversion and early failure exit as createScanJob, using
            // the copy parameters.
            jsonObject = new JSONObject(new Gson().toJson(copyParams));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ERROR_JSON_CONVERT, e.getMessage());
            return;
        }

        LogUtils.e("jsonObject = " + jsonObject);
        SpecUtils.invokeAction(did, COPY_JOB, jsonObject, new IotCallback<CopyJobResultEntity>() {
            @Override
            public void onSuccess(CopyJobResultEntity copyJobResultEntity) {
                callback.onSuccess(copyJobResultEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }


    /**
     *
     * @Title: continueCopyJob
     * @Description: 继续复印任务
     */
    public static void continueCopyJob(String did, final IotCallback<CopyJobResultEntity> callback) {

        // The continue action takes no parameters, so an empty object is sent and logged.
        JSONObject jsonObject = new JSONObject();

        LogUtils.e("jsonObject = " + jsonObject);
        SpecUtils.invokeAction(did, COPY_CONTINUE, jsonObject, new IotCallback<CopyJobResultEntity>() {
            @Override
            public void onSuccess(CopyJobResultEntity scanJobResultEntity) {
                callback.onSuccess(scanJobResultEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }


    /**
     *
     * @Title: getJobIdList
     * @Description: 获取任务列表
     */
    public static void getJobIdList(String did, final IotCallback<JobIdListEntity> callback) {

        JSONObject jsonObject = new JSONObject();

        // The plain job list needs no parameters; getJobIdListForAccount is the variant that
        // narrows by account.
        SpecUtils.invokeAction(did, GET_JOB_ID_LIST, jsonObject, new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity jobIdListEntity) {
                callback.onSuccess(jobIdListEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }

    public static void getJobIdListForAccount(String did, String accountId, final IotCallback<JobIdListEntity> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent, without
            // the user-account key.
            jsonObject.put("user-account",accountId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        SpecUtils.invokeAction(did, GET_JOB_ID_LIST_ACT, jsonObject, new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity jobIdListEntity) {
                callback.onSuccess(jobIdListEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }


    /**
     *
     * @Title: getJobInfo
     * @Description: 获取任务状态
     */
    public static void getJobInfo(String did, int jobId, final IotCallback<JobInfo> iotCallback) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Same job-id key that cancelJob sends; on a JSONException the request still goes out
            // without it.
            jsonObject.put("job-id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpecUtils.invokeAction(did, GET_JOB_INFO, jsonObject, new IotCallback<JobInfo>() {
            @Override
            public void onSuccess(JobInfo jobInfo) {
                iotCallback.onSuccess(jobInfo);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                iotCallback.onFailure(errCode, errDesc);
            }
        });
    }



    /**
     *
     * @Title: cancelJob
     * @Description: 取消任务
     */
    public static void cancelJob(String did, int jobId, final IotCallback<EmptyEntity> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("job-id", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpecUtils.invokeAction(did, CANCEL_JOB, jsonObject, new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                callback.onSuccess(emptyEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }

    /**
     * 创建打印任务
     */
    public static void createPrintJob(String did, PrintJobMiPrintEntity printJobMiPrintEntity, final IotCallback<PrintJobResultEntity> callback) {

        JSONObject jsonObject = null;

        try {
            // Same conversion and early ERROR_JSON_CONVERT exit as the scan and copy jobs, but the
            // request body is not logged.
            jsonObject = new JSONObject(new Gson().toJson(printJobMiPrintEntity));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ERROR_JSON_CONVERT, e.getMessage());
            return;
        }

        SpecUtils.invokeAction(did, PRINT_JOB, jsonObject, new IotCallback<PrintJobResultEntity>() {
            @Override
            public void onSuccess(PrintJobResultEntity printJobMiPrintEntity) {
                callback.onSuccess(printJobMiPrintEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }

    /**
     * 恢复打印机
     */
    public static void resumePrinter(String did, final IotCallback<EmptyEntity> callback) {

        // Resuming takes no parameters, so an empty object is built inline.
        SpecUtils.invokeAction(did, RESUME_PRINTER, new JSONObject(), new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                callback.onSuccess(emptyEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode, errDesc);
            }
        });
    }

    /**
     * 获取打印机状态
     */
    public static void getPrinterStatus(String did, final IotCallback<PrinterStatusEntity> callback) {
        // Uses SpecUtils.getPrinterStatus instead of invokeAction, so no action name or parameters
        // are built here.
        SpecUtils.getPrinterStatus(did, new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity printerStatusEntity) {
               callback.onSuccess(printerStatusEntity);
            }

            @Override
            public void onFailure(int errCode, String errDesc) {
                callback.onFailure(errCode,errDesc);
            }
        });
    }

    /**
     * 获取对齐完成状态
     */
    public static void getAlignmentCompletion(String did, final IotCallback<AlignmentCompletionEntity> callback) {
        // The caller's callback goes straight to SpecUtils, with no forwarding wrapper and an
        // empty parameter object.
        SpecUtils.invokeAction(did, GET_ALIGNMENT_COMPL, new JSONObject(),callback);
    }

    /**
     * 设置对齐值
     */
    public static void setAlignmentValue(String did, int[] value, final IotCallback<ScanJobResultEntity> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each of the first four entries maps an index v to (2v − 1) × 8 minus a per-key
            // offset, so values step by 16; for example value[0] = 3 gives (6 − 1) × 8 − 48 = −8,
            // and value[1] = 5 gives (10 − 1) × 8 − 72 = 0.
            jsonObject.put("htoh-horizental", (value[0] * TYPE_TWO - TYPE_ONE) * 8 - 48);
            jsonObject.put("htoh-vertical", (value[1] * TYPE_TWO - TYPE_ONE) * 8 - 72);
            jsonObject.put("cmy-bidi", (value[2] * TYPE_TWO - TYPE_ONE) * 8 - 72);
            jsonObject.put("k-bidi", (value[3] * TYPE_TWO - TYPE_ONE) * 8 - 88);
            // k-skew uses plain v × 8 − 40, stepping by 8, so value[4] = 5 gives 0; value needs at
            // least five entries, because a shorter array throws ArrayIndexOutOfBoundsException,
            // which the JSONException catch does not take.
            jsonObject.put("k-skew", value[4] * 8 - 40);
            // These five keys are always sent as 65535, whatever value holds.
            jsonObject.put("cmy-bidi-draft", 65535);
            jsonObject.put("k-bidi-draft", 65535);
            jsonObject.put("cmy-skew", 65535);
            jsonObject.put("cmy-xao", 65535);
            jsonObject.put("k-xao", 65535);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is handed to a callback typed with ScanJobResultEntity, the same type
        // startAlignment and startMaintenance use.
        SpecUtils.invokeAction(did, SET_ALIGNMENT_VALUE, jsonObject,callback);
    }
    /**
     * 启动对齐校准
     */
    public static void startAlignment(String did,int type,final IotCallback<ScanJobResultEntity> callback){
        JSONObject jsonObject = new JSONObject();
        try {
            // type is passed through unchecked; on a JSONException the request is sent without
            // alignment-type.
            jsonObject.put("alignment-type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpecUtils.invokeAction(did,START_ALIGNMENT,jsonObject,callback);
    }
    /**
     * 取消对齐校准
     */
    public static void cancelAlignment(String did,int type, final IotCallback<EmptyEntity> callback){

        JSONObject jsonObject = new JSONObject();
        try {
            // Cancelling sends the same alignment-type key as starting, so callers pass the type
            // they started.
            jsonObject.put("alignment-type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpecUtils.invokeAction(did, CANCEL_ALIGNMENT, jsonObject,callback);
    }

    /**
     * Same shape as startAlignment, but the caller's type goes under maintenance-type and the
     * START_MAINTENANCE action is used.
     */
    public static void startMaintenance(String did,int type,final IotCallback<ScanJobResultEntity> callback){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maintenance-type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpecUtils.invokeAction(did,START_MAINTENANCE,jsonObject,callback);
    }

    /**
     * 继续对齐校准
     */
    public static void continueAlignment(String did, final IotCallback<EmptyEntity> callback){

        JSONObject jsonObject = new JSONObject();
        try {
            // Continuing always sends alignment-type 2 (TYPE_TWO), whatever type startAlignment
            // was called with.
            jsonObject.put("alignment-type", TYPE_TWO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpecUtils.invokeAction(did, CONTINUE_ALIGNMENT,jsonObject,callback);
    }

    /**
     * 批量获取属性值
     */
    public static void invokeWithList(String did, List<String> accessList, final IotCallback<HtResponseEntity> callback) {
        // Reads several properties in one call through SpecUtils.getPropertyValues; accessList is
        // passed on as given.
        SpecUtils.getPropertyValues(did, accessList, callback);
    }
}
