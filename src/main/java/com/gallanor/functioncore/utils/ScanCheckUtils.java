/*
 * Provides a lazily created shared instance that checks printer readiness in two ways. One queries
 * the printer asynchronously and reports a boolean through ScanStatusCallBack. The other checks an
 * already known status type synchronously.
 */
package com.gallanor.functioncore.utils;

import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.miotservice.callback.IotCallback;

public class ScanCheckUtils {
    private static final String TAG = "ScanCheckUtils";
    private static ScanCheckUtils instance;

    /**
     * Creates the instance on first call under a class lock, checking null before and inside the
     * lock so only one is built.
     */
    public static ScanCheckUtils getInstance() {
        if (instance == null) {
            synchronized (ScanCheckUtils.class) {
                if (instance == null) {
                    instance = new ScanCheckUtils();
                }
            }
        }
        return instance;
    }
    public void checkPrinterStatus(String tag, final ScanStatusCallBack callback) {
        IotInterface.queryPrinterStatus(new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity printerStatusEntity) {
                int statusCode = printerStatusEntity.getPrinterStateEntity().getStatusCode();
                // Only status codes 20, 30 and 50 report true, and every other code reports false.
                if(statusCode == 20 || statusCode == 30 || statusCode == 50){
                    callback.onResult(true);
                }else{
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed query reports false, the same as a non-matching status.
                callback.onResult(false);
            }
        });
    }

    public boolean isPrinterReady(PrinterStatusType printerStatusType) {
        boolean ret = false;
        // True only for READY or WARN; null and every other type give false.
        if ((printerStatusType != null && printerStatusType == PrinterStatusType.READY) || printerStatusType == PrinterStatusType.WARN) {
            ret = true;
        }
        return ret;
    }
}
