/*
 * Runs a QueryTask through the task manager. It supplies the query URL as the "chargeQueryUrl"
 * parameter and forwards the connection lifecycle to an optional callback: onStart before the
 * connection, onComplete after it, and onSuccess or onError with the parsed result. Each forward
 * is skipped when no callback was given.
 */
package com.norlatix.channel.pos;

import android.content.Context;

import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.sdk.task.UCashierRequestCallback;

public class QueryTaskAdapter extends BaseUCashierTaskAdapter<QueryTask, Void, QueryTask.Result> {

    private String mUrl;
    private UCashierRequestCallback<QueryTask.Result> mCallback;

    public QueryTaskAdapter(Context context, TaskManager taskManager, String url,
            UCashierRequestCallback<QueryTask.Result> callback) {
        // Each adapter owns its own new QueryTask.
        super(context, taskManager, new QueryTask(context));
        mUrl = url;
        mCallback = callback;
    }

    @Override
    protected boolean onPostConnection() {
        // onComplete fires before the base post-connection handling runs.
        if (mCallback != null) {
            mCallback.onComplete();
        }
        return super.onPostConnection();
    }

    @Override
    public void onPreConnection() {
        // onStart fires only after the base pre-connection step has run.
        super.onPreConnection();
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    protected SortedParameter onPrepareParameters() {
        SortedParameter ps = new SortedParameter();
        // QueryTask.getConnection reads the URL back under this key.
        ps.add("chargeQueryUrl", mUrl);
        return ps;
    }

    @Override
    protected void handleError(String errorCode, int code, QueryTask.Result result) {
        if (mCallback != null) {
            mCallback.onError(errorCode, code, result);
        }
    }

    @Override
    protected void handleSuccess(QueryTask.Result result) {
        if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }
}
