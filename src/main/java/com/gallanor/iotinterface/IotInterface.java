/*
 * Routes printer, copy, scan and job requests for the current device to one of two backends,
 * chosen by ModuleConfig's app type. MethodApi is called with the device id alone, and
 * HiotMethodApi with pkey, device id and device model. Under the MethodApi app type, cancel,
 * job-attribute and print-job requests for GINGER or LAMBIC devices instead go through
 * PclmPrintUtils, and its IPP listener results are mapped onto the same callbacks. Apart from
 * isDeviceBound, each method reads ModuleConfig afresh on every call, so the current device and
 * app type must be set before calling. Callback methods report a missing device, and any app type
 * they do not handle, as failure code -1. The synchronous getters return null or an empty array
 * instead.
 */
package com.gallanor.iotinterface;

import com.gallanor.common_config.account.ModuleConfig;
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
import com.gallanor.comres.type.AppType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.hiotservice.api.HiotMethodApi;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.api.MethodApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.callback.IotCreateJobCallback;
import com.gallanor.pdl.IppCreateJobListener;
import com.gallanor.pdl.IppJobStatusListener;
import com.gallanor.pdl.IppListener;
import com.gallanor.pdl.PclmPrintUtils;
import com.gallanor.pdl.entity.PclmJobEntity;
import com.lanvirel.api.MiotManager;

import java.io.IOException;
import java.util.List;

/**
 * iot 接口封装类
 */

public class IotInterface {
    /**
     * Tag passed to LogUtils for every log line written in this class.
     */
    private static final String logTag = "IotInterface";

    /**
     * 获取扫描作业的结果
     */
    public static void getScanJobResult(final int jobId, final IotCallback<ScanJobResultEntity> callback) {
        // The device guard runs before any backend call. Its failure is delivered synchronously,
        // so the callback can fire before this method returns.
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // getAppType is read again for each comparison. Only the HiotMethodApi branch also
        // receives pkey and model alongside the jobId.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getScanJobResult(ModuleConfig.getDeviceId(), jobId, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.startAlignment(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId, callback);
        } else {
            // Any app type other than the two handled ones is logged and failed with -1 and a
            // message naming the type, so the callback still fires.
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取作业的状态
     */
    public static void getScanJobStatus(final int jobId, final IotCallback<ScanJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // The jobId is forwarded unchanged to whichever backend call the app type selects. Both
        // report through a ScanJobResultEntity callback.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.cancelScanJob(ModuleConfig.getDeviceId(), jobId, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.startMaintenance(ModuleConfig.getPkey(),
                    ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    /**
     * 获取设备信息
     */
    public static void getDeviceInfo(final IotCallback<String> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Only the HiotMethodApi app type is served here. The MethodApi app type falls into the
        // else branch and gets a -1 failure.
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.uploadLog(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    /**
     * 继续作业
     */
    public static void resumeJob(final int jobId, final IotCallback<EmptyEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both backends receive the jobId and report through the EmptyEntity callback. Neither
        // branch inspects or rewrites the result.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.setIntParam(ModuleConfig.getDeviceId(), jobId, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.cancelAlignment(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    /**
     * 取消作业
     */
    public static void cancelJob(final int jobId, final IotCallback<EmptyEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            // Device type picks the transport: ROSEMARY and LAGER go through MethodApi, while
            // GINGER and LAMBIC cancel over IPP via PclmPrintUtils.
            if (ModuleConfig.getDeviceType() == DeviceType.ROSEMARY || ModuleConfig.getDeviceType() ==DeviceType.LAGER) {
                MethodApi.setIntParamWithFallback(ModuleConfig.getDeviceId(), jobId, callback);
            } else if (ModuleConfig.getDeviceType()==DeviceType.GINGER || ModuleConfig.getDeviceType() ==DeviceType.LAMBIC) {
                PclmPrintUtils.cancelJob(jobId, new IppListener() {
                    @Override
                    public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                        // The IPP result is mapped by hand. Success yields a new EmptyEntity. On
                        // failure, responseCode and responseStatus become the failure code and
                        // message; for example, responseCode 5 reaches onFailure as code 5.
                        LogUtils.e(logTag, "PclmPrintUtils.cancel isSuccess = " + isSuccess + " responseStatus = " + responseStatus + "responseCode = " + responseCode);
                        if (isSuccess) {
                            callback.onSuccess(new EmptyEntity());
                        } else {
                            callback.onFailure(responseCode, responseStatus);
                        }
                    }
                });
            }
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            // The HiotMethodApi branch does not look at the device type.
            HiotMethodApi.cancelJob(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 停止扫描作业
     */
    public static void stopScan(final IotCallback<EmptyEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // No jobId is taken here. Both backend calls receive only the device identifiers and the
        // callback.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.cancelJob(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.continueAlignment(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取复印作业的结果
     */
    public static void getCopyJobResult(final IotCallback<CopyJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Unlike getScanJobResult, neither backend call here takes a job id.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getCopyJobResult(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.continueCopy(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    /**
     * 新建复印作业
     */
    public static void startCopy(final CopyParamsEntity paramsEntity, final IotCallback<CopyJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // paramsEntity is forwarded unchanged to whichever backend the app type selects. The
        // result arrives as a CopyJobResultEntity.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.startCopyJob(ModuleConfig.getDeviceId(), paramsEntity, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.copyJob(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), paramsEntity, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取校准结果
     */
    public static void getAlignmentResult(final IotCallback<AlignmentCompletionEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both backends report an AlignmentCompletionEntity through the same callback.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.runAlignment(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getAlignmentCompletion(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * The caller chooses T, and nothing here checks that the HiotMethodApi result matches it. Only
     * the HiotMethodApi app type is served; any other fails with -1.
     */
    public static <T> void getDeviceStatus(final IotCallback<T> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getAlignmentValue(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取固件版本
     */
    public static void getFirmwareVersion(final IotCallback<String> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both branches deliver a String through the callback without conversion.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getSerialNumber(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getSerialNumber(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取设备的Mac地址
     */
    public static void getDeviceMacAddress(final IotCallback<String> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Served only for the HiotMethodApi app type. The MethodApi app type gets a -1 failure.
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getIpAddress(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取作业ID列表
     */
    public static void getJobIdList(final IotCallback<JobIdListEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both backends report a JobIdListEntity.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getJobIdList(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.requestJobIdList(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 根据状态获取作业ID列表
     *
     * @param state
     */
    public static void getJobIdListByState(String state, final IotCallback<JobIdListEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // state is forwarded as given to both backends. It is not checked for null or empty here.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getJobIdListFiltered(ModuleConfig.getDeviceId(), state, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.requestJobIdListForAccount(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), state, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取设备其它支持的属性值
     */
    public static int[] getSupportedValues(String key) {
        // Synchronous getter. It returns a new empty array when no device is set, so callers can
        // iterate the result without a null check.
        if (ModuleConfig.getCurrentDevice() == null) {
            return new int[]{};
        }
        // Only the HiotMethodApi app type yields values, and the key is passed through unchanged.
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            return HiotMethodApi.getJobIdListForAccount(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), key);
        }
        // An unhandled app type is logged and also returns an empty array. Callers cannot tell
        // this apart from the no-device case.
        LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
        return new int[]{};
    }

    /**
     * 获取支持的格式
     */
    public static int[] getSupportedFormats() {
        if (ModuleConfig.getCurrentDevice() == null) {
            return new int[]{};
        }
        // As with getSupportedValues, only the HiotMethodApi app type yields a result. Every other
        // outcome is an empty array.
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            return HiotMethodApi.getJobIdList(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel());
        }
        LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
        return new int[]{};
    }

    /**
     * 获取作业的状态
     *
     * @param jobId
     */
    public static JobInfo getJobInfo(int jobId) {
        // Synchronous form of a job query. It returns null when no device is set and for any app
        // type other than HiotMethodApi's, so callers must null-check.
        if (ModuleConfig.getCurrentDevice() == null) {
            return null;
        }
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            return HiotMethodApi.getJobInfo(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId);
        }
        LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
        return null;
    }

    /**
     * Delivers a job's attributes as a JobInfo. For GINGER and LAMBIC under the MethodApi app
     * type, the JobInfo is assembled here from an IPP status query.
     */
    public static void getJobAttributes(final int jobId, final IotCallback<JobInfo> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            if (ModuleConfig.getDeviceType() == DeviceType.ROSEMARY || ModuleConfig.getDeviceType() ==  DeviceType.LAGER) {
                MethodApi.getJobInfo(ModuleConfig.getDeviceId(), jobId, callback);
            } else if (ModuleConfig.getDeviceType() == DeviceType.GINGER || ModuleConfig.getDeviceType() ==DeviceType.LAMBIC) {
                // Any exception thrown while issuing the query is reported as failure -1 with its
                // message instead of propagating to the caller.
                try {
                    PclmPrintUtils.queryJobStatus(jobId, new IppJobStatusListener() {
                        @Override
                        public void onJobStatus(boolean isSuccess, String responseName, int responseCode, String jobState, String jobStateReasons, int completedPages) {
                            LogUtils.w(logTag, "PclmPrintUtils.getjobAttributes onResponse isSuccess：" + isSuccess
                                    + ", responseName:" + responseName
                                    + ", responseCode:" + responseCode
                                    + ", jobState:" + jobState
                                    + ", jobStateReasons:" + jobStateReasons
                                    + ", completedPages:" + completedPages
                            );
                            if (isSuccess) {
                                // Only four fields are set: job id, IPP state, IPP state reasons
                                // and printing page number. For example, completedPages 3 becomes
                                // printing page 3; other JobInfo fields are not set here.
                                JobInfo jobInfo = new JobInfo();
                                jobInfo.setJobId(jobId);
                                jobInfo.setJobStateIPP(jobState);
                                jobInfo.setJobStateReasonsIPP(jobStateReasons);
                                jobInfo.setPrintingPageNo(completedPages);
                                callback.onSuccess(jobInfo);
                            } else {
                                // On failure, the IPP responseName is used as the failure message.
                                callback.onFailure(responseCode, responseName);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(-1, e.getMessage());
                }
            }
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            // The HiotMethodApi branch forwards the jobId without a device-type split.
            HiotMethodApi.requestJobInfo(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobId, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    public static void isDeviceReady(final IotCallback<Boolean> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // The Boolean passed to the callback is whatever getOobeComplete or isOobeComplete returns
        // for the current device.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getOobeComplete(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.isOobeComplete(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    public static void getDeviceName(final IotCallback<String> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // The String result comes from the backend getOobeState calls and reaches the callback as
        // the backend delivers it.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getOobeState(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getOobeState(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 获取打印机的状态
     */
    public static PrinterStatusEntity getPrinterStatus() {
        // Synchronous getter that returns null when there is no device or the app type is not
        // HiotMethodApi's. queryPrinterStatus is the callback form and also serves the MethodApi
        // app type.
        if (ModuleConfig.getCurrentDevice() == null) {
            return null;
        }
        if (AppType.JiYin == ModuleConfig.getAppType()) {
            return HiotMethodApi.fetchPrinterStatus(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel());
        }
        LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
        return null;
    }

    /**
     * 查询打印机状态
     */
    public static void queryPrinterStatus(final IotCallback<PrinterStatusEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both backends report a PrinterStatusEntity through the callback.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.getPrinterStatus(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.getPrinterStatus(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 透传接口
     *
     * @param message 需要发送的messsage
     */
    public static void sendCommand(List<String> message, final IotCallback<HtResponseEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Only the MethodApi app type is served. The message list goes to
        // MethodApi.queryProperties unchanged, and the reply arrives as an HtResponseEntity.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.queryProperties(ModuleConfig.getDeviceId(), message, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    /**
     * 新增作业
     */
    public static void createPrintJob(final PrintJobMiPrintEntity printJobEntity, final IotCreateJobCallback<PrintJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            // ROSEMARY and LAGER hand the whole job to MethodApi, while GINGER and LAMBIC print
            // over IPP through PclmPrintUtils.
            if (ModuleConfig.getDeviceType() == DeviceType.ROSEMARY || ModuleConfig.getDeviceType() == DeviceType.LAGER) {
                MethodApi.startPrintJob(ModuleConfig.getDeviceId(), printJobEntity, callback);
            } else if (ModuleConfig.getDeviceType() == DeviceType.GINGER || ModuleConfig.getDeviceType() ==DeviceType.LAMBIC) {
                // The job is converted to a PclmJobEntity using its local file path. The two flags
                // are true only when order equals 1 and when collate equals 0; for example, order
                // 2 with collate 0 gives false, then true.
                PclmJobEntity pclmJobEntity = PclmJobEntity.fromPrintJob(printJobEntity, printJobEntity.getLocalFilePath(),
                        printJobEntity.getOrder() == 1, printJobEntity.getCollate() == 0);
                LogUtils.w(logTag,"createLocalJob pclmJobEntity = ${pclmJobEntity}");
                // Only GINGER takes the image branch; a LAMBIC image goes through createJob and
                // sendDocument like any other file. onPreCreate fires before printJpeg is called.
                if (ModuleConfig.getDeviceType() == DeviceType.GINGER && FileTypeUtils.isImageFile(pclmJobEntity.getPath())) {
                    // 直连打印图片文件时走单独的打印流程
                    callback.onPreCreate();
                    // This path reports only through onPreCreate, onSuccess and onFailure.
                    // onCreateJobSuccess and onCreateJobFail are not called on it.
                    try {
                        PclmPrintUtils.printJpeg(pclmJobEntity, new IppCreateJobListener() {
                            @Override
                            public void onCreateJob(boolean isSuccess, String responseStatus, int responseCode, int jobId) {
                                LogUtils.e(logTag, "PclmPrintUtils.printJpg onResponse isSuccess = " + isSuccess + " responseStatus  = " + responseStatus + " responseStatus = " + responseStatus + " jobId = " + jobId);
                                // Success needs both isSuccess and a positive jobId. The jobId is
                                // then wrapped in a new PrintJobResultEntity for onSuccess.
                                if (isSuccess && jobId > 0) {
                                    PrintJobResultEntity printJobResultEntity = new PrintJobResultEntity();
                                    printJobResultEntity.setJobId(jobId);
                                    callback.onSuccess(printJobResultEntity);
                                } else {
                                    callback.onFailure(responseCode, responseStatus);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException from printJpeg is reported as code -1 with the exception
                        // message, so the caller still gets a result after onPreCreate.
                        callback.onFailure(-1,e.getMessage());
                    }
                } else {
                    // Two IPP steps run in order: createJob obtains a job id, and only after that
                    // does sendDocument send the file under that id.
                    PclmPrintUtils.createJob(pclmJobEntity, new IppCreateJobListener() {
                        @Override
                        public void onCreateJob(boolean isSuccess, String responseStatus, int responseCode, int jobId) {
                            LogUtils.e(logTag, "PclmPrintUtils.createJob isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode + " jobId = " + jobId);
                            // As with printJpeg, a job id of 0 or below counts as a failed creation
                            // even when isSuccess is true.
                            if (isSuccess && jobId > 0) {
                                PrintJobResultEntity printJobResultEntity = new PrintJobResultEntity();
                                printJobResultEntity.setJobId(jobId);
                                // onCreateJobSuccess fires as soon as the job exists and before
                                // sendDocument is called, so the jobId reaches the caller before
                                // the transfer ends. The same entity is later passed to onSuccess.
                                callback.onCreateJobSuccess(printJobResultEntity);
                                PclmPrintUtils.sendDocument(pclmJobEntity, jobId, new IppListener() {
                                    @Override
                                    public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                        LogUtils.w(logTag, "PclmPrintUtils.sendDocumentNew isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                        if (isSuccess) {
                                            callback.onSuccess(printJobResultEntity);
                                        } else {
                                            // A send failure goes to onFailure, while a create
                                            // failure goes to onCreateJobFail, so the caller can
                                            // tell which step failed.
                                            callback.onFailure(responseCode, responseStatus);
                                        }
                                    }
                                });
                            } else {
                                callback.onCreateJobFail(responseCode, responseStatus);
                            }
                        }
                    });
                }
            }
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            // HiotMethodApi receives the PrintJobMiPrintEntity directly, with no device-type split
            // and no PclmJobEntity conversion.
            HiotMethodApi.printJob(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), printJobEntity, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 发送创建打印作业
     */
    public static void sendPrintDocument(final String deviceId, final PrintJobMiPrintEntity printJobEntity, final IotCallback<PrintJobResultEntity> callback) {
        // Unlike the other methods, the device id comes from the caller and the app type is not
        // checked. The current device only has to be non-null before MethodApi.startPrintJob is
        // called.
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        MethodApi.startPrintJob(deviceId, printJobEntity, callback);
    }

    /**
     * 复位设备接口
     */
    public static void resetDevice(final IotCallback<EmptyEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        // Both branches report through an EmptyEntity callback.
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.stopPrintJob(ModuleConfig.getDeviceId(), callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.resumePrinter(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * Starts a scan with scanParamsEntity forwarded unchanged. As elsewhere, the backend is chosen
     * by app type after the device guard.
     */
    public static void startScan(ScanParamsEntity scanParamsEntity, final IotCallback<ScanJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            MethodApi.startScanJob(ModuleConfig.getDeviceId(), scanParamsEntity, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.startScanJob(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), scanParamsEntity, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }


    public static void getScanJobResults(int[] jobIds, final IotCallback<ScanJobResultEntity> callback) {
        if (ModuleConfig.getCurrentDevice() == null) {
            callback.onFailure(-1, "no device");
            return;
        }
        if (AppType.XiaoMi == ModuleConfig.getAppType()) {
            // The jobIds array is passed as is to both backends. Its length and contents are not
            // checked here.
            MethodApi.getScanResults(ModuleConfig.getDeviceId(), jobIds, callback);
        } else if (AppType.JiYin == ModuleConfig.getAppType()) {
            HiotMethodApi.setAlignmentValue(ModuleConfig.getPkey(), ModuleConfig.getDeviceId(), ModuleConfig.getDeviceModel(), jobIds, callback);
        } else {
            LogUtils.e(logTag, "错误的AppType ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
            callback.onFailure(-1, "wrong appType = " + ModuleConfig.getAppType());
        }
    }

    /**
     * 判断手机与设备是否绑定，仅限米家
     */
    public static boolean isDeviceBound() {
        // Does not consult ModuleConfig. It needs no current device and asks the MiotManager
        // singleton directly, whatever the app type.
        return MiotManager.getInstance().isBound();
    }

}
