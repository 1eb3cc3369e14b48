/*
 * Receives polling outcomes for a job: timeout, semi-automatic scan required, abort or completion.
 */
package com.gallanor.qualityoptimization.itf;

public interface CheckJobCallback {
    void onTimeout();
    void onSemiAutoScanRequired();
    void onAbort();
    void onCompleted();
}
