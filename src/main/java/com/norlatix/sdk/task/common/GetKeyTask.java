/*
 * Requests a key id and public key from the api/order/key endpoint and stores them in a Result.
 * getConnection picks an account connection that carries the account token when isLogin() is true,
 * and an anonymous connection otherwise. parseResultInSuccess then reads the two fields from the
 * response data.
 */
package com.norlatix.sdk.task.common;

import android.content.Context;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.sdk.task.UCashierHostManager;
import com.norlatix.support.net.ConnectionFactory;

import org.json.JSONObject;

public class GetKeyTask extends BaseUCashierTask<Void, GetKeyTask.Result> {
    private static final String TAG = "GetKeyTask";

    public static class Result extends BaseUCashierTask.Result {
        public String mKeyId;
        public String mPubKey;
    }

    private static final String URL = "api/order/key";

    public GetKeyTask(Context context) {
        super(context, Result.class);
    }

    @Override
    protected IConnection getConnection(SortedParameter parameters) {
        if (isLogin()){
            return ConnectionFactory.createAccountConnection(mContext, UCashierHostManager.getUrl(URL), getAccountToken());
        } else {
            return ConnectionFactory.createConnection(mContext, UCashierHostManager.getUrl(URL), true);
        }
    }

    @Override
    protected void parseResultInSuccess(JSONObject data, GetKeyTask.Result result) throws PaymentException {
        super.parseResultInSuccess(data, result);
        CommonLog.d(TAG, "parse in success");

        // Both keys are required. If either is absent, getString throws, and the exception is
        // logged and wrapped in ResultException, which leaves through the declared
        // PaymentException.
        try {
            result.mKeyId = data.getString("keyId");
            result.mPubKey = data.getString("pubKey");
        } catch (Exception e) {
            CommonLog.d(TAG, "result invalid");
            throw new ResultException(e);
        }

    }
}
