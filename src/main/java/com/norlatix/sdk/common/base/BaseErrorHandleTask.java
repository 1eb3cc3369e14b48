/*
 * Runs a task body so that a PaymentException thrown by it is logged and stored in the result's
 * mError instead of propagating. Subclasses implement run, which receives the same parameter and
 * result passed to doInBackground.
 */
package com.norlatix.sdk.common.base;

import com.norlatix.exception.PaymentException;
import com.norlatix.sdk.common.data.SdkEnvironment;
import com.norlatix.sdk.common.data.SortedParameter;

import java.io.Serializable;

public abstract class BaseErrorHandleTask<Progress, TaskResult extends BaseErrorHandleTask.Result>
        extends
            Task<Progress, TaskResult> {

    public BaseErrorHandleTask(Class<TaskResult> clazz) {
        super(clazz);
    }

    public BaseErrorHandleTask(Class<TaskResult> clazz, boolean useCache) {
        super(clazz, useCache);
    }

    protected abstract void run(SortedParameter sortedParam, TaskResult result)
            throws PaymentException;

    @Override
    protected final void doInBackground(SortedParameter sortedParam, TaskResult result) {
        try {
            run(sortedParam, result);
        } catch (PaymentException e) {
            // Debug builds print the full stack trace; otherwise only the shorter form from
            // printSimpleStackTrace is printed.
            if (SdkEnvironment.isDebug()) {
                e.printStackTrace();
            } else {
                e.printSimpleStackTrace();
            }

            result.mError = e;
        }
    }

    public static class Result implements Serializable {

        public PaymentException mError;
    }
}
