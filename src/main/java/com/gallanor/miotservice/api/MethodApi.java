/*
 * Routes each printer operation to one of two backends, MethodSpecApi or MethodProfileApi,
 * according to the shared static flag useSpecApi. The flag is read afresh on every call, so a
 * change applies to the next request. Most methods pass the device id and the caller's callback
 * straight through. Several are spec-only and do nothing when the flag is false, so their callback
 * is then never called. getSerialNumber, getOobeComplete and getOobeState instead wrap the
 * callback to unpack a raw HtResponseEntity into a typed value, and the two OOBE queries always go
 * to the profile backend whatever the flag says.
 */
package com.gallanor.miotservice.api;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MethodApi {

    /**
     * Tag for the warnings that getOobeComplete logs through LogUtils.
     */
    private static final String logTag = "MethodApi";
    /**
     * Public and mutable, so any code can flip it at runtime; every method below checks it at call
     * time rather than caching it, and the default true selects MethodSpecApi.
     */
    public static boolean useSpecApi = true;

    /**
     * Spec API only.
     *
     * @param did         device id
     * @param iotCallback callback
     */
    public static void setIntParam(String did, int value, IotCallback<EmptyEntity> iotCallback) {
        // There is no profile branch: with useSpecApi false nothing is sent and iotCallback is
        // never invoked, so a caller waiting for a reply gets none.
        if (useSpecApi) {
            MethodSpecApi.cancelAlignment(did, value, iotCallback);
        }
    }

    /**
     * (spec/profile)
     */
    public static void setIntParamWithFallback(String did, int jobId, IotCallback<EmptyEntity> iotCallback) {
        // jobId is forwarded unchanged to MethodSpecApi.cancelJob or, on the profile side, to
        // MethodProfileApi.setIntParam, whose code passes it on to FwInterfaceUtils.cancelJob.
        if (useSpecApi) {
            MethodSpecApi.cancelJob(did, jobId, iotCallback);
        } else {
            MethodProfileApi.setIntParam(did, jobId, iotCallback);
        }
    }


    public static void cancelJob(String did, IotCallback<EmptyEntity> iotCallback) {
        // Same spec-only rule as setIntParam: with the flag false the callback stays silent.
        if (useSpecApi) {
            MethodSpecApi.continueAlignment(did, iotCallback);
        }
    }

    public static void getCopyJobResult(String did, IotCallback<CopyJobResultEntity> iotCallback) {
        // On the profile side this ends in FwInterfaceUtils.continueCopyJob, so both branches
        // reach a call named continueCopyJob.
        if (useSpecApi) {
            MethodSpecApi.continueCopyJob(did, iotCallback);
        } else {
            MethodProfileApi.getCopyJobResult(did, iotCallback);
        }
    }

    public static void startCopyJob(String did, CopyParamsEntity copyParamsEntity, IotCallback<CopyJobResultEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.createCopyJob(did, copyParamsEntity, iotCallback);
        } else {
            MethodProfileApi.startCopyJob(did, copyParamsEntity, iotCallback);
        }
    }

    public static void runAlignment(String did, IotCallback<AlignmentCompletionEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.getAlignmentCompletion(did, iotCallback);
        }
    }


    public static void getSerialNumber(String did, IotCallback<String> iotCallback) {
        // Filled only inside the branch below because the property name differs per backend:
        // "Serial Number" for spec, "serial-no" for profile.
        List<String> keys = new ArrayList<>();//param key
        // Shared by both branches; onSuccess casts the result to a raw Map and reads its "Serial
        // Number" entry, so a missing entry yields null and a non-Map result throws
        // ClassCastException inside this callback.
        IotCallback<HtResponseEntity> serialCallback = new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                Map resultMap = (Map) htResponseEntity.getResult();
                String serialNumber = (String) resultMap.get("Serial Number");
                iotCallback.onSuccess(serialNumber);
            }

            // Failures from either backend are forwarded with code and message untouched.
            @Override
            public void onFailure(int errorCode, String error) {
                iotCallback.onFailure(errorCode, error);
            }
        };
        if (useSpecApi) {
            keys.add("Serial Number");//key
            MethodSpecApi.invokeWithList(did, keys, serialCallback);
        } else {
            keys.add("serial-no");//key
            MethodProfileApi.queryProperties(did, keys, serialCallback);
        }
    }

    public static void getJobIdList(String did, IotCallback<JobIdListEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.getJobIdList(did, iotCallback);
        } else {
            MethodProfileApi.getJobIdList(did, iotCallback);
        }
    }

    /**
     * string is passed unchanged as the filter argument; the spec backend receives it through
     * getJobIdListForAccount.
     */
    public static void getJobIdListFiltered(String did, String string, IotCallback<JobIdListEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.getJobIdListForAccount(did, string, iotCallback);
        } else {
            MethodProfileApi.getJobIdListFiltered(did, string, iotCallback);
        }
    }

    public static void getJobInfo(String did, int jobId, IotCallback<JobInfo> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.getJobInfo(did, jobId, iotCallback);
        } else {
            MethodProfileApi.getJobInfo(did, jobId, iotCallback);
        }
    }

    public static void getOobeComplete(String did, IotCallback<Boolean> iotCallback) {
        // Always queries the profile backend, ignoring useSpecApi.
        List<String> keys = new ArrayList<>();//param key
        IotCallback<HtResponseEntity> oobeCompleteCallback = new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                LogUtils.w(logTag, "getOobeComplete->" + htResponseEntity);
                if (htResponseEntity.getResult() != null) {
                    // Starts at true, so a non-null result that is not a Boolean, for example a
                    // String, fails the cast, is caught below and is still reported as success
                    // with true; only an actual Boolean false yields false.
                    boolean result = true;
                    try {
                        result = (boolean) htResponseEntity.getResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.w(logTag, "getOobeComplete->" + e.getMessage());
                    }
                    iotCallback.onSuccess(result);
                } else {
                    // -1 is the local code used when the response carries no result at all;
                    // getOobeState uses the same code.
                    iotCallback.onFailure(-1, "result is null");
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                iotCallback.onFailure(errorCode, error);
            }
        };
        keys.add("oobe-complete");//param key
        MethodProfileApi.queryProperties(did, keys, oobeCompleteCallback);
    }

    public static void getOobeState(String did, IotCallback<String> iotCallback) {
        // Like getOobeComplete, this always uses the profile backend whatever the flag says.
        List<String> keys = new ArrayList<>();//param key
        IotCallback<HtResponseEntity> oobeStateCallback = new IotCallback<HtResponseEntity>() {
            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                Object result = htResponseEntity.getResult();
                if (result != null) {
                    // A non-null result that is not a String throws ClassCastException here
                    // instead of reaching onFailure.
                    iotCallback.onSuccess((String) result);
                } else {
                    iotCallback.onFailure(-1, "result is null");
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                iotCallback.onFailure(errorCode, error);
            }
        };
        keys.add("oobe-state");//param key
        MethodProfileApi.queryProperties(did, keys, oobeStateCallback);
    }


    /**
     * Profile API only: manufacturer, model, serial number and firmware revision in one response.
     */
    public static void getPrinterInfo(String did, IotCallback<HtResponseEntity> iotCallback) {
        MethodProfileApi.getPrinterInfo(did, iotCallback);
    }

    /**
     * Spec API only: with useSpecApi false this returns without calling iotCallback.
     */
    public static void resumePrinter(String did, IotCallback<EmptyEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.resumePrinter(did, iotCallback);
        }
    }

    public static void getPrinterStatus(String did, IotCallback<PrinterStatusEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.getPrinterStatus(did, iotCallback);
        } else {
            MethodProfileApi.getPrinterStatus(did, iotCallback);
        }
    }

    /**
     * keys goes unchecked to whichever backend is active; since property names differ between the
     * backends, as getSerialNumber shows, the caller has to pick names for the current flag.
     */
    public static void queryProperties(String did, List<String> keys, IotCallback<HtResponseEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.invokeWithList(did, keys, iotCallback);
        } else {
            MethodProfileApi.queryProperties(did, keys, iotCallback);
        }
    }

    public static void startPrintJob(String did, PrintJobMiPrintEntity printJob, IotCallback<PrintJobResultEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.createPrintJob(did, printJob, iotCallback);
        } else {
            MethodProfileApi.startPrintJob(did, printJob, iotCallback);
        }
    }

    public static void stopPrintJob(String did, IotCallback<EmptyEntity> iotCallback) {
        // The spec side calls MethodSpecApi.resumePrinter, the same call as resumePrinter; the
        // profile side's stopPrintJob in turn calls FwInterfaceUtils.resumePrinter.
        if (useSpecApi) {
            MethodSpecApi.resumePrinter(did, iotCallback);
        } else {
            MethodProfileApi.stopPrintJob(did, iotCallback);
        }
    }

    public static void startScanJob(String did, ScanParamsEntity scanParams, IotCallback<ScanJobResultEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.createScanJob(did, scanParams, iotCallback);
        } else {
            MethodProfileApi.startScanJob(did, scanParams, iotCallback);
        }
    }

    /**
     * value is forwarded as the argument of MethodSpecApi.setAlignmentValue; like the two methods
     * below, this is spec-only and silent when the flag is false.
     */
    public static void getScanResults(String did, int[] value, IotCallback<ScanJobResultEntity> iotCallback) {
        if (useSpecApi) {
            MethodSpecApi.setAlignmentValue(did, value, iotCallback);
        }
    }

    public static void getScanJobResult(String did, int jobId, IotCallback<ScanJobResultEntity> iotCallback) {
        // jobId is forwarded unchanged to MethodSpecApi.startAlignment.
        if (useSpecApi) {
            MethodSpecApi.startAlignment(did, jobId, iotCallback);
        }
    }

    public static void cancelScanJob(String did, int jobId, IotCallback<ScanJobResultEntity> iotCallback) {
        // jobId is forwarded unchanged to MethodSpecApi.startMaintenance.
        if (useSpecApi) {
            MethodSpecApi.startMaintenance(did, jobId, iotCallback);
        }
    }


}
