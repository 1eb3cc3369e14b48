package com.gallanor.hiotservice.messagechanger;

/**
 * Decides whether a failed request is tried again; retry throws the error to give up.
 */
public interface GallanorRetryPolicy {
    int getCurrentTimeout();

    int getRetryCount();

    void retry(GallanorError error) throws GallanorError;
}
