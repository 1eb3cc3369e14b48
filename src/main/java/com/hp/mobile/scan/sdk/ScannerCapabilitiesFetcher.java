package com.hp.mobile.scan.sdk;

import com.hp.mobile.scan.sdk.model.ScannerCapabilities;

public interface ScannerCapabilitiesFetcher {
    boolean isSupported();

    /**
     * Enforces refresh of device capabilities instead of returning a locally cached version
     */
    void refreshCapabilities();

    /**
     * Fetch device capabilities (eSCL:ScannerCapabilities)
     */
    void fetchCapabilities(ScannerCapabilitiesListener listener);

    /**
     * Receives either the fetched capabilities or the error. The result may be cached unless
     * refreshCapabilities was called first.
     */
    interface ScannerCapabilitiesListener {
        void onError(ScannerException e);
        void onCapabilitiesReceived(ScannerCapabilities scannerCapabilities);
    }
}
