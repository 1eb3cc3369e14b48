package com.hp.mobile.scan.sdk.impl;

import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScanTicketValidator;
import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;

/**
 * Represents one scan session - sends msg to device and receives response. Responsible for sending and receiving msg
 * to the scanner device.
 *
 */
public interface ScanSession extends ScanCapture, ScannerCapabilitiesFetcher, ScanTicketValidator, DeviceStatusMonitor {

}
