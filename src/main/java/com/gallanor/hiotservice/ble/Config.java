package com.gallanor.hiotservice.ble;

/**
 * How the app reaches its own printers: the connection kinds a device reports, the link used for
 * requests (1: the socket link), and whether message payloads are encrypted both ways.
 */
public class Config {
    public static final int CONNECT_TYPE_BLE = 1;
    public static final int CONNECT_TYPE_WLAN = 2;
    public static final int CONNECT_TYPE_WIFI_SETUP = 3;
    public static final int CONNECT_TYPE_OWNER_CHECK = 4;

    public static final int LINK_TYPE = 1;

    /** Requests are encrypted before sending. */
    public static final boolean NEED_ENCRYPT = true;
    /** Responses arrive encrypted. */
    public static final boolean encryptEnabled = true;
}
