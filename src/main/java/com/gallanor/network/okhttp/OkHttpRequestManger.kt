/*
 * A single shared OkHttpClient backs every call; init swaps in one with set timeouts, and calls
 * made before init use OkHttp's defaults. buildRequest joins the URL, query, headers and method,
 * taking the body from bodyOf unless one is passed in. execute runs a call on the caller's thread
 * and returns the body text; enqueue and upload go through send, which reads and parses the
 * response on OkHttp's thread and can hand only the callback to HttpClient.runUi. download builds
 * its own client with a progress interceptor and streams the body into the save file.
 */
package com.gallanor.network.okhttp

import com.gallanor.hcd.activity.SSLSocketClient
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.base.ContentType
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.itf.IHttpSettings
import com.gallanor.network.itf.IRequest
import com.gallanor.network.itf.UploadProgressListener
import com.gallanor.network.progress.ProgressRequestBody
import com.gallanor.network.progress.ProgressResponseBody
import com.gallanor.network.setting.DownloadSetting
import com.gallanor.network.setting.UploadSetting
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The IRequest of the app over OkHttp: builds each request from its IHttpSettings (query, headers,
 * body by content type), runs it, and hands the body to the callback or file.
 */
object OkHttpRequestManger : IRequest {
    /**
     * Replaced by init, so calls made before init use a client with OkHttp's default timeouts.
     */
    private var client = OkHttpClient()

    /**
     * Call once at startup; it drops the previous client, so calls already running keep the old
     * one.
     */
    fun init() {
        client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The printers' web services (e.g. https://<printer>/sws/...) answer with their own self-signed certificates;
     * as the app's other printer clients do (SSLSocketClient), those are trusted, for a printer's local address only.
     */
    private fun forHost(client: OkHttpClient, request: Request): OkHttpClient {
        val host = request.url.host
        val local = request.isHttps && (host.all { it.isDigit() || it == '.' } || ':' in host) &&
            InetAddress.getByName(host).run { isSiteLocalAddress || isLinkLocalAddress || isLoopbackAddress }
        return if (!local) client else client.newBuilder()
            .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
            .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
            .build()
    }

    private fun buildRequest(settings: IHttpSettings, body: RequestBody? = null): Request {
        val url = settings.url().toHttpUrl().newBuilder()
        // A null value adds the name with no value, e.g. ?k rather than ?k=null; addHeader below
        // also keeps repeated names.
        settings.queryParameter().forEach { (k, v) -> url.addQueryParameter(k, v?.toString()) }
        val builder = Request.Builder().url(url.build())
        settings.headers().forEach { (k, v) -> builder.addHeader(k, v) }
        val method = settings.method().uppercase()
        // OkHttp rejects a body on GET and HEAD and requires one on methods such as POST, so only
        // other methods get bodyOf; the body passed in by upload is used as given.
        val requestBody = body ?: if (method == "GET" || method == "HEAD") null else bodyOf(settings)
        return builder.method(method, requestBody).build()
    }

    /**
     * The when has no else branch, so a new ContentType value needs a branch here to compile.
     */
    private fun bodyOf(settings: IHttpSettings): RequestBody = when (settings.contentType()) {
        ContentType.BODY_FORM -> FormBody.Builder().apply {
            // Null form values become empty strings; JSON goes through Gson, which leaves out null
            // map values by default.
            settings.body().forEach { (k, v) -> add(k, v?.toString() ?: "") }
        }.build()
        ContentType.BODY_JSON -> Gson().toJson(settings.body())
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        ContentType.TEXT_XML -> settings.otherContent().toRequestBody("text/xml; charset=utf-8".toMediaType())
        ContentType.TEXT_HTML -> settings.otherContent().toRequestBody("text/html; charset=utf-8".toMediaType())
        ContentType.TEXT_PLAIN -> settings.otherContent().toRequestBody("text/plain; charset=utf-8".toMediaType())
    }

    /** The body of a successful response, or null on any failure. */
    override fun execute(settings: IHttpSettings): String? = try {
        // toHttpUrl throws on a malformed URL; here that is caught and gives null, like a network
        // error.
        val request = buildRequest(settings)
        // use closes the response; a non-2xx status gives null, so callers cannot tell a failed
        // status from a thrown exception.
        forHost(client, request).newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: Exception) {
        null
    }

    /**
     * buildRequest runs outside any try, so a malformed URL throws to the caller instead of
     * reaching the callback.
     */
    override fun <T> enqueue(settings: IHttpSettings, callback: Callback<T>, runUi: Boolean): Call? =
        send(client, buildRequest(settings), callback, runUi)

    override fun <T> upload(
        settings: IHttpSettings,
        progressListener: UploadProgressListener?,
        callback: Callback<*>?
    ): Call? {
        // Settings must be an UploadSetting or the cast throws; the file is sent raw as
        // application/octet-stream, wrapped in ProgressRequestBody for progress reports.
        val file = File((settings as UploadSetting).filePath())
        val body = ProgressRequestBody(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()), progressListener)
        // runUi is false, so upload callbacks run on OkHttp's thread.
        @Suppress("UNCHECKED_CAST")
        return send(client, buildRequest(settings, body), callback as Callback<Any?>?, false)
    }

    override fun download(settings: IHttpSettings, progressListener: CommonFileListener?): Call? {
        val saveFile = File((settings as DownloadSetting).savePath())
        // A network interceptor wraps each response body in ProgressResponseBody, so progress is
        // reported as the body is read while it is copied to the file.
        val downloader = client.newBuilder().addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            response.newBuilder().body(ProgressResponseBody(response.body!!, progressListener)).build()
        }.build()
        val request = buildRequest(settings)
        val call = forHost(downloader, request).newCall(request)
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                progressListener?.onFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        // A non-2xx status goes to the catch, which deletes any partial file and
                        // reports onFailed; all listener calls run on OkHttp's thread.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        saveFile.parentFile?.mkdirs()
                        saveFile.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    }
                    progressListener?.onSuccess()
                } catch (e: Exception) {
                    // Deleting the save file on any failure means a failed download never leaves a
                    // partial file at savePath.
                    saveFile.delete()
                    progressListener?.onFailed()
                }
            }
        })
        return call
    }

    private fun <T> send(client: OkHttpClient, request: Request, callback: Callback<T>?, runUi: Boolean): Call {
        val call = forHost(client, request).newCall(request)
        // With runUi the block goes to HttpClient.runUi; otherwise it runs on OkHttp's callback
        // thread.
        fun deliver(block: () -> Unit) = if (runUi) HttpClient.runUi(Runnable(block)) else block()
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The message falls back to the exception's class name when it has none.
                deliver { callback?.onFailed(e.message ?: e.javaClass.simpleName) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and getData parses it here, before deliver, so that work stays
                // off the UI thread and only the callback call is handed on.
                val result: Result<T?> = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        // A missing body is read as an empty string; with no callback the body is
                        // still read and the response closed.
                        val text = it.body?.string() ?: ""
                        if (callback == null) null else getData(callback, text)
                    }
                }
                deliver {
                    // A non-2xx status, e.g. 404, reaches onFailed as "HTTP 404"; getData errors
                    // reach onFailed with their message.
                    result.fold({ callback?.onSuccess(it) }, { callback?.onFailed(it.message ?: it.javaClass.simpleName) })
                }
            }
        })
        return call
    }
}
