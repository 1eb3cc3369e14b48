package com.hp.mobile.scan.sdk.browsing;

import java.net.URL;

/**
 * Represents a discovered scanner service
 */
interface ScannerService {
    /**
     * Services with equal ids are merged into one Scanner.
     */
    String getId();

    URL getUrl();

    String getServiceType();

    String getUuid();

    String getServiceName();
}
