/*
 * Runs one request to the cashier server and splits its JSON answer by outcome. run gets the JSON
 * through the subclass's connection. parseResultInCommon fills the shared result's code and
 * description. Code 200 then goes to parseResultInSuccess and any other code to
 * parseResultInError; both hooks do nothing unless overridden. The login helpers ask the cashier's
 * account provider for a token for the current service id, and no provider means no token.
 */
package com.norlatix.sdk.task;

import android.content.Context;

import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.net.AccountToken;
import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.common.base.BaseErrorHandleTask;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.ucashier.UCashier;

import org.json.JSONObject;

/**
 * A request to the cashier server: the subclass builds the connection, the JSON answer is read
 * for its errcode and errDesc, then handed to parseResultInSuccess (errcode 200) or
 * parseResultInError.
 */
public abstract class BaseUCashierTask<Progress, TaskResult extends BaseUCashierTask.Result>
        extends BaseErrorHandleTask<Progress, TaskResult> {
    protected final Context mContext;

    public static class Result extends BaseErrorHandleTask.Result {
        public int mErrorCode;
        public String mErrorDesc = "";
    }

    public BaseUCashierTask(Context context, Class<TaskResult> resultClass) {
        super(resultClass);
        // Only the application context is kept, so a task that outlives the calling activity does
        // not hold on to it.
        mContext = context.getApplicationContext();
    }

    protected abstract IConnection getConnection(SortedParameter parameter);

    @Override
    protected void run(SortedParameter parameter, TaskResult result) throws PaymentException {
        JSONObject json = getConnection(parameter).requestJSON();
        // This step must run first: it sets mErrorCode, which the branch below reads. It also
        // throws when the code key is absent, so neither hook sees such an answer.
        parseResultInCommon(json, result);
        if (result.mErrorCode == 200) {
            parseResultInSuccess(json, result);
        } else {
            parseResultInError(json, result);
        }
    }

    protected void parseResultInCommon(JSONObject json, TaskResult result) throws PaymentException {
        // The check uses has because optInt returns 0 for a missing key, which would look like a
        // real code.
        if (!json.has(CommonConstants.KEY_ERR_CODE)) {
            throw new ResultException("error code not exists");
        }
        result.mErrorCode = json.optInt(CommonConstants.KEY_ERR_CODE);
        result.mErrorDesc = json.optString(CommonConstants.KEY_ERR_DESC);
    }

    protected void parseResultInSuccess(JSONObject json, TaskResult result) throws PaymentException {
    }

    protected void parseResultInError(JSONObject json, TaskResult result) throws PaymentException {
    }

    protected boolean isLogin() {
        return getAccountToken() != null;
    }

    protected AccountToken getAccountToken() {
        INorlatixAccountProvider provider = UCashier.get().getAccountProvider();
        return provider == null ? null : provider.getAccountToken(UCashierHostManager.getServiceId());
    }
}
