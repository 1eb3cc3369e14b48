/*
 * Callback for running commands, with a boolean per-command hook and reports for completion and
 * errors.
 */
package com.jalrorix.commonlib.fragment;

public interface ExecutorCallback {
    boolean onAction(String command);

    /**
     * 执行完毕
     */
    void onDone();

    /**
     * 异常
     */
    void onError(Exception e);
}
