/*
 * Immutable snapshot of one report: bytes so far, total length and a finished flag, which
 * ProgressHandler reads back through the getters.
 */
package com.gallanor.ginger.Utils.network;

/** One progress report, carried in a message to the main thread. */
public class ProgressModel {
    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
