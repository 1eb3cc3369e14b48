package com.gallanor.hiotservice.messagechanger;

/**
 * The raw answer of a device and how long the exchange took.
 */
public class GallanorNetworkResponse {
    public final byte[] data;
    public final long networkTimeMs;

    public GallanorNetworkResponse(byte[] data, long networkTimeMs) {
        this.data = data;
        this.networkTimeMs = networkTimeMs;
    }
}
