/*
 * Logs OkHttp traffic to a text file, appending each request and each response as a framed block
 * whose detail depends on the current Level. intercept checks the level, has logForRequest write
 * the request, times chain.proceed, and hands the response to logForResponse. logForResponse may
 * return a rebuilt response whose body is an in-memory copy of the bytes it logged. Every line
 * goes through log, which lazily opens one FileWriter in the directory created by init.
 * isReadableBody and charsetOrUtf8 decide whether a body is printed as text and how it is decoded.
 */
package com.brirafen.lib_net.interceptor

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer

class HttpLoggingInterceptor(private val tag: String, context: Context) : Interceptor {
    /**
     * Starts at NONE, so nothing is logged until setPrintLevel is called. Volatile, so a level set
     * on one thread is seen by calls running on other threads.
     */
    @Volatile
    private var printLevel = Level.NONE
    private val dir: File
    /**
     * Opened on the first log call in append mode, then reused for every later line.
     */
    var writer: FileWriter? = null

    fun setPrintLevel(level: Level?) {
        // A null level is rejected with a NullPointerException instead of being treated as NONE.
        this.printLevel = Objects.requireNonNull<Level>(level, "level == null. Use Level.NONE instead.")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // At NONE the call passes straight through with no file access.
        val level: Level? = this.printLevel
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        logForRequest(request, chain.connection())
        // Timing starts after the request has been logged, so tookMs covers the rest of the chain
        // and the network, not the logging.
        val startNs = System.nanoTime()
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged and rethrown unchanged, so callers still see the original
            // exception and no response block is written.
            log("<-- HTTP FAILED: $e")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        return logForResponse(response, tookMs)
    }

    /**
     * Synchronized, so one response block is not interleaved with another response block written
     * through this interceptor.
     */
    @Synchronized
    private fun logForResponse(response: Response, tookMs: Long): Response {
        try {
            val builder = response.newBuilder()
            var responseBody = response.newBuilder().build().body
            val logBody = printLevel == Level.BODY
            // BASIC writes only the begin, status and end lines. Headers need HEADERS or BODY, and
            // bodies sit inside the headers branch, so they need BODY.
            val logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS
            log("┏━━━━━[RESPONSE_BEGIN]")
            log("┃[" + response.code + "][" + response.message + "]" + response.request.url + " (" + tookMs + "ms）")
            if (logHeaders) {
                val headers = response.headers
                var i = 0
                val count = headers.size
                while (i < count) {
                    log("┃" + headers.name(i) + ": " + headers.value(i))
                    i++
                }
                log("┃")
                if (logBody && response.promisesBody()) {
                    // Returning here still runs the finally block, so the end line is written.
                    if (responseBody == null) return response
                    if (isReadableBody(responseBody.contentType())) {
                        // peekBody reads a copy without consuming the original stream, loading the
                        // whole body into memory.
                        val bytes = response.peekBody(Long.MAX_VALUE).bytes()
                        val contentType = responseBody.contentType()
                        val body = String(bytes, charsetOrUtf8(contentType))
                        // Example: a 2500-character body gives logCount 2 and chunks 0-1000,
                        // 1000-2000 and 2000-2500. At exactly 2000 characters the third pass
                        // starts at the end and breaks. An empty body logs nothing.
                        val logCount = body.length / 1000
                        // log the body in chunks of 1000 characters
                        for (j in 0..logCount) {
                            val start = j * 1000
                            if (start >= body.length) break
                            val prefix = if (j == 0) "┃" + "body:" else ""
                            val content: String =
                                body.substring(start, (start + 1000).coerceAtMost(body.length))
                            log(prefix + content)
                        }
                        // The response is rebuilt around the logged bytes with the same content
                        // type, so the caller still gets a body it can read in full.
                        responseBody = ResponseBody.create(responseBody.contentType(), bytes)
                        builder.body(responseBody)
                        return builder.build()
                    } else {
                        log("┃body: maybe [binary body], omitted!")
                    }
                }
            }
            return response
        } catch (e: Exception) {
            log("┃<-- body read failed: $e")
            return response
        } finally {
            log("┗━━━━━[RESPONSE_END]")
        }
    }

    /**
     * Each message is written and flushed at once. IOExceptions are printed and otherwise ignored,
     * so logging never fails the request.
     */
    private fun log(message: String) {
        val msg = "$message"
        try {
            if (writer == null) {
                writer = FileWriter("$dir/net_log.txt", true)
            }
            // For a single-line message, trimIndent strips the surrounding blank lines and
            // indentation, leaving the message followed by one newline.
            writer!!.write(("\n                    " + message + "\n                    \n                    ").trimIndent())
            writer!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    @Synchronized
    @Throws(IOException::class)
    private fun logForRequest(request: Request, connection: Connection?) {
        val logBody = printLevel == Level.BODY
        val logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS
        var body: RequestBody? = request.body
        val log = body != null
        // With no connection, as in an application interceptor, HTTP_1_1 is printed instead.
        val protocol =
            if (connection != null) connection.protocol() else okhttp3.Protocol.HTTP_1_1
        try {
            log("┏━━━━━[REQUEST_BEGINE]")
            log("┃[" + request.method + "]" + request.url + " " + protocol)
            if (logHeaders) {
                if (log) {
                    // Content type and length are taken from the body. A length of -1 means
                    // unknown and is not printed.
                    if (body!!.contentType() != null) log("┃Content-Type: " + body.contentType())
                    if (body.contentLength() != -1L) log("┃Content-Length: " + body.contentLength())
                }
                val headers: Headers = request.headers
                var i = 0
                val count = headers.size
                while (i < count) {
                    val name = headers.name(i)
                    // These two names are skipped here because they were already printed from the
                    // body above.
                    if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(
                            name,
                            ignoreCase = true
                        )
                    ) {
                        log("┃" + name + ": " + headers.value(i))
                    }
                    i++
                }
                log("┃")
                if (logBody && log) {
                    if (isReadableBody(body!!.contentType())) {
                        bodyToString(request)
                    } else {
                        log("┃body: maybe [binary body], omitted!")
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        } finally {
            log("┗━━━━━[REQUEST_END]")
        }
    }

    /**
     * Serializes the request body into an in-memory Buffer through writeTo and logs it, decoded
     * with the content type's charset or UTF-8.
     */
    private fun bodyToString(request: Request) {
        try {
            val body = request.newBuilder().build().body ?: return
            val requestBuffer = Buffer()
            body.writeTo(requestBuffer)
            val charset = charsetOrUtf8(body.contentType())
            log("┃body:" + requestBuffer.readString(charset))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        fun charsetOrUtf8(contentType: MediaType?): Charset {
            // Example: text/plain;charset=ISO-8859-1 gives ISO-8859-1, while a type with no
            // charset parameter, or a null type, gives UTF-8.
            return if (contentType != null) contentType.charset(UTF8) ?: UTF8 else UTF8
        }

        /**
         * Example: text/csv and application/vnd.api+json are readable, while image/png and a null
         * type are not. Subtype matching ignores case.
         */
        fun isReadableBody(fileType: MediaType?): Boolean {
            if (fileType == null) return false
            // text/*
            if ("text" == fileType.type) return true
            // json form
            var subtype = fileType.subtype
            if (subtype != null) {
                // json, xml
                subtype = subtype.lowercase(Locale.getDefault())
                return (subtype.contains("x-www-form-urlencoded")
                        || subtype.contains("json")
                        || subtype.contains("xml")
                        || subtype.contains("html"))
            }

            return false
        }
    }

    init {
        // The log directory is under the app's external files directory and is created at
        // construction if it is missing.
        dir = File(context.getExternalFilesDir(null), "dy_network_log")
        if (!dir.exists()) dir.mkdirs()
    }
}
