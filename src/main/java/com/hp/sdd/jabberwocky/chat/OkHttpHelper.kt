package com.hp.sdd.jabberwocky.chat

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class OkHttpHelper(val mOkHttpClient: OkHttpClient) {

    /**
     * Gets the shared client's settings with the 60 second default timeouts.
     */
    constructor() : this(OkHttpClientCreator().create())

     /**
     * Create a request and dispatch the call with a callback. The caller must make sure they have
     * closed the response in the callback.
     *
     * Uses newCall request enqueue to let OkHttp handle threading.
     *
     * @param request okHttp request to send to server
     * @param okHttpHelperCallback callback fired or user to get the response on a background thread.
     */
    @Synchronized fun addRequest(request: Request, okHttpHelperCallback: OkHttpHelperCallback?) {
        val okHttpCall: Call = mOkHttpClient.newCall(request)
        addRequest(okHttpCall, okHttpHelperCallback)
    }

    /**
     * The caller must make sure they have closed the response in the callback.
     * Uses newCall request enqueue to let OkHttp handle threading.
     *
     * @param call okHttp call object
     * @param okHttpHelperCallback callback fired or user to get the response on a background thread.
     */
     @Synchronized fun addRequest(call: Call, okHttpHelperCallback: OkHttpHelperCallback?) {
        // Calls that were already executed or cancelled are ignored, and their callback is never
        // invoked.
        if (!call.isExecuted() && !call.isCanceled()) {
            // Added before enqueue; removeCall is synchronized on this helper, so a fast
            // completion waits until this method returns.
            mPendingCalls.add(call)
            call.enqueue(OkHttpCallbackWrapper(okHttpHelperCallback))
        }
    }

    /**
     * Cancel all pending requests. Dispatch a pending call to a new list so we don't hit CME due
     * to calls being removed from [.mPendingCalls] in OkHttpCallbackWrapper.onResponse()
     */
    @Synchronized fun cancelPendingRequests() {
        // dispatch a pending call to a local list so we don't hit a CME in onResponse
        val pendingCalls = mPendingCalls.toList()
        // Cleared before cancelling, so the callbacks of cancelled calls find nothing to remove
        // and never reach the user callback.
        mPendingCalls.clear()
        for (call in pendingCalls) {
            try {
                call.cancel()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    interface OkHttpHelperCallback {
        fun onFailure(call: Call, exception: Exception)

        fun onResponse(call: Call, response: okhttp3.Response)
    }

    /**
     * Wrapper that removes the call from [.mPendingCalls] then dispatches to the
     * [OkHttpHelperCallback]
     */
    private inner class OkHttpCallbackWrapper(val callback: OkHttpHelperCallback?) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A call that is no longer listed, for example after cancelPendingRequests, gets no
            // user callback.
            if (removeCall(call)) {
                callback?.onFailure(call, e)
            }
        }

        override fun onResponse(call: okhttp3.Call, response: Response) {
            if (removeCall(call) && callback != null) {
                // Runs on an OkHttp dispatcher thread; the callback must close the response.
                callback.onResponse(call, response)
            } else {
                response.close()
            }
        }
    }

    /**
     * Helper method to remove the call atomically
     *
     * @param call call to remove
     * @return true if the call was removed from the list otherwise false
     */
    @Synchronized fun removeCall(call: okhttp3.Call): Boolean {
        // Returns false if the call was already removed, which suppresses a duplicate or late
        // dispatch.
        return mPendingCalls.remove(call)
    }

    /**
     * Every access in this class happens under this helper's monitor.
     */
    val mPendingCalls: MutableList<Call> = ArrayList()

}
