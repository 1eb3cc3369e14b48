/*
 * Receives byte counts: per-chunk deltas from workers, running totals from DownloadUtil.
 */
package com.gallanor.ginger.download;

public interface DownloadListener {
    void onProgress(long progressLength);
}
