package com.hp.mobile.scan.sdk;

/**
 * Polls the scanner status and reports each change.
 */
public interface DeviceStatusMonitor {

    /**
     * Starts polling every pullTimeInMill milliseconds (2000 when not positive).
     */
    void startMonitoring(int pullTimeInMill, ScannerStatusListener listener);

    void stopMonitoring();

    boolean isMonitoring();

    /**
     * Receives the scanner state (1 idle, 2 processing, 3 testing, 4 stopped, 5 down, 0 unknown)
     * and the feeder state, or the error that stopped a poll.
     */
    interface ScannerStatusListener {
        void onStatusChanged(int scannerStatus, int adfStatus);

        void onError(ScannerException e);
    }
}
