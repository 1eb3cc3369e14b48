/*
 * Runs a subclass's background work through an Android AsyncTask and reports its lifecycle to an
 * optional listener. execute creates a fresh InnerTask. Its onPreExecute registers it as the
 * current task and snapshots the result class and parameters. The background step builds the
 * result object, lets the subclass adjust parameters, then calls the abstract doInBackground to
 * fill the result. Completion or cancellation stores the result, notifies the listener and clears
 * the current task.
 */
package com.norlatix.common.base;

import android.os.AsyncTask;

import com.norlatix.common.data.Client;
import com.norlatix.common.data.SortedParameter;

public abstract class Task<Progress, TaskResult> {

    private boolean useThreadPool;

    private class InnerTask extends AsyncTask<Void, Progress, TaskResult> {
        private Class<TaskResult> taskClass;
        private SortedParameter parameters;

        @Override
        protected TaskResult doInBackground(Void... params) {
            TaskResult taskResult = null;
            // A result is built by reflection from its no-arg constructor only when a class other
            // than Void was given; otherwise doInBackground receives null. Reflection failures
            // surface as IllegalStateException.
            if (this.taskClass != null && this.taskClass != Void.class) {
                try {
                    taskResult = this.taskClass.newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Runs on the background thread just before doInBackground, and receives the same
            // parameter object that doInBackground then gets.
            onHandleParameters(this.parameters);
            Task.this.doInBackground(parameters, taskResult);
            return taskResult;
        }

        protected void reportProgress(Progress progress) {
            super.publishProgress(progress);
        }

        @Override
        protected void onCancelled(TaskResult result) {
            Task.this.onCancelled(result);
            Task.this.result = result;
            if (listener != null) {
                listener.onTaskCancelled(result);
            }
            // Clearing the reference makes isCancelled return false and updateProgress do nothing
            // once the task has ended.
            task = null;
        }

        @Override
        protected final void onPostExecute(TaskResult taskResult) {
            Task.this.onPostExecute(taskResult);
            Task.this.result = taskResult;
            if (listener != null) {
                listener.onTaskComplete(taskResult);
            }
            task = null;
        }

        @Override
        protected final void onPreExecute() {
            // Set on the UI thread before background work starts, so updateProgress calls made
            // before execute are ignored.
            task = this;
            if (listener != null) {
                listener.onTaskStart();
            }
            taskClass = resultClass;
            // Captures the current parameter reference; a later setParams replaces the field but
            // not this running task's object.
            parameters = params;
            Task.this.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            // The listener sees only the first published value, while the subclass hook gets the
            // whole array.
            if (listener != null && values != null && values.length > 0) {
                listener.onProgressUpdate(values[0]);
            }
            Task.this.onProgressUpdate(values);
        }

    }

    private Task<Progress, TaskResult>.InnerTask task;

    private Class<TaskResult> resultClass;

    private SortedParameter params = new SortedParameter();

    private TaskListener<Progress, TaskResult> listener;

    private TaskResult result;

    public Task() {
        this(null);
    }

    public Task(Class<TaskResult> resultClass) {
        this(resultClass, false);
    }

    public Task(Class<TaskResult> resultClass, boolean useThreadPool) {
        this.resultClass = resultClass;
        this.useThreadPool = useThreadPool;
    }

    protected abstract void doInBackground(SortedParameter parameters, TaskResult result);

    void cancelTask() {
        if (task != null) {
            // Passing true lets a running background thread be interrupted; AsyncTask then routes
            // the end through onCancelled instead of onPostExecute.
            task.cancel(true);
        }
    }

    void destroy() {
        onDestory();
    }

    public TaskResult getResult() {
        return result;
    }

    void stop() {
        onStop();
    }

    TaskListener<Progress, TaskResult> getListener() {
        return listener;
    }

    public boolean isCancelled() {
        if (task != null) {
            return task.isCancelled();
        }
        return false;
    }

    void setListener(TaskListener<Progress, TaskResult> l) {
        listener = l;
    }

    protected void onCancelled(TaskResult result) {

    }

    void execute() {
        InnerTask task = new InnerTask();
        // The shared thread pool is used only when requested and Client.isLaterThanHoneycomb
        // returns true; otherwise AsyncTask's default execute is used.
        if (useThreadPool && Client.isLaterThanHoneycomb()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    protected void onDestory() {

    }

    protected void onHandleParameters(SortedParameter params) {

    }

    protected void onPostExecute(TaskResult result) {

    }

    protected void onPreExecute() {

    }

    protected void onProgressUpdate(Progress... values) {

    }

    protected void onStop() {

    }

    /**
     * Sets the task parameters; a null value is replaced by an empty SortedParameter.
     *
     * @param params
     */
    public void setParams(SortedParameter params) {
        this.params = params == null ? new SortedParameter() : params;
    }

    protected void updateProgress(Progress progress) {
        if (task != null) {
            task.reportProgress(progress);
        }
    }

    void clearListener() {
        this.listener = null;
    }
}
