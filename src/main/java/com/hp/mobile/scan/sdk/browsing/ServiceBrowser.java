package com.hp.mobile.scan.sdk.browsing;

/**
 * Reports service appearance and disappearance to listeners until stop is called.
 */
interface ServiceBrowser {
    void addAvailableListener(ServiceAvailableListener listener);

    void stop();

    interface ServiceAvailableListener {
        /**
         * @param service   that appeared or disappeared
         * @param available true if service appeared, false if disappeared
         */
        void onServiceAvailable(ScannerService service, boolean available);
    }
}
