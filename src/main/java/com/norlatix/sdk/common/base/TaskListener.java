package com.norlatix.sdk.common.base;

/**
 * Hears a Task's lifecycle on the UI thread.
 */
public interface TaskListener<Progress, TaskResult> {
    void onTaskStart();

    void onProgressUpdate(Progress progress);

    void onTaskComplete(TaskResult result);

    void onTaskCancelled(TaskResult result);
}
