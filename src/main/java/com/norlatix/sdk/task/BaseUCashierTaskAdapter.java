/*
 * Maps task outcomes to error handling for cashier requests. Exceptions are routed by category to
 * the inherited handle*Error helpers with a message resource. A completed result is checked by its
 * mErrorCode: 200 goes to the subclass's handleSuccess, and other codes are sorted into numeric
 * ranges. Each range offers an overridable hook that returns true when it handled the code, and a
 * final default used otherwise. The pre- and post-task callbacks only forward to onPreConnection
 * and onPostConnection for subclasses.
 */
package com.norlatix.sdk.task;

import android.content.Context;

import com.norlatix.exception.CertificateDateNotValidException;
import com.norlatix.exception.ConnectionException;
import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ServerException;
import com.norlatix.sdk.common.base.BaseErrorHandleTaskAdapter;
import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.utils.CommonLog;

public abstract class BaseUCashierTaskAdapter<TaskType extends BaseUCashierTask<Progress, TaskResult>, Progress, TaskResult extends BaseUCashierTask.Result> extends BaseErrorHandleTaskAdapter<TaskType, Progress, TaskResult> {
    public BaseUCashierTaskAdapter(Context context, TaskManager taskManager, TaskType task) {
        super(context, taskManager, task);
    }

    @Override
    protected void onPreTask() {
        onPreConnection();
    }

    protected void onPreConnection() {

    }

    @Override
    protected boolean onPostTask() {
        return onPostConnection();
    }

    protected boolean onPostConnection() {
        return true;
    }

    @Override
    protected void dispatchCommonError(PaymentException e, TaskResult callback) {
        handleCommonError(R.string.ucashier_error_server, 1, callback);
    }

    @Override
    protected void dispatchNetworkError(PaymentException e, TaskResult callback) {
        int strId = R.string.ucashier_error_network;
        // Only a ConnectionException whose cause is a CertificateDateNotValidException gets the
        // certificate-date message; other network failures use the generic message.
        if (e instanceof ConnectionException && e.getCause() instanceof CertificateDateNotValidException) {
            strId = R.string.ucashier_error_cert_date;
        }
        handleNetworkError(strId, 1, callback);
    }

    @Override
    protected void dispatchServerError(PaymentException e, TaskResult callback) {
        // The cast requires e to be a ServerException; its response code is passed along with the
        // server message.
        int errCode = ((ServerException) e).getResponseCode();
        handleServerError(R.string.ucashier_error_server, 1, errCode, callback);
    }

    @Override
    protected void dispatchResultError(PaymentException e, TaskResult callback) {
        handleResultError(R.string.ucashier_error_server, 1, callback);
    }

    @Override
    protected void dispatchAccountError(PaymentException e, TaskResult callback) {
        Throwable causedException = e.getCause();
        // A wrapped PaymentException is handed to the inherited handleTaskError instead of
        // producing the auth message; any other cause, or none, yields the auth message.
        if (causedException != null && causedException instanceof PaymentException) {
            handleTaskError((PaymentException) causedException, callback);
        } else {
            handleAccountError(R.string.ucashier_error_auth, 1, callback);
        }
    }

    @Override
    protected void handleTaskSuccess(TaskResult result) {
        // Runs for every result that reaches this method, before the code check, including
        // failures.
        handleServerConnected(result);
        int errorCode = result.mErrorCode;
        String errorDesc = result.mErrorDesc;
        CommonLog.d(getClass().getSimpleName(), "code : " + errorCode + " ; desc : " + errorDesc);
        if (errorCode != 200) {
            // Prefixes the code to the description and falls back to the server message: code
            // 3000001 with an empty description becomes "3000001 : " followed by that message.
            errorDesc = errorCode + " : " + (!errorDesc.isEmpty() ? errorDesc : mContext.getResources().getString(R.string.ucashier_error_server));
            // Ranges are inclusive: 1000000 to 3999999 are split by millions and 100000000 to
            // 399999999 by hundred millions. Anything else, such as 500 or 4000000, falls to
            // handleDefaultErrorCode with type 1.
            if (errorCode >= 1000000 && errorCode <= 1999999) {
                if (!handleSystemErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultSystemErrorCode(errorDesc, errorCode, result);
                }
            } else if (errorCode >= 2000000 && errorCode <= 2999999) {
                if (!handleUserErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultUserErrorCode(errorDesc, errorCode, result);
                }
            } else if (errorCode >= 3000000 && errorCode <= 3999999) {
                if (!handleThrottingErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultThrottingErrorCode(errorDesc, errorCode, result);
                }
            } else if (errorCode >= 100000000 && errorCode <= 199999999) {
                if (!handleBusinessSystemErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultBusinessSystemErrorCode(errorDesc, errorCode, result);
                }
            } else if (errorCode >= 200000000 && errorCode <= 299999999) {
                if (!handleBusinessUserErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultBusinessUserErrorCode(errorDesc, errorCode, result);
                }
            } else if (errorCode >= 300000000 && errorCode <= 399999999) {
                if (!handleBusinessThrottingErrorCode(errorDesc, errorCode, result)) {
                    handleDefaultBusinessThrottingErrorCode(errorDesc, errorCode, result);
                }
            } else {
                handleDefaultErrorCode(errorDesc, errorCode, result);
            }
        } else {
            handleSuccess(result);
        }
    }

    /**
     * Hook with no default action, called before success or error dispatch.
     */
    protected void handleServerConnected(TaskResult result){

    }

    /**
     * Called only for code 200.
     */
    protected abstract void handleSuccess(TaskResult result);

    /**
     * 当需要处理特定系统错误码时，需重写此处。
     * 若处理过该错误码，则返回true，否则返回false
     */
    protected boolean handleSystemErrorCode(String errorDesc, int errorCode, TaskResult result) {
        return false;
    }

    /**
     * Final fallback when handleSystemErrorCode declines; it reports the description with type 1.
     */
    protected final void handleDefaultSystemErrorCode(String errorDesc, int errorCode, TaskResult result) {
        handleError(errorDesc, 1, result);
    }

    /**
     * 当需要处理特定用户错误码时，需重写此处。
     * 若处理过该错误码，则返回true，否则返回false
     */
    protected boolean handleUserErrorCode(String errorDesc, int errorCode, TaskResult result) {
        return false;
    }

    /**
     * Only four codes get their own overridable handler; other user-range codes report with type
     * 2. Example: 2010008 passes through the default user hook, which returns false, and lands in
     * handlePayPassFrozenPayErrorCode.
     */
    protected final void handleDefaultUserErrorCode(String errorDesc, int errorCode, TaskResult result) {
        if (errorCode == 2000002) {
            handleInvalidCallErrorCode(errorDesc, result);
        } else if (errorCode == 2000001) {
            handleAccountFrozenErrorCode(errorDesc, result);
        } else if (errorCode == 2010008
                || errorCode == 2010009) {
            handlePayPassFrozenPayErrorCode(errorDesc, result);
        } else if (errorCode == 2000004) {
            handleProcessExpiredErrorCode(errorDesc, result);
        } else {
            handleError(errorDesc, 2, result);
        }
    }

    /**
     * Each of these per-code handlers defaults to handleError and can be overridden to change the
     * reaction to one code.
     */
    protected void handleInvalidCallErrorCode(String errorDesc, TaskResult result) {
        handleError(errorDesc, 1, result);
    }

    protected void handleAccountFrozenErrorCode(String errorDesc, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    protected void handlePayPassFrozenPayErrorCode(String errorDesc, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    protected void handleProcessExpiredErrorCode(String errorDesc, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    /**
     * 当需要处理特定流控错误码时，需重写此处。
     * 若处理过该错误码，则返回true，否则返回false
     */
    protected boolean handleThrottingErrorCode(String errorDesc, int errorCode, TaskResult result) {
        return false;
    }

    protected final void handleDefaultThrottingErrorCode(String errorDesc, int errorCode, TaskResult result) {
        // Only 3000001 has its own handler.
        if (errorCode == 3000001) {
            handleVisitsTooFrequentErrorCode(errorDesc, result);
        } else {
            handleError(errorDesc, 2, result);
        }
    }

    protected void handleVisitsTooFrequentErrorCode(String errorDesc, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    /**
     * Business system codes reuse the system hook, so one override of handleSystemErrorCode covers
     * both ranges.
     */
    protected final boolean handleBusinessSystemErrorCode(String errorDesc, int errorCode, TaskResult result) {
        return handleSystemErrorCode(errorDesc, errorCode, result);
    }

    protected final void handleDefaultBusinessSystemErrorCode(String errorDesc, int errorCode, TaskResult result) {
        handleError(errorDesc, 1, result);
    }

    /**
     * Business user codes also go through handleUserErrorCode, but their fallback is
     * handleDefaultBusinessUserErrorCode, so the per-code handlers such as the one for 2000001 are
     * not reached for this range.
     */
    protected final boolean handleBusinessUserErrorCode(String errorDesc, int errorCode, TaskResult result) {
        return handleUserErrorCode(errorDesc, errorCode, result);
    }

    protected final void handleDefaultBusinessUserErrorCode(String errorDesc, int errorCode, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    /**
     * Unlike the other business hooks, this one is not final, so a subclass can treat business
     * throttling codes separately from handleThrottingErrorCode.
     */
    protected boolean handleBusinessThrottingErrorCode(String errorDesc, int errorCode, TaskResult result){
        return handleThrottingErrorCode(errorDesc, errorCode, result);
    }

    protected final void handleDefaultBusinessThrottingErrorCode(String errorDesc, int errorCode, TaskResult result) {
        handleError(errorDesc, 2, result);
    }

    /**
     * Catches codes outside every range and reports them with type 1.
     */
    protected final void handleDefaultErrorCode(String errorDesc, int errorCode, TaskResult result) {
        handleError(errorDesc, 1, result);
    }
}
