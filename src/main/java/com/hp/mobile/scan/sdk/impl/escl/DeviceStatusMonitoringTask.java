/*
 * Runs as a timer task that polls the device's ScannerStatus resource, maps the reported scanner
 * and ADF state strings to integer codes, and passes them to the listener only when either code
 * differs from the last pair sent. Errors go to onError, again only when the error reason changes,
 * and a successful poll clears the remembered reason so the same error is reported again after a
 * recovery. When the status request followed a redirect, the base URL is rebased for later runs
 * and the redirect listener is told.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.escl.model.ScannerStatus;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Requests the scanner status from the device and reports it to its listener when it changes. Does not report the
 * same status twice.
 *
 */
class DeviceStatusMonitoringTask extends TimerTask {

    private static final String TAG = "DeviceStatusMonitoring";

    /**
     * Scanner state names to codes; a name missing here, including null, becomes 0 in run.
     */
    private static final Map<String, Integer> STATUS_MAP = new HashMap<>();
    private static final Map<String, Integer> ADF_STATUS_MAP;

    static {
        STATUS_MAP.put("Idle", 1);
        STATUS_MAP.put("Processing", 2);
        STATUS_MAP.put("Testing", 3);
        STATUS_MAP.put("Down", 5);
        STATUS_MAP.put("Stopped", 4);

        ADF_STATUS_MAP = new HashMap<>();
        ADF_STATUS_MAP.put("ScannerAdfEmpty", 3);
        ADF_STATUS_MAP.put("ScannerAdfJam", 4);
        ADF_STATUS_MAP.put("ScannerAdfLoaded", 5);
        ADF_STATUS_MAP.put("ScannerAdfMispick", 6);
        ADF_STATUS_MAP.put("ScannerAdfProcessing", 2);
        ADF_STATUS_MAP.put("ScannerAdfHatchOpen", 7);
        ADF_STATUS_MAP.put("ScannerAdfDuplexPageTooShort", 8);
        ADF_STATUS_MAP.put("ScannerAdfDuplexPageTooLong", 9);
        ADF_STATUS_MAP.put("ScannerAdfMultipickDetected", 10);
        ADF_STATUS_MAP.put("ScannerAdfInputTrayFailed", 11);
        ADF_STATUS_MAP.put("ScannerAdfInputTrayOverloaded", 12);
    }

    private final UrlConnectionFactory connectionFactory;
    private final DeviceStatusMonitor.ScannerStatusListener listener;

    /**
     * All three stay null until the first report, so the first successful poll and the first error
     * always reach the listener.
     */
    private Integer lastStatus;
    private Integer lastAdfStatus;
    private Integer lastReason;
    /**
     * Replaced by handleRedirect, so later runs poll the redirected protocol and port.
     */
    private URL url;

    private final RedirectListener redirectListener;

    public DeviceStatusMonitoringTask(UrlConnectionFactory factory, URL baseUrl, DeviceStatusMonitor.ScannerStatusListener listener, RedirectListener redirectListener) {
        this.connectionFactory = factory;
        this.url = baseUrl;
        this.listener = listener;
        this.redirectListener = redirectListener;
    }

    public static int parseAdfStatus(String escldAdfStatus) {
        // an empty ADF state maps to 1, an unrecognized one to 0
        Integer status = 1;
        // Example: "ScannerAdfJam" gives 4, while an unlisted name such as "ScannerAdfFoo" gets
        // null from the map and becomes 0.
        if (!Utils.isEmptyText(escldAdfStatus)) {
            status = ADF_STATUS_MAP.get(escldAdfStatus);
            if (null == status) {
                status = 0;
            }
        }
        return status;
    }

    private void handleRedirect(BaseConnectionRequest<?> request) {
        if (!request.isRedirected()) {
            return;
        }

        try {
            url = EsclConnectionHelper.rebaseUrl(url, request.getRedirectUrl());
            if (redirectListener != null) {
                redirectListener.onRedirect(url);
            }
        } catch (MalformedURLException e) {
            // On failure url stays as it was, so the next run goes to the old address and may be
            // redirected again.
            Logger.logDebugWithThrowable(TAG, "Failed to handle redirect", e);
        }
    }

    @Override
    public void run() {
        try {
            URL statusUrl = EsclConnectionHelper.getScannerStatusUrl(url);
            Logger.logDebugWithArg(TAG, "scanner status url: %s", statusUrl);

            GetScannerStatusRequest request = new GetScannerStatusRequest(connectionFactory, statusUrl);
            ScannerStatus scannerStatus = request.call();
            Logger.logDebugWithArg(TAG, "scanner status: %s", scannerStatus);
            // Reached only when call() returned, so a request that throws records no redirect.
            handleRedirect(request);

            String scannerStatusText = scannerStatus.getState();
            String escldAdfStatus = scannerStatus.getAdfState();

            Integer status = STATUS_MAP.get(scannerStatusText);
            if (null == status) {
                status = 0;
            }

            int reason = parseAdfStatus(escldAdfStatus);
            // Thread.interrupted also clears the flag; an interrupt here drops this update
            // silently through the catch below.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            notifyStatus(status, reason);

        } catch (InterruptedException e) {
            // do nothing
        } catch (ScannerException e) {
            Logger.logDebugWithThrowable(TAG, "scanner status error: ", e);

            // ScannerException keeps its own reason, while any other exception is wrapped with
            // reason 0, so differing unexpected failures share one reason and only the first is
            // reported until a status succeeds.
            notifyError(e);
        } catch (Exception e) {
            Logger.logDebugWithThrowable(TAG, "scanner status error: ", e);
            notifyError(new ScannerException(0, e));
        }
    }

    private void notifyError(ScannerException e) {
        int reason = e.getReason();
        // Example: two timeouts in a row give one onError call; a different reason in between
        // makes the second timeout report again.
        if (null == lastReason || lastReason.intValue() != reason) {
            lastReason = reason;

            listener.onError(e);
        }
    }

    private void notifyStatus(int scannerStatus, int adfStatus) {
        // Cleared on every successful poll so an error seen before a recovery is reported again if
        // it recurs.
        lastReason = null;

        // Example: last pair (1, 3), new pair (1, 3) sends nothing; new pair (1, 5) calls
        // onStatusChanged and stores it.
        if (null == lastStatus || lastStatus.intValue() != scannerStatus
                || null == lastAdfStatus || lastAdfStatus.intValue() != adfStatus) {
            lastStatus = scannerStatus;
            lastAdfStatus = adfStatus;

            listener.onStatusChanged(scannerStatus, adfStatus);
        }
    }

}
