/*
 * Runs a GetKeyTask through the TaskManager and relays its lifecycle to an optional
 * UCashierRequestCallback: onStart before the connection, onComplete after it, then onError or
 * onSuccess with the parsed GetKeyTask.Result. A null callback makes every relay a no-op.
 */
package com.norlatix.sdk.task.common;

import android.content.Context;

import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.sdk.task.UCashierRequestCallback;

public class GetKeyTaskAdapter extends BaseUCashierTaskAdapter<GetKeyTask, Void, GetKeyTask.Result> {
    private UCashierRequestCallback<GetKeyTask.Result> mCallback;

    public GetKeyTaskAdapter(Context context, TaskManager taskManager, UCashierRequestCallback<GetKeyTask.Result> callback) {
        super(context, taskManager, new GetKeyTask(context));
        mCallback = callback;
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
        // onComplete reaches the callback before super.onPostConnection runs, and that method's
        // return value is passed back unchanged.
        if(mCallback != null){
            mCallback.onComplete();
        }
        return super.onPostConnection();
    }

    @Override
    protected void handleError(String error, int code, GetKeyTask.Result result) {
        if(mCallback != null){
            mCallback.onError(error, code, result);
        }
    }

    @Override
    protected void handleSuccess(GetKeyTask.Result result) {
        if(mCallback != null){
            mCallback.onSuccess(result);
        }
    }
}
