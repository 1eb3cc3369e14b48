package com.hp.mobile.scan.sdk;

import java.net.URL;

/**
 * One discovered scanner, offering capture, status, capabilities and ticket validation through a
 * single type.
 */
public interface Scanner extends ScanCapture, DeviceStatusMonitor, ScannerCapabilitiesFetcher, ScanTicketValidator {
    /**
     * @return icon URL, as reported by the scanner
     */
    URL getIconUrl();

    /**
     * @return identifier so that one could identify the scanner uniquely.
     */
    String getIdentifier();

    /**
     * @return hostname, as reported by the scanner
     */
    String getHostName();

    /**
     * @return make and model, as reported by the scanner
     */
    String getMakeAndModel();
}
