package com.gallanor.ginger.Utils.network;

/** Progress of a transfer: bytes done of total, and whether it has finished. */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
