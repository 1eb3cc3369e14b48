/*
 * Holds the inputs of a split-payment status query, hands them to QueryPayRecordsTask and relays
 * the task's lifecycle to an optional UCashierRequestCallback. onPrepareParameters packs the five
 * stored values into a SortedParameter whose names must match the ones
 * QueryPayRecordsTask.getConnection reads. The callback gets onStart before the connection,
 * onComplete after it, and then onError or onSuccess.
 */
package com.norlatix.sdk.task.common;

import android.content.Context;

import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.sdk.task.UCashierRequestCallback;

public class QueryPayRecordsTaskAdapter extends BaseUCashierTaskAdapter<QueryPayRecordsTask, Void, QueryPayRecordsTask.Result> {
    private UCashierRequestCallback<QueryPayRecordsTask.Result> mCallback;

    private String mTradeId;
    private String mQueryType;
    private String mAsymKeyId;
    private String mEncSymKey;
    /**
     * Key that QueryPayRecordsTask uses to decrypt the response; it is passed under the name
     * aesKey.
     */
    private String mKey;

    public QueryPayRecordsTaskAdapter(Context context, TaskManager taskManager, String tradeId
        , String queryType, String asymKeyId, String encSymKey, String key
        , UCashierRequestCallback<QueryPayRecordsTask.Result> callback){
        super(context, taskManager, new QueryPayRecordsTask(context));

        mCallback = callback;
        mTradeId = tradeId;
        mQueryType = queryType;
        mAsymKeyId = asymKeyId;
        mEncSymKey = encSymKey;
        mKey = key;
    }

    @Override
    protected SortedParameter onPrepareParameters() {
        // Renaming any of these names on only one side means getConnection no longer finds that
        // value.
        SortedParameter parameter = new SortedParameter();
        parameter.add("tradeId", mTradeId);
        parameter.add("queryType", mQueryType);
        parameter.add("asymKeyId", mAsymKeyId);
        parameter.add("encSymKey", mEncSymKey);
        parameter.add("aesKey", mKey);
        return parameter;
    }

    @Override
    public void onPreConnection() {
        super.onPreConnection();
        if(mCallback != null){
            mCallback.onStart();
        }
    }

    @Override
    protected boolean onPostConnection() {
        // onComplete fires before super.onPostConnection, whose result is returned unchanged.
        if(mCallback != null){
            mCallback.onComplete();
        }
        return super.onPostConnection();
    }

    @Override
    protected void handleError(String error, int code, QueryPayRecordsTask.Result result) {
        if(mCallback != null){
            mCallback.onError(error, code, result);
        }
    }

    @Override
    protected void handleSuccess(QueryPayRecordsTask.Result result) {
        if(mCallback != null){
            mCallback.onSuccess(result);
        }
    }
}
