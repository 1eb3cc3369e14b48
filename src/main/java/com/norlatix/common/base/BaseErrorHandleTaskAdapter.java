/*
 * Routes the completion of a task to overridable hooks, split by success or by the kind of
 * PaymentException the result carries. onTaskComplete first asks onPostTask whether to handle the
 * callback, then calls handleTaskError or handleTaskSuccess, and always calls handleTaskFinalize
 * afterwards. handleTaskError picks one dispatch hook by exception type. Subclasses override the
 * dispatch hooks and call the handle helpers, which turn a string resource into text and pass it
 * to the abstract handleError(String, ...).
 */
package com.norlatix.common.base;

import android.content.Context;

import com.norlatix.common.exception.AccountException;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.exception.ServerException;

/**
 * General error handler.
 */
public abstract class BaseErrorHandleTaskAdapter<
        TaskType extends BaseErrorHandleTask<Progress, TaskResult>,
        Progress, TaskResult extends BaseErrorHandleTask.Result>
        extends TaskAdapter<TaskType, Progress, TaskResult> {

    /**
     * Used only to resolve string resources into message text.
     */
    protected Context mContext;

    public BaseErrorHandleTaskAdapter(Context context, TaskManager manager,
                                      TaskType task) {
        super(manager, task);
        mContext = context;
    }

    /**
     * Resolves the message resource and appends the error's full identifier.
     */
    protected final void handleError(int errMsg, int errorCode, TaskResult result) {
        handleError(mContext.getResources().getString(errMsg) + "[" + result.mError.getFullIdentifier() + "]", errorCode, result);
    }

    /**
     * Final sink that every message-building helper here ends in; subclasses decide how to present
     * the error.
     */
    protected abstract void handleError(String errMsg, int errorCode, TaskResult result);

    protected void handleNetworkError(int errMsg, int errorCode, TaskResult result) {
        handleError(errMsg, errorCode, result);
    }

    protected void handleAccountError(int errMsg, int errorCode, TaskResult result) {
        handleError(errMsg, errorCode, result);
    }

    /**
     * Appends serverCode with no separator or brackets and skips the error identifier, so resource
     * text "X" with code 503 gives "X503".
     */
    protected void handleServerError(int errMsg, int errorCode, int serverCode, TaskResult result) {
        handleError(mContext.getResources().getString(errMsg) + serverCode, errorCode, result);
    }

    protected void handleResultError(int errMsg, int errorCode, TaskResult result) {
        handleError(errMsg, errorCode, result);
    }

    protected void handleCommonError(int errMsg, int errorCode, TaskResult result) {
        handleError(errMsg, errorCode, result);
    }

    /**
     * Each dispatch hook is empty by default, so an error type whose hook is not overridden is
     * silently dropped.
     */
    protected void dispatchNetworkError(PaymentException e, TaskResult result) {
    }

    protected void dispatchAccountError(PaymentException e, TaskResult result) {
    }

    protected void dispatchServerError(PaymentException e, TaskResult result) {
    }

    protected void dispatchResultError(PaymentException e, TaskResult result) {
    }

    protected void dispatchCommonError(PaymentException e, TaskResult result) {
    }

    /**
     * Checks run in order and the first matching type wins; a PaymentException matching none of
     * the four goes to dispatchCommonError.
     */
    protected void handleTaskError(PaymentException err, TaskResult result) {
        if (err instanceof NetworkException) {
            dispatchNetworkError((NetworkException) err, result);
        } else if (err instanceof AccountException) {
            dispatchAccountError((AccountException) err, result);
        } else if (err instanceof ServerException) {
            dispatchServerError((ServerException) err, result);
        } else if (err instanceof ResultException) {
            dispatchResultError((ResultException) err, result);
        } else {
            dispatchCommonError(err, result);
        }
    }

    /**
     * Handle task success in this method.
     * @param result task result
     */
    protected void handleTaskSuccess(TaskResult result) {
    }

    protected void handleTaskFinalize(TaskResult result) {
    }

    /**
     * @return true if handle this callback in this adapter
     *         false if this callback is already taken away
     */
    protected boolean onPostTask() {
        return true;
    }

    protected void onPreTask() {
    }

    @Override
    public final void onTaskComplete(TaskResult result) {
        // Returning false skips the error, success and finalize hooks alike.
        if (!onPostTask()) {
            return;
        }

        PaymentException err = result.mError;
        if (err != null) {
            handleTaskError(err, result);
        } else {
            handleTaskSuccess(result);
        }
        // Runs after both the error and the success branch.
        handleTaskFinalize(result);
    }

    @Override
    public final void onTaskStart() {
        onPreTask();
    }
}
