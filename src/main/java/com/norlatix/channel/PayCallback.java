package com.norlatix.channel;

/**
 * Receives a channel's pay result: code 0 success, 1 failure, 2 cancel, 3 unknown.
 */
public interface PayCallback {
    void onResult(int code, String msg, String result);
}
