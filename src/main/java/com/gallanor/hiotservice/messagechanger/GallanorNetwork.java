package com.gallanor.hiotservice.messagechanger;

/**
 * Carries one request to a device and returns the raw answer.
 */
public interface GallanorNetwork {
    GallanorNetworkResponse performRequest(GallanorRequest<?> request) throws GallanorError;
}
