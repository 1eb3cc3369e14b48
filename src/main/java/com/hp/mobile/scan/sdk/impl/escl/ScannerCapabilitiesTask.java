/*
 * Runs one capabilities fetch as a Callable. It derives the capabilities URL from the scanner URL,
 * runs a GetScannerCapabilitiesRequest through the shared connection factory, and converts the
 * eSCL model with EsclScanSettingsConverter. Either listener may be null, and each is checked
 * before it is called. Any exception is logged and reported through the same onError path.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;

import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Fetches eSCL ScannerCapabilities below the scanner URL and converts them. The result, or the
 * error, goes to the listener; call returns the capabilities, or null after an error.
 */
class ScannerCapabilitiesTask implements Callable<ScannerCapabilities> {

    private static final String TAG = "ScannerCapabilitiesTask";

    private final UrlConnectionFactory connectionFactory;
    private final URL scannerUrl;
    private final ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener;
    private final RedirectListener redirectListener;

    public ScannerCapabilitiesTask(UrlConnectionFactory connectionFactory, URL scannerUrl,
                                   ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener,
                                   RedirectListener redirectListener) {
        this.connectionFactory = connectionFactory;
        this.scannerUrl = scannerUrl;
        this.listener = listener;
        this.redirectListener = redirectListener;
    }

    @Override
    public ScannerCapabilities call() {
        try {
            URL url = EsclConnectionHelper.getScannerCapabilitiesUrl(scannerUrl);
            GetScannerCapabilitiesRequest request = new GetScannerCapabilitiesRequest(connectionFactory, url);
            EsclScannerCapabilities escl = request.call();
            // The redirect is reported, rebased onto scannerUrl, before conversion starts, so the
            // redirect listener hears of it even when conversion later throws.
            if (request.isRedirected() && redirectListener != null) {
                redirectListener.onRedirect(EsclConnectionHelper.rebaseUrl(scannerUrl, request.getRedirectUrl()));
            }
            ScannerCapabilities capabilities = new EsclScanSettingsConverter().toScannerCapabilities(escl);
            if (listener != null) {
                listener.onCapabilitiesReceived(capabilities);
            }
            return capabilities;
        } catch (ScannerException e) {
            Logger.logDebugWithThrowable(TAG, "capabilities error", e);
            notifyError(e);
        } catch (Exception e) {
            Logger.logDebugWithThrowable(TAG, "capabilities error", e);
            notifyError(new ScannerException(0, e));
        }
        // This is reached only after an error. A null result is how a Future's caller learns that
        // the fetch failed.
        return null;
    }

    private void notifyError(ScannerException e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
