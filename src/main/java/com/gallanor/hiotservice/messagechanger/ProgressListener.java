package com.gallanor.hiotservice.messagechanger;

/**
 * Progress of a file sent to a device in packets: whether it goes on, the percent sent, and a
 * message when it stops.
 */
public interface ProgressListener {
    void onProgress(boolean ongoing, int percent, String message);
}
