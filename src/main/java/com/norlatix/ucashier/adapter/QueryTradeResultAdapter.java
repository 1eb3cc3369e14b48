/*
 * Asks for the status of a trade at a caller-given URL and reports back through
 * `QueryResultCallback`. `queryTradeResult` stores the callback weakly, sets the URL as the task's
 * only parameter and starts the task. A successful response is reported with code 0 only when the
 * trade itself succeeded. Any error is reported with code 1 and a localized tip.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.ucashier.R;
import com.norlatix.ucashier.task.TradeStatusQueryTask;

import java.lang.ref.WeakReference;

public class QueryTradeResultAdapter
        extends BaseUCashierTaskAdapter<TradeStatusQueryTask, Void, TradeStatusQueryTask.QueryResult> {
    private static final String TAG = "UCashierqueryTradeResult";
    /**
     * Held weakly so this adapter does not keep the caller alive; once the referent is collected,
     * results are dropped. It is only set in `queryTradeResult`, which must run before any result
     * arrives.
     */
    private WeakReference<QueryResultCallback> mCallbackRef;

    public QueryTradeResultAdapter(Context context, TaskManager taskManager) {
        super(context, taskManager, new TradeStatusQueryTask(context));
    }

    @Override
    public void start(boolean block) {
        // Starts the task by its id through the task manager, passing the blocking flag as given.
        mManager.startTask(mTaskId, block);
    }

    private void notifyResult(int errorCode, String errorMsg, String errorDesc) {
        QueryResultCallback callback = mCallbackRef.get();
        if (callback != null) {
            callback.onResult(errorCode, errorMsg, errorDesc);
        }
    }

    @Override
    protected void handleSuccess(TradeStatusQueryTask.QueryResult result) {
        CommonLog.d(TAG, "query trade result: " + result.getTradeStatus());
        // A response whose trade is not yet successful produces no callback at all, so the caller
        // hears nothing for pending trades.
        if (result.isTradeSuccess()) {
            notifyResult(0, "", result.mErrorDesc);
        }
    }

    @Override
    protected void handleError(String errorMsg, int subErrorCode,
                               TradeStatusQueryTask.QueryResult result) {
        CommonLog.d(TAG, "query trade result exception: " + subErrorCode + ", desc: " + errorMsg);
        // Errors always carry code 1, with the localized tip as the message and the raw error text
        // as the description.
        notifyResult(1, mContext.getString(R.string.ucashier_query_trade_result_error_tips),
                errorMsg);
    }

    public void queryTradeResult(String tradeQueryUrl, QueryResultCallback callback) {
        // An empty or null URL returns early: the callback is neither stored nor notified.
        if (TextUtils.isEmpty(tradeQueryUrl)) {
            CommonLog.d(TAG, "query url is empty, stop");
            return;
        }
        mCallbackRef = new WeakReference<>(callback);
        SortedParameter sp = new SortedParameter();
        sp.add("tradeQueryUrl", tradeQueryUrl);
        mTask.setParams(sp);
        this.start();
    }

    public interface QueryResultCallback {
        void onResult(int errorCode, String errorMsg, String errorDesc);
    }
}
