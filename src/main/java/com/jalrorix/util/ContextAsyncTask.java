/*
 * Wraps AsyncTask so that subclasses implement runInBackground and optional onTask* hooks. The
 * framework callbacks are final, and each one forwards to its hook. AsyncTask's threading holds:
 * runInBackground runs on a worker, and the other hooks run on the main thread.
 */
package com.jalrorix.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * An AsyncTask bound to a context, whose steps subclasses write as runInBackground and the
 * onTask* callbacks.
 */
public abstract class ContextAsyncTask extends AsyncTask<Object, Object, Object> {

    protected final Context context;

    public ContextAsyncTask(Context context) {
        // The context is stored as given, so a passed activity stays referenced while the task
        // lives.
        this.context = context;
    }

    public abstract Object runInBackground(Object[] params);

    public void onTaskPreExecute() {
    }

    public void onTaskProgress(Object[] values) {
    }

    public void onTaskPostExecute(Object result) {
    }

    public void onTaskCancelled() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPreExecute() {
        onTaskPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        onTaskProgress(values);
    }

    @Override
    protected final void onPostExecute(Object result) {
        onTaskPostExecute(result);
    }

    /**
     * AsyncTask's onCancelled(result) calls this by default, so onTaskCancelled runs instead of
     * onTaskPostExecute after cancel().
     */
    @Override
    protected final void onCancelled() {
        onTaskCancelled();
    }
}
