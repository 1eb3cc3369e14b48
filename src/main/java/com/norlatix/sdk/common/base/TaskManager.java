package com.norlatix.sdk.common.base;

import android.util.SparseArray;

/**
 * Holds the tasks of one screen. Every task runs on AsyncTask, so the async flag of startTask
 * makes no difference; release() cancels what is still running and drops the listeners.
 */
public class TaskManager {
    private final SparseArray<Task<?, ?>> mTasks = new SparseArray<>();
    private int mNextId;

    public <Progress, TaskResult> int addTask(Task<Progress, TaskResult> task,
            TaskListener<Progress, TaskResult> listener) {
        task.setTaskListener(listener);
        int id = ++mNextId;
        mTasks.put(id, task);
        return id;
    }

    public void startTask(int taskId, boolean async) {
        Task<?, ?> task = mTasks.get(taskId);
        if (task != null) {
            task.start();
        }
    }

    public void stop() {
        for (int i = 0; i < mTasks.size(); i++) {
            mTasks.valueAt(i).doStop();
        }
    }

    public void release() {
        for (int i = 0; i < mTasks.size(); i++) {
            Task<?, ?> task = mTasks.valueAt(i);
            task.unsetTaskListener();
            task.cancel();
            task.doDestory();
        }
        mTasks.clear();
    }
}
