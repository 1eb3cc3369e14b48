/*
 * Turns a finished BaseErrorHandleTask into callbacks. On completion, onPostTask decides whether
 * to continue. A stored error is then routed by exception type to a dispatch hook, or success is
 * reported, and the finalize hook runs either way. Subclasses override the empty dispatch hooks
 * and call the handle helpers, which build a message from string resources and pass it to the
 * abstract handleError.
 */
package com.norlatix.sdk.common.base;

import android.content.Context;

import com.norlatix.exception.AccountException;
import com.norlatix.exception.NetworkException;
import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.exception.ServerException;

public abstract class BaseErrorHandleTaskAdapter<
            TaskType extends BaseErrorHandleTask<Progress, TaskResult>,
            Progress,
            TaskResult extends BaseErrorHandleTask.Result
        >
        extends TaskAdapter<TaskType, Progress, TaskResult> {

    /**
     * Used here to resolve message string resources.
     */
    protected Context mContext;

    public BaseErrorHandleTaskAdapter(Context context, TaskManager taskManager, TaskType task) {
        super(taskManager, task);
        mContext = context;
    }

    /**
     * Be called before the task is started.
     */
    protected void onPreTask() {
    }

    /**
     * Be called after the task is finished.
     *
     * @return True if we should continue {@link #handleTaskSuccess(BaseErrorHandleTask.Result)} or
     *         {@link #handleTaskError(PaymentException, BaseErrorHandleTask.Result)}.
     */
    protected boolean onPostTask() {
        return true;
    }

    protected abstract void handleError(String error, int titleResourceId, TaskResult result);

    /**
     * Appends the error's full identifier in brackets to the resolved message, so result.mError
     * must be non-null when this is called; for example, the message "Failed" and identifier X
     * give "Failed[X]".
     */
    protected final void handleError(int messageId, int titleResourceId, TaskResult result) {
        handleError(mContext.getResources().getString(messageId)
                + "[" + result.mError.getFullIdentifier() + "]", titleResourceId, result);
    }

    protected void handleServerError(int messageId, int titleResourceId, int code,
            TaskResult result) {
        // Appends the numeric code directly with no separator; for example, "Server error: " with
        // code 500 gives "Server error: 500".
        handleError(mContext.getResources().getString(messageId) + code, titleResourceId, result);
    }

    /**
     * Dispatch error.
     */
    protected void handleTaskError(PaymentException e, TaskResult result) {
        // The checks run in this order and the first matching type wins, so an exception that is
        // an instance of several of these classes goes to the earliest branch; anything else falls
        // to dispatchCommonError.
        if (e instanceof NetworkException) {
            dispatchNetworkError((NetworkException) e, result);
        } else if (e instanceof AccountException) {
            dispatchAccountError((AccountException) e, result);
        } else if (e instanceof ServerException) {
            dispatchServerError((ServerException) e, result);
        } else if (e instanceof ResultException) {
            dispatchResultError((ResultException) e, result);
        } else {
            dispatchCommonError(e, result);
        }
    }

    /**
     * Be called if we can handle the error in this way(network error, account error, server error,
     * result error, etc.).
     */
    protected void dispatchNetworkError(PaymentException e, TaskResult result) {
    }

    /**
     * The network, account, result and common helpers all delegate to the bracketed-identifier
     * form of handleError, and each can be overridden separately.
     */
    protected void handleNetworkError(int messageId, int titleResourceId, TaskResult result) {
        handleError(messageId, titleResourceId, result);
    }

    protected void dispatchAccountError(PaymentException e, TaskResult result) {
    }

    protected void handleAccountError(int messageId, int titleResourceId, TaskResult result) {
        handleError(messageId, titleResourceId, result);
    }

    protected void dispatchServerError(PaymentException e, TaskResult result) {
    }

    protected void dispatchResultError(PaymentException e, TaskResult result) {
    }

    protected void handleResultError(int messageId, int titleResourceId, TaskResult result) {
        handleError(messageId, titleResourceId, result);
    }

    protected void dispatchCommonError(PaymentException e, TaskResult result) {
    }

    protected void handleCommonError(int messageId, int titleResourceId, TaskResult result) {
        handleError(messageId, titleResourceId, result);
    }

    /**
     * Be called if the task is finished successfully.
     */
    protected void handleTaskSuccess(TaskResult result) {
    }

    /**
     * Called no matter if the task succeeded.
     */
    protected void handleTaskFinalize(TaskResult result) {
    }

    @Override
    public final void onTaskStart() {
        // onPreTask is the only step taken at start; onTaskStart is final, so subclasses hook in
        // through onPreTask.
        onPreTask();
    }

    @Override
    public final void onTaskComplete(TaskResult result) {
        // Returning false from onPostTask skips error, success and finalize handling entirely.
        if (onPostTask()) {
            if (result.mError != null) {
                handleTaskError(result.mError, result);
            } else {
                handleTaskSuccess(result);
            }
            handleTaskFinalize(result);
        }
    }
}
