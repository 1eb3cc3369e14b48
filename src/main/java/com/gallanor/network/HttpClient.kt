/*
 * Holds one IRequest given to init and forwards each enqueue, download, execute and upload call to
 * it. Every call therefore returns null until init has run. init also calls
 * OkHttpRequestManger.init(). runUi posts work through mainHandler, and request is a shorthand for
 * the two-argument enqueue.
 */
package com.gallanor.network

import com.gallanor.foundation.thread.mainHandler
import com.gallanor.network.base.Callback
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.itf.IHttpSettings
import com.gallanor.network.itf.IRequest
import com.gallanor.network.itf.UploadProgressListener
import com.gallanor.network.okhttp.OkHttpRequestManger
import okhttp3.Call

object HttpClient {
    private var requestManager: IRequest? = null

    @JvmStatic
    fun init(requestManager: IRequest) {
        HttpClient.requestManager = requestManager
        OkHttpRequestManger.init()
    }

    @JvmStatic
    fun enqueue(settings: IHttpSettings, callback: Callback<*>): Call? {
        // A two-argument Kotlin call resolves here rather than to the overload with a default
        // parameter, so runUi is false here, while the defaulted overload passes true.
        return enqueue(settings, callback, false)
    }

    @JvmStatic
    fun enqueue(settings: IHttpSettings, callback: Callback<*>,runUi:Boolean = true): Call? {
        return requestManager?.enqueue(settings, callback,runUi)
    }

    @JvmStatic
    fun download(settings: IHttpSettings, progressListener: CommonFileListener? = null): Call? {
        return requestManager?.download(settings, progressListener)
    }

    @JvmStatic
    fun execute(settings: IHttpSettings): String? {
        return requestManager?.execute(settings)
    }

    @JvmStatic
    fun runUi(runnable: Runnable) {
        mainHandler.value.post(runnable)
    }

    @JvmStatic
    fun upload(
        settings: IHttpSettings,
        progressListener: UploadProgressListener? = null,
        callback: Callback<*>?
    ): Call? {
        // IRequest.upload's type parameter appears in none of its parameters, so it cannot be
        // inferred and is given explicitly as Any?.
        return requestManager?.upload<Any?>(settings, progressListener, callback)
    }

    /** The same as [enqueue] with the callback on the calling thread's side. */
    @JvmStatic
    fun request(settings: IHttpSettings, callback: Callback<*>): Call? = enqueue(settings, callback)
}
