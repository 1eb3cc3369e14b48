/*
 * Contract for running an IHttpSettings request synchronously, queued, as an upload or as a
 * download. getData turns a response string into the callback's type. When that type is String the
 * text is returned unchanged; otherwise it is parsed with a Gson built anew on each access.
 */
package com.gallanor.network.itf

import com.google.gson.Gson
import com.gallanor.network.base.Callback
import okhttp3.Call

interface IRequest {

    fun execute(settings: IHttpSettings): String?

    fun <T> enqueue(settings: IHttpSettings, callback: Callback<T>, runUi: Boolean): Call?

    fun <T> upload(
        settings: IHttpSettings,
        progressListener: UploadProgressListener?,
        callback: Callback<*>?
    ): Call?

    fun download(settings: IHttpSettings, progressListener: CommonFileListener?): Call?

    fun <T> getData(callback: Callback<T>, result: String): T {
        val type = callback.type
        return if (type == String::class.java) {
            result as T
        } else {
            mGson.fromJson(result, type)
        }
    }

    private val mGson: Gson
        get() = Gson()
}
