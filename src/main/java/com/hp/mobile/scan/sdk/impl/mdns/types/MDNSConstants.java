/*
 * Shared mDNS network constants: the multicast group addresses, ports and the payload and message
 * size limits used for datagrams and buffers.
 */
package com.hp.mobile.scan.sdk.impl.mdns.types;

/**
 * Constants shared between the main MDNS classes.
 */
public class MDNSConstants {
    public static final String IPV4_GROUP_ADDRESS = "224.0.0.251";
    public static final String IPV6_GROUP_ADDRESS = "FF02::FB";
    /**
     * Read once when the class loads; the net.mdns.port system property overrides the default
     * 5353, and a non-numeric value makes class initialization fail.
     */
    public static final int MDNS_PORT = Integer.parseInt(System.getProperty("net.mdns.port", "5353"));
    public static final int DNS_PORT = 53;

    public static final int NONE = 0;

    public static final int STANDARD_PAYLOAD_SIZE = 1460;
    public static final int JUMBO_PAYLOAD_SIZE = 8972;
    public static final int MAX_MESSAGE_SIZE = 32768;

    public static final int DEFAULT_BUFFER_SIZE = MAX_MESSAGE_SIZE;
}
