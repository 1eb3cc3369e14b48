/*
 * Runs a unit of work on an Android AsyncTask and relays its lifecycle to subclass hooks and an
 * optional TaskListener. start builds an InnerTask, whose onPreExecute records itself as the
 * active inner task, notifies the listener, captures the result class and parameters, then calls
 * the subclass onPreExecute. In the background a fresh result object is created, the parameters
 * are handled, and the subclass doInBackground fills that result. On completion or cancellation
 * the result is stored, the hook and listener are told, and the active inner task is cleared.
 */
package com.norlatix.sdk.common.base;

import android.os.AsyncTask;

import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.data.SortedParameter;

/**
 * 负责后台任务和UI之间的交互。
 * @param <Progress> doInBackground方法传递过来的进度类型，如果没有则为Void。
 * @param <TaskResult> doInBackground方法返回值类型，如果没有则为Void。
 */
public abstract class Task<Progress, TaskResult> {

    /**
     * When non-null and not Void.class, a new result object is created from this class on each
     * run, so the class needs an accessible no-argument constructor.
     */
    private Class<TaskResult> mResultClazz;

    /**
     * Set on the UI thread when a run completes or is cancelled; null until then.
     */
    private TaskResult mResult;

    private TaskListener<Progress, TaskResult> mTaskListener;

    /**
     * Only set during a run, from InnerTask.onPreExecute until onPostExecute or onCancelled, so
     * cancel, isCancelled and updateProgress do nothing or report false outside that window.
     */
    private InnerTask mInnerTask;

    /**
     * Never null, because setParams replaces null with an empty parameter set.
     */
    private SortedParameter mParams = new SortedParameter();

    private boolean mRunInThreadPool;

    public Task() {
        this(null);
    }

    public Task(Class<TaskResult> resultClazz) {
        this(resultClazz, false);
    }

    public Task(Class<TaskResult> resultClazz, boolean runInThreadPool) {
        mResultClazz = resultClazz;
        mRunInThreadPool = runInThreadPool;
    }

    /**
     * 取消当前任务的运行。
     */
    void cancel() {
        // Passing true asks AsyncTask to interrupt the worker thread; the run then ends in
        // InnerTask.onCancelled instead of onPostExecute.
        if (mInnerTask != null) {
            mInnerTask.cancel(true);
        }
    }

    void doDestory() {
        onDestory();
    }

    void doStop() {
        onStop();
    }

    /**
     * 将在后台执行的线程中将逻辑执行。
     * @param params 传递过来的参数
     * @param result 传递给前台的结果。
     */
    protected abstract void doInBackground(SortedParameter params, TaskResult result);

    /**
     * 获取当前任务的结果。只有当前任务执行结束后(onPostExecute方法中调用即可)
     * 才有值，否则返回null。
     */
    public TaskResult getResult() {
        return mResult;
    }

    /**
     * 获取当前状态下的任务状态监听器。
     */
    TaskListener<Progress, TaskResult> getTaskListener() {
        return mTaskListener;
    }

    /**
     * 当任务被取消的时候，这里将会被调用。
     */
    protected void onCancelled(TaskResult result) {
    }

    /**
     * 提供给实现类的钩子，由doDestory调用。
     */
    protected void onDestory() {
    }

    /**
     * 在后台线程中、doInBackground之前处理参数。
     */
    protected void onHandleParameters(SortedParameter parameters) {
    }

    /**
     * 当任务执行完成的时候，这里将被调用。@UIThread
     * @param result 当前任务执行的结果。
     */
    protected void onPostExecute(TaskResult result) {
    }

    /**
     * 钩子。当任务开始运行时调用，在doInBackground之前。@UIThread
     */
    protected void onPreExecute() {
    }

    /**
     * 当后台任务执行有更新时，这里将被调用。@UIThread
     */
    protected void onProgressUpdate(Progress... progresses) {
    }

    /**
     * 提供给实现类的钩子，由doStop调用。
     */
    protected void onStop() {
    }

    /**
     * 将发起的请求参数设置进来，传入null时使用空参数。
     */
    public void setParams(SortedParameter params) {
        mParams = params == null ? new SortedParameter() : params;
    }

    /**
     * 开始当前任务的执行。
     */
    void start() {
        InnerTask innerTask = new InnerTask();
        if (mRunInThreadPool) {
            // The thread pool executor is used only when it was requested and the platform check
            // passes; every other case falls back to plain execute().
            if (Client.isLaterThanHoneycomb()) {
                innerTask.executeOnExecutor(InnerTask.THREAD_POOL_EXECUTOR);
            } else {
                innerTask.execute();
            }
        } else {
            innerTask.execute();
        }
    }

    /**
     * 判断当前是否已经取消，如果取消则大多数情况下，应该马上停止任务，
     * 可以随时调用isCancelled方法来判断。
     * @return 如果已取消，则返回true，否则返回false。
     */
    public boolean isCancelled() {
        return mInnerTask != null ? mInnerTask.isCancelled() : false;
    }

    /**
     * 设置当前任务的状态监听器。一个任务只能被一个监听器所监听，
     * 设置为null相当于移除当前监听器。
     */
    void setTaskListener(TaskListener<Progress, TaskResult> taskListener) {
        mTaskListener = taskListener;
    }

    void unsetTaskListener() {
        mTaskListener = null;
    }

    /**
     * 将doInBackground中的进度更新回前台，一般用于UI更新。
     */
    protected void updateProgress(Progress progress) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // while the UI thread may clear the field at the end of the run.
        final InnerTask innerTask = mInnerTask;
        if (innerTask != null) {
            innerTask.updateProgress(progress);
        }
    }

    private class InnerTask extends AsyncTask<Void, Progress, TaskResult> {
        private Class<TaskResult> mInnerResultClazz;
        private SortedParameter mInnerParams;

        protected void onCancelled(TaskResult result) {
            Task.this.onCancelled(result);
            // Unlike onPostExecute, the subclass hook runs before mResult is stored, so getResult
            // inside onCancelled still returns the value from before this run.
            mResult = result;
            if (mTaskListener != null) {
                mTaskListener.onTaskCancelled(result);
            }
            Task.this.mInnerTask = null;
        }

        protected final void onPostExecute(TaskResult result) {
            mResult = result;
            Task.this.onPostExecute(result);
            if (Task.this.mTaskListener != null) {
                Task.this.mTaskListener.onTaskComplete(result);
            }
            Task.this.mInnerTask = null;
        }

        protected final void onPreExecute() {
            // Runs on the thread that called execute, before the background work starts, so
            // isCancelled and updateProgress become effective from here on.
            Task.this.mInnerTask = this;
            if (Task.this.mTaskListener != null) {
                Task.this.mTaskListener.onTaskStart();
            }
            // Capturing these references here means a later setParams call does not change the
            // parameters of this run.
            mInnerResultClazz = Task.this.mResultClazz;
            mInnerParams = Task.this.mParams;
            Task.this.onPreExecute();
        }

        protected void onProgressUpdate(Progress... values) {
            // Only the first value reaches the listener while the subclass hook gets the whole
            // array; updateProgress always publishes exactly one value.
            if (mTaskListener != null && values != null && values.length > 0) {
                mTaskListener.onProgressUpdate(values[0]);
            }
            Task.this.onProgressUpdate(values);
        }

        protected TaskResult doInBackground(Void... params) {
            TaskResult result = null;
            // Example: with String.class a new empty String is passed in; with null or Void.class
            // the result stays null and doInBackground receives null. Reflection failures surface
            // as IllegalStateException on the worker thread.
            if (mInnerResultClazz != null && mInnerResultClazz != Void.class) {
                try {
                    result = mInnerResultClazz.newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Both calls run on the worker thread and receive the same parameter object, so
            // changes made while handling parameters are seen by doInBackground.
            Task.this.onHandleParameters(mInnerParams);
            Task.this.doInBackground(mInnerParams, result);
            return result;
        }

        protected void updateProgress(Progress progress) {
            super.publishProgress(progress);
        }
    }
}
