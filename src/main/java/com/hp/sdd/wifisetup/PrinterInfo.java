package com.hp.sdd.wifisetup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contains information about a printer.
 */
@SuppressWarnings("unused")
public class PrinterInfo {

    /**
     * The id of the setup session.
     */
    @Nullable
    public String sessionUuid = null;
    /**
     * The printer's UUID.
     */
    @Nullable
    public String printerUuid = null;
    /**
     * The IP address of the printer.
     */
    @Nullable
    public String ipAddress;
    /**
     * The printer model name.
     */
    @Nullable
    public String modelName;
    @Nullable
    public String printerName;
    @Nullable
    public String bonjourServiceName;
    @Nullable
    public String bonjourDomainName;
    @Nullable
    public String hostName;
    /**
     * Kept as text, not a boolean. toString prints it under the label "isConnected".
     */
    @Nullable
    public String connected;
    @Nullable
    public String ssidAscii;
    @Nullable
    public String ipv4Address;

    /**
     * The printer properties, if known; only shown by {@link #toString()} when set.
     */
    @Nullable
    public String printerProperties = null;
    /**
     * Starts as NOT_ATTEMPTED, so it is non-null even before any association attempt.
     */
    @NonNull
    public SetAssociation setAssociation = SetAssociation.NOT_ATTEMPTED;
    /**
     * NONE means no problem has been recorded yet. setUpViaAwc replaces only NONE with
     * SECURE_AWC_NOT_SUPPORTED, so any earlier problem code survives.
     */
    @NonNull
    public PrinterSetupWifiProblem printerSetupWifiProblem = PrinterSetupWifiProblem.NONE;
    /**
     * WifiSetupOfPrinterHelper checks for BLE or BLE2 here to decide whether a protocol failure
     * falls back to AWC.
     */
    @NonNull
    public WifiSetupOfPrinterHelper.SetupConnection setupConnection  = WifiSetupOfPrinterHelper.SetupConnection.NONE;

    /**
     * Fields that are null are printed as the text "null" by string concatenation, and the
     * properties part is left out entirely when unset, e.g. "... SetupConnection: NONE" with
     * nothing after it.
     */
    @NonNull
    @Override
    public String toString() {
        return  " mIpAddress: " + ipAddress +
                " mModelName: " + modelName +
                " mBonjourServiceName: " + bonjourServiceName +
                " mBonjourDomainName: " + bonjourDomainName +
                " mHostName: " + hostName +
                "/n isConnected: " + connected +
                " ssidAscii: " + ssidAscii +
                " ipv4Address: " + ipv4Address +
                " printerUuid: " + printerUuid +
                " sessionUuid: " + sessionUuid +
                " setAssociation " + setAssociation +
                " PrinterSetupWifiProblem: " + printerSetupWifiProblem +
                " SetupConnection: " + setupConnection +
                (printerProperties != null ? " PrinterProperties: " + printerProperties : "");
    }

    /**
     * Outcomes of associating the printer with the target network.
     */
    public enum SetAssociation {
        /**
         * We haven't tried to associate the printer with the target ssid yet.
         */
        NOT_ATTEMPTED,
        /**
         * The printer associated with the target ssid.
         */
        SUCCEEDED,
        /**
         * The printer failed to associate with the target ssid.
         */
        FAILED,
        /**
         * The association failed because of the password.
         */
        FAILED_PWD,
        /**
         * The association failed because of the network security.
         */
        FAILED_SECURITY
    }
    /**
     * List of problems types during the setup of a printer.
     */
    public enum PrinterSetupWifiProblem {
        NONE,
        SSID_NOT_FOUND,
        PRINTER_PRE_CONFIGURE_INSUFFICIENT_INPUT_INFO,
        PRINTER_PRE_CONFIGURE_NO_CURRENT_PRINTER,
        PRINTER_PRE_CONFIGURE_NO_IP,
        PRINTER_PRE_CONFIGURE_CONNECTED_NO_IP,
        PRINTER_PRE_CONFIGURE_CANCEL,
        PRINTER_PRE_CONFIGURE_BIND_FAILURE,
        PRINTER_PRE_CONFIGURE_NO_AWC_BLE_BEACON_MATCH,
        PRINTER_PRE_CONFIGURE_BLE_NOT_SUPPORTED_FOR_OS,
        /**
         * Set by WifiSetupOfPrinterHelper.onDesiredProtocolCannotBeUsed before it retries a BLE or
         * BLE2 setup over AWC.
         */
        PRINTER_PRE_CONFIGURE_BLE_PHONE_ISSUE,
        PRINTER_ALREADY_ON_SSID,
        PRINTER_CONFIGURE_FAILED_READ_ISSUE,
        PRINTER_CONFIGURE_UNSUPPORTED_NETWORK,
        PRINTER_CONFIGURE_ENCRYPTION_ISSUE_SET,
        PRINTER_CONFIGURE_FAILED_SSID_SET,
        PRINTER_CONFIGURE_FAILED_SSID_SET_BAD_PASSWORD,
        PRINTER_CONNECT_TO_SSID_FAILED_TIMEOUT,
        PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD,
        PRINTER_CONNECT_TO_NETWORK_NOT_FOUND,
        PRINTER_CONNECT_TO_SSID_FAILED,
        PRINTER_CONNECT_TO_SSID_CANCELED,
        PRINTER_CONNECTED_GET_IP_FAILED_TIMEOUT,
        PRINTER_CONNECTED_GET_IP_FAILED,
        PRINTER_CONNECTED_GET_IP_CANCELLED,
        PRINTER_UNEXPECTED_DISCONNECTION,
        SECURE_INVALID_POSTCARD,
        SECURE_PUBLIC_KEY_READ_ISSUE,
        SECURE_USER_CONFIRMATION_ERROR,
        SECURE_USER_CONFIRMATION_INCORRECT_PIN_ERROR,
        SECURE_SESSION_BLOCKED,
        SECURE_FRONT_PANEL_CANCEL,
        /**
         * Default problem reported when setUpViaAwc rejects the printer SSID and no other problem
         * was recorded.
         */
        SECURE_AWC_NOT_SUPPORTED

    }
}
