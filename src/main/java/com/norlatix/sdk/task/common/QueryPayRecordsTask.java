/*
 * Queries the split-payment status of a trade and decrypts the answer into a Result. getConnection
 * reads the request values from the SortedParameter, copies four of them into the connection's
 * parameter map and keeps aesKey in mKey. parseResultInSuccess later uses mKey to decrypt the
 * response's result string. mKey is instance state set only in getConnection, so getConnection has
 * to run on this task before parsing.
 */
package com.norlatix.sdk.task.common;

import android.content.Context;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.bean.PayRecord;
import com.norlatix.sdk.common.data.Coder;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.sdk.task.UCashierHostManager;
import com.norlatix.support.net.ConnectionFactory;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryPayRecordsTask extends BaseUCashierTask< Void, QueryPayRecordsTask.Result> {
    private static final String TAG = "QueryPayRecordsTask";

    public static class Result extends BaseUCashierTask.Result {
        public long mTotalFee;
        public long mPaidFee;
        public String mProductName;
        public long mRemainTime;
        /**
         * Stays null when chargeInfo is missing or empty; when present, it holds only the entries
         * that PayRecord.parse accepted.
         */
        public ArrayList<PayRecord> mRecords;
        /**
         * Filled from the device clock at parse time, not from the response.
         */
        public long mCreateTime;
        public String mWaitPayTip;
    }

    private static final String URL = "api/order/splitpayment/status";
    private String mKey;

    public QueryPayRecordsTask(Context context) {
        super(context, Result.class);

    }

    @Override
    protected IConnection getConnection(SortedParameter parameters) {
        // aesKey is read but not added to the request map below; it is kept only for decrypting
        // the reply.
        mKey = parameters.getString("aesKey");
        final String tradeId = parameters.getString("tradeId");
        final String queryType = parameters.getString("queryType");
        final String asymKeyId = parameters.getString("asymKeyId");
        final String encSymKey = parameters.getString("encSymKey");

        IConnection connection;
        if (isLogin()){
            connection = ConnectionFactory.createAccountConnection(mContext, UCashierHostManager.getUrl(URL), getAccountToken());
        } else {
            connection = ConnectionFactory.createConnection(mContext, UCashierHostManager.getUrl(URL), true);
        }

        Map<String, Object> map = connection.getParamsMap();
        map.put("queryType", queryType);
        map.put("asymKeyId", asymKeyId);
        map.put("encSymKey", encSymKey);
        map.put("tradeId", tradeId);

        return connection;
    }

    @Override
    protected void parseResultInSuccess(JSONObject data, QueryPayRecordsTask.Result result) throws PaymentException {
        super.parseResultInSuccess(data, result);
        CommonLog.d(TAG, "parse in success");
        try {
            String resultStr = data.getString("result");
            // The encrypted result string is decrypted with mKey passed as both key arguments, and
            // the plaintext must be a JSON object.
            String decodedResult = Coder.decodeAES(resultStr, mKey, mKey);
            JSONObject resultObj = new JSONObject(decodedResult);

            result.mTotalFee = resultObj.getLong("totalFee");
            result.mPaidFee = resultObj.getLong("paidFee");
            result.mProductName = resultObj.getString("productName");
            result.mRemainTime = resultObj.getLong("remainingTime");
            // defaultWaitPayTip is optional: optString returns an empty string instead of throwing
            // when it is absent, unlike the required fields above.
            result.mWaitPayTip = resultObj.optString("defaultWaitPayTip");
            result.mCreateTime = System.currentTimeMillis();
            JSONArray chargeInfo = resultObj.optJSONArray("chargeInfo");
            if(chargeInfo != null && chargeInfo.length() > 0){
                result.mRecords = new ArrayList<>();
                for(int i = 0; i < chargeInfo.length(); i++){
                    PayRecord payRecord = PayRecord.parse(chargeInfo.getJSONObject(i));
                    if(payRecord != null){
                        result.mRecords.add(payRecord);
                    }
                }
            }
        } catch (Exception e) {
            CommonLog.d(TAG, "result invalid");
            throw new ResultException(e);
        }

    }
}
