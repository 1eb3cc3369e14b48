package com.norlatix.sdk.common.base;

import com.norlatix.sdk.common.data.SortedParameter;

/**
 * Registers its task with a TaskManager and listens to it. start() hands the parameters of
 * onPrepareParameters to the task and lets the manager run it.
 */
public abstract class TaskAdapter<TaskType extends Task<Progress, TaskResult>, Progress, TaskResult>
        implements TaskListener<Progress, TaskResult> {
    protected final TaskManager mManager;
    protected final TaskType mTask;
    protected final int mTaskId;

    public TaskAdapter(TaskManager manager, TaskType task) {
        mManager = manager;
        mTask = task;
        mTaskId = manager.addTask(task, this);
    }

    protected SortedParameter onPrepareParameters() {
        return null;
    }

    public void start() {
        start(true);
    }

    public void start(boolean async) {
        SortedParameter parameters = onPrepareParameters();
        if (parameters != null) {
            mTask.setParams(parameters);
        }
        mManager.startTask(mTaskId, async);
    }

    @Override
    public void onTaskStart() {
    }

    @Override
    public void onProgressUpdate(Progress progress) {
    }

    @Override
    public void onTaskComplete(TaskResult result) {
    }

    @Override
    public void onTaskCancelled(TaskResult result) {
    }
}
