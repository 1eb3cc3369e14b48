/*
 * Implements the profile backend over FwInterfaceUtils: each method builds its request, makes one
 * asynchronous FwInterfaceUtils call, and adapts the HtResponseEntity reply to the caller's typed
 * IotCallback. The typed wrappers share one pattern. They log the reply and treat any non-zero
 * getCode() as failure, calling onFailure with that code and getMessage(). Otherwise they unwrap
 * getResult() and pass it on, and they forward transport failures unchanged. getPrinterInfo and
 * queryProperties skip this step and hand the raw response to the caller. Every method is static
 * and keeps no state, and all but setIntParam are package-private, callable only from this
 * package, such as from MethodApi.
 */
package com.gallanor.miotservice.api;

import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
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
import com.gallanor.miotservice.utils.FwInterfaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MIoT-Profile
 */
public class MethodProfileApi {


    /**
     * Requests four properties in one call; the reply is passed on raw, so a non-zero code still
     * reaches the caller's onSuccess and the caller has to inspect it.
     */
    static void getPrinterInfo(String did, IotCallback<HtResponseEntity> iotCallback) {
        List<String> keys = new ArrayList<>();//param key
        keys.add("manufacturer");//Printer's manufacturer
        keys.add("model");//Printer modelID
        keys.add("serial-number");//Printer serialNumber
        keys.add("firmware-revision");//Firmware version
        FwInterfaceUtils.getProperties(did, keys, iotCallback);
    }

    static void getPrinterStatus(String did, IotCallback<PrinterStatusEntity> iotCallback) {
        List<String> keys = new ArrayList<>();//param key
        keys.add("status");//打印机当前状态
        // The reply is typed as a raw HtResponseEntity, so getResult() returns Object and needs
        // the cast below.
        FwInterfaceUtils.getProperties(did, keys, new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                LogUtils.d("onSuccess htResponseEntity = " + htResponseEntity);
                // Example: a reply with code 0 goes on to build the entity, while a reply with
                // code 3 becomes onFailure(3, message) and its result is ignored.
                if (htResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(htResponseEntity.getCode(), htResponseEntity.getMessage());
                    return;
                }
                // The single "status" property is expected as a String; a non-String result throws
                // ClassCastException here, and a null result reaches the PrinterStatusEntity
                // constructor as null.
                String status = (String) htResponseEntity.getResult();
                LogUtils.d("status = " + status);
                PrinterStatusEntity printerStatusEntity = new PrinterStatusEntity(status);
                LogUtils.d("printerStatusEntity = " + printerStatusEntity);
                iotCallback.onSuccess(printerStatusEntity);
            }

            // Transport-level failures skip the code check and are forwarded with their own code
            // and message.
            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }


    /**
     * call cancel interface
     */
    public static void setIntParam(String did, int jobId, IotCallback<EmptyEntity> iotCallback) {
        // jobId goes to FwInterfaceUtils.cancelJob; the reply has no payload, so success is
        // signalled with a fresh EmptyEntity once the code is 0.
        FwInterfaceUtils.cancelJob(did, jobId, new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                LogUtils.d("onSuccess htResponseEntity = " + htResponseEntity);
                if (htResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(htResponseEntity.getCode(), htResponseEntity.getMessage());
                    return;
                }
                iotCallback.onSuccess(new EmptyEntity());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void getCopyJobResult(String did, IotCallback<CopyJobResultEntity> iotCallback) {
        // Reaches FwInterfaceUtils.continueCopyJob; no parameters besides the device id are sent.
        FwInterfaceUtils.continueCopyJob(did, new IotCallback<HtResponseEntity<CopyJobResultEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<CopyJobResultEntity> copyJobResultEntityHtResponseEntity) {
                LogUtils.d("onSuccess scanJobResultEntityHtResponseEntity = " + copyJobResultEntityHtResponseEntity);
                if (copyJobResultEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(copyJobResultEntityHtResponseEntity.getCode(), copyJobResultEntityHtResponseEntity.getMessage());
                    return;
                }
                // With code 0 the result is passed on without a null check, so an empty payload
                // arrives as onSuccess(null); the same holds for every typed wrapper below.
                CopyJobResultEntity copyJobResultEntity = copyJobResultEntityHtResponseEntity.getResult();
                LogUtils.d("copyJobResultEntity = " + copyJobResultEntity);
                iotCallback.onSuccess(copyJobResultEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void startCopyJob(String did, CopyParamsEntity copyParamsEntity, IotCallback<CopyJobResultEntity> iotCallback) {
        // copyParamsEntity is passed to FwInterfaceUtils.startCopyJob as given, and the reply
        // handling matches getCopyJobResult.
        FwInterfaceUtils.startCopyJob(did, copyParamsEntity, new IotCallback<HtResponseEntity<CopyJobResultEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<CopyJobResultEntity> copyJobResultEntityHtResponseEntity) {
                LogUtils.d("onSuccess scanJobResultEntityHtResponseEntity = " + copyJobResultEntityHtResponseEntity);
                if (copyJobResultEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(copyJobResultEntityHtResponseEntity.getCode(), copyJobResultEntityHtResponseEntity.getMessage());
                    return;
                }
                CopyJobResultEntity copyJobResultEntity = copyJobResultEntityHtResponseEntity.getResult();
                LogUtils.d("copyJobResultEntity = " + copyJobResultEntity);
                iotCallback.onSuccess(copyJobResultEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void getJobIdList(String did, IotCallback<JobIdListEntity> iotCallback) {
        // Returns the device's job ids as a JobIdListEntity once the code check passes.
        FwInterfaceUtils.getJobIdList(did, new IotCallback<HtResponseEntity<JobIdListEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<JobIdListEntity> jobIdListEntityHtResponseEntity) {
                LogUtils.d("onSuccess jobIdListEntityHtResponseEntity = " + jobIdListEntityHtResponseEntity);
                if (jobIdListEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(jobIdListEntityHtResponseEntity.getCode(), jobIdListEntityHtResponseEntity.getMessage());
                    return;
                }
                JobIdListEntity jobIdListEntity = jobIdListEntityHtResponseEntity.getResult();
                LogUtils.d("jobIdListEntity = " + jobIdListEntity);
                iotCallback.onSuccess(jobIdListEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void getJobIdListFiltered(String did, String string, IotCallback<JobIdListEntity> iotCallback) {
        // string is forwarded unchanged to FwInterfaceUtils.getJobIdListForAccount; the reply is
        // handled exactly as in getJobIdList.
        FwInterfaceUtils.getJobIdListForAccount(did,string, new IotCallback<HtResponseEntity<JobIdListEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<JobIdListEntity> jobIdListEntityHtResponseEntity) {
                LogUtils.d("onSuccess jobIdListEntityHtResponseEntity = " + jobIdListEntityHtResponseEntity);
                if (jobIdListEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(jobIdListEntityHtResponseEntity.getCode(), jobIdListEntityHtResponseEntity.getMessage());
                    return;
                }
                JobIdListEntity jobIdListEntity = jobIdListEntityHtResponseEntity.getResult();
                LogUtils.d("jobIdListEntity = " + jobIdListEntity);
                iotCallback.onSuccess(jobIdListEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void getJobInfo(String did, int jobId, IotCallback<JobInfo> iotCallback) {
        // jobId selects the job to query; on code 0 the JobInfo payload is delivered as is.
        FwInterfaceUtils.getJobInfo(did, jobId, new IotCallback<HtResponseEntity<JobInfo>>() {
            @Override
            public void onSuccess(HtResponseEntity<JobInfo> jobInfoHtResponseEntity) {
                LogUtils.d("onSuccess JobInfoHtResponseEntity = " + jobInfoHtResponseEntity);
                if (jobInfoHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(jobInfoHtResponseEntity.getCode(), jobInfoHtResponseEntity.getMessage());
                    return;
                }
                JobInfo jobInfoEntity = jobInfoHtResponseEntity.getResult();
                LogUtils.d("JobInfo = " + jobInfoEntity);
                iotCallback.onSuccess(jobInfoEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }


    /**
     * Thin pass-through: the caller receives the raw HtResponseEntity, non-zero codes included,
     * through onSuccess; MethodApi's getSerialNumber, getOobeComplete and getOobeState use this
     * entry point and read getResult() without checking the code.
     */
    static void queryProperties(String did, List<String> keys, IotCallback<HtResponseEntity> iotCallback) {
        FwInterfaceUtils.getProperties(did, keys, iotCallback);
    }

    static void startPrintJob(String did, PrintJobMiPrintEntity printJob, IotCallback<PrintJobResultEntity> iotCallback) {
        // printJob is handed to FwInterfaceUtils.startPrintJob as given; on code 0 the
        // PrintJobResultEntity payload is delivered to the caller.
        FwInterfaceUtils.startPrintJob(did, printJob, new IotCallback<HtResponseEntity<PrintJobResultEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<PrintJobResultEntity> printJobResultEntityHtResponseEntity) {
                LogUtils.d("onSuccess printJobResultEntityHtResponseEntity = " + printJobResultEntityHtResponseEntity);
                if (printJobResultEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(printJobResultEntityHtResponseEntity.getCode(), printJobResultEntityHtResponseEntity.getMessage());
                    return;
                }
                PrintJobResultEntity printJobResultEntity = printJobResultEntityHtResponseEntity.getResult();
                LogUtils.d("printJobResultEntity = " + printJobResultEntity);
                iotCallback.onSuccess(printJobResultEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void stopPrintJob(String did, IotCallback<EmptyEntity> iotCallback) {
        // Calls FwInterfaceUtils.resumePrinter; the reply carries no payload, so success is
        // reported only as an EmptyEntity.
        FwInterfaceUtils.resumePrinter(did, new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                LogUtils.d("onSuccess htResponseEntity = " + htResponseEntity);
                if (htResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(htResponseEntity.getCode(), htResponseEntity.getMessage());
                    return;
                }
                iotCallback.onSuccess(new EmptyEntity());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

    static void startScanJob(String did, ScanParamsEntity scanParams, IotCallback<ScanJobResultEntity> iotCallback) {
        // scanParams goes to FwInterfaceUtils.startScanJob as given; the reply follows the shared
        // pattern, with a non-zero code turned into onFailure and the ScanJobResultEntity payload
        // passed on otherwise.
        FwInterfaceUtils.startScanJob(did, scanParams, new IotCallback<HtResponseEntity<ScanJobResultEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<ScanJobResultEntity> scanJobResultEntityHtResponseEntity) {
                LogUtils.d("onSuccess scanJobResultEntityHtResponseEntity = " + scanJobResultEntityHtResponseEntity);
                if (scanJobResultEntityHtResponseEntity.getCode() != 0) {
                    iotCallback.onFailure(scanJobResultEntityHtResponseEntity.getCode(), scanJobResultEntityHtResponseEntity.getMessage());
                    return;
                }
                ScanJobResultEntity scanJobResultEntity = scanJobResultEntityHtResponseEntity.getResult();
                LogUtils.d("scanJobResultEntity = " + scanJobResultEntity);
                iotCallback.onSuccess(scanJobResultEntity);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.d("onFailure code = " + errorCode + " error = " + error);
                iotCallback.onFailure(errorCode, error);
            }
        });
    }

}
