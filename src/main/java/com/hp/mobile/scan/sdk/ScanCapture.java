package com.hp.mobile.scan.sdk;

import com.hp.mobile.scan.sdk.model.ScanPage;
import com.hp.mobile.scan.sdk.model.ScanTicket;

/**
 * Runs one scan job. Pages, errors and completion are reported through ScanningProgressListener.
 */
public interface ScanCapture {

    /**
     * Start the scanning job
     * @param jobName
     * @param scanTicket
     * @param scanningListener - scanning progress updates will be reported to this listener
     */
    void startScan(String jobName, ScanTicket scanTicket, ScanningProgressListener scanningListener);

    /**
     * @return true if the scanner is scanning, false otherwise
     */
    boolean isScanning();

    /**
     * Cancels ongoing scan.
     */
    void cancel();

    /**
     * Callbacks for one scan job. onPageScanned fires once per page, and onComplete means the job
     * finished without errors.
     */
    interface ScanningProgressListener {
        /**
         * Raised when a page has been scanned
         * @param scanPage
         */
        void onPageScanned(ScanPage scanPage);

        /**
         * Indicates that there was an error during scanning.
         */
        void onError(ScannerException e);


        /**
         * Indicates scanning is completed, no errors
         */
        void onComplete();
    }
}
