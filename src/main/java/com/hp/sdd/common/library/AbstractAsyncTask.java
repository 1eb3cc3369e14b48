package com.hp.sdd.common.library;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An AsyncTask whose result goes to a callback that can be attached and detached, e.g. across a
 * configuration change. A result that arrives while no callback is attached is delivered on the
 * next {@link #attach}.
 */
public abstract class AbstractAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public interface AsyncTaskCompleteCallback<T> {
        void onReceiveTaskResult(@NonNull AbstractAsyncTask<?, ?, ?> task, @NonNull T data, boolean success);
    }

    @Nullable
    protected final Context mContext;
    @Nullable
    private AsyncTaskCompleteCallback<Result> mCallback;
    private boolean mDone;
    private boolean mSuccess;
    @Nullable
    private Result mResult;

    protected AbstractAsyncTask(@Nullable Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    /** Must be called on the main thread. */
    @NonNull
    public AbstractAsyncTask<Params, Progress, Result> attach(@Nullable AsyncTaskCompleteCallback<Result> callback) {
        mCallback = callback;
        if (mDone) {
            deliver();
        }
        return this;
    }

    @NonNull
    public AbstractAsyncTask<Params, Progress, Result> detach() {
        mCallback = null;
        return this;
    }

    @Override
    protected void onPostExecute(Result result) {
        finish(result, true);
    }

    @Override
    protected void onCancelled(Result result) {
        finish(result, false);
    }

    private void finish(Result result, boolean success) {
        mResult = result;
        mSuccess = success;
        mDone = true;
        deliver();
    }

    private void deliver() {
        AsyncTaskCompleteCallback<Result> callback = mCallback;
        if (callback != null && mResult != null) {
            mCallback = null;
            callback.onReceiveTaskResult(this, mResult, mSuccess);
        }
    }
}
