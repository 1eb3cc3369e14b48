/*
 * Queries a trade's status with a GET to the URL the caller passes as tradeQueryUrl and exposes
 * the returned tradeStatus string. On success the base parsing runs first, then tradeStatus is
 * read as a required field, and isTradeSuccess turns it into a yes or no.
 */
package com.norlatix.ucashier.task;

import android.content.Context;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.support.net.ConnectionFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeStatusQueryTask extends BaseUCashierTask<Void, TradeStatusQueryTask.QueryResult> {

    private static final String KEY_TRADE_STATUS = "tradeStatus";

    public static class QueryResult extends BaseUCashierTask.Result {
        private static final String STATUS_WAIT_PAY = "WAIT_PAY";
        private static final String STATUS_TRADE_SUCCESS = "TRADE_SUCCESS";
        private static final String STATUS_TRADE_CLOSED = "TRADE_CLOSED";

        private static final String STATUS_REPAY_TO_CONFIRM = "REPAY_TO_CONFIRM";

        private String tradeStatus;

        public String getTradeStatus() {
            return tradeStatus;
        }

        /**
         * Only the exact string TRADE_SUCCESS counts; null, WAIT_PAY, TRADE_CLOSED or any other
         * value gives false.
         */
        public boolean isTradeSuccess() {
            return STATUS_TRADE_SUCCESS.equals(tradeStatus);
        }
    }

    @Override
    protected void parseResultInSuccess(JSONObject object, QueryResult result) throws
            PaymentException {
        super.parseResultInSuccess(object, result);
        try {
            // A reply without tradeStatus fails with a ResultException rather than leaving the
            // status null.
            result.tradeStatus = object.getString(KEY_TRADE_STATUS);
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }

    @Override
    protected IConnection getConnection(SortedParameter parameter) {
        String queryUrl = parameter.getString("tradeQueryUrl");
        // The URL is used exactly as given, not resolved through UCashierHostManager, and the
        // request is switched to GET.
        return ConnectionFactory.createConnection(mContext, queryUrl, false).method("GET");
    }

    public TradeStatusQueryTask(Context context) {
        super(context, QueryResult.class);
    }
}
