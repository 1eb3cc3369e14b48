/*
 * Queries the status of a charge over HTTP. getConnection builds a GET connection to the URL
 * passed in the "chargeQueryUrl" parameter. The two parse hooks fill the Result fields from the
 * JSON response: the common hook adds the FAQ link, and the success hook reads the charge fields.
 */
package com.norlatix.channel.pos;

import android.content.Context;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.support.net.ConnectionFactory;

import org.json.JSONObject;

public class QueryTask extends BaseUCashierTask<Void, QueryTask.Result> {
    private static final String TAG = QueryTask.class.getSimpleName();

    /**
     * Carries the parsed response: error code, status text and code, the charged fee, and a FAQ
     * link.
     */
    public static class Result extends BaseUCashierTask.Result {
        public int mErrCode;
        public String mErrDesc;
        public String mChargeStatus;
        public long mChargeFee;
        public String mFaqUrl;
    }

    @Override
    protected IConnection getConnection(SortedParameter ps) {
        // This key must match the one QueryTaskAdapter.onPrepareParameters adds.
        String url = ps.getString("chargeQueryUrl");
        return ConnectionFactory.createConnection(mContext, url, false)
                .method("GET");
    }

    @Override
    protected void parseResultInCommon(JSONObject json, Result result) throws PaymentException {
        super.parseResultInCommon(json, result);
        // optString returns an empty string when "faqUrl" is absent, so a missing link never fails
        // parsing.
        result.mFaqUrl = json.optString("faqUrl");
    }

    @Override
    protected void parseResultInSuccess(final JSONObject json, Result result)
            throws PaymentException {
        super.parseResultInSuccess(json, result);
        CommonLog.d(TAG, "parse in success");
        // errcode, chargeStatus and chargeFee are required: any missing or mistyped one is
        // rethrown as a ResultException. chargeStatusDesc is optional.
        try {
            result.mErrCode = json.getInt("errcode");
            result.mErrDesc = json.optString("chargeStatusDesc");
            result.mChargeStatus = json.getString("chargeStatus");
            result.mChargeFee = json.getLong("chargeFee");
        } catch (Exception e) {
            CommonLog.d(TAG, "result invalid");
            throw new ResultException(e);
        }
    }

    public QueryTask(Context context) {
        super(context, Result.class);
    }
}
