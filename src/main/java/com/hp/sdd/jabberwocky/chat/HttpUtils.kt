package com.hp.sdd.jabberwocky.chat

import android.system.ErrnoException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.security.KeyStore
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Utility class holding a bunch of commonly used static utility functions.
 */
object HttpUtils {

    @JvmField
    @Deprecated("Use {@link HttpConstants#DEFAULT_TEXT_ENCODING} directly")
    val DEFAULT_TEXT_ENCODING = "UTF-8"

    /**
     * Built once when HttpUtils is first loaded, with a null key store passed to
     * PinningTrustManager. It stays null if the TLS context cannot be set up, so readers must
     * handle null.
     */
    @JvmField
    val pinningSSLSocketFactory: SSLSocketFactory? = HttpUtils.getPinningSSLSocketFactory(null)

    /**
     * Loops the header list and calls [Request.Builder.addHeader]
     * @param requestBuilder The request builder to add the headers to.
     * @param headers List of HTTP headers passed around. Null or empty headers will no op.
     * @return The request builder parameter
     */
    @JvmStatic
    fun addHeaders(requestBuilder: Request.Builder, headers: List<HttpHeader>?): Request.Builder {
        // A null list adds nothing; the same builder is returned either way for chaining.
        if (headers != null) {
            for ((mName, mValue) in headers) {
                // addHeader appends rather than replaces, so a repeated name produces several
                // header lines.
                requestBuilder.addHeader(mName, mValue)
            }
        }
        return requestBuilder
    }

    /**
     * Check exception for ErrnoException or known string and wrap it in a NoNetworkException
     * @param exception the exception to check
     * @return a NoNetworkException wrapping the exception if it signals no network, otherwise the exception itself
     */
    @JvmStatic
    fun checkNoNetworkException(exception: Exception): Exception {
        // look for the ErrnoException on the exception itself or on its cause, then check .errno (64 is ENONET)
        var errnoException: ErrnoException? = if (exception is ErrnoException) exception else null
        // Only the direct cause is inspected, so an ErrnoException nested deeper is not found.
        if (errnoException == null && exception.cause is ErrnoException) {
            errnoException = exception.cause as ErrnoException
        }
        // Either test alone is enough to wrap: an ErrnoException with errno 64, or a message
        // containing " ENONET " as a separate space-delimited word.
        if (errnoException != null && errnoException.errno == 64 || exception.message != null && exception.message!!.contains(" ENONET ")) {
            // The original exception becomes the cause, so callers can still reach the underlying
            // error.
            return NoNetworkException(exception)
        }
        return exception
    }

    /**
     * This will close the body so it can be re-used. It's ok to pass in a null.
     * OkHttp has an internal network cache and valid off network [Response.cacheResponse] can be available in a
     * response.
     * @param requestResponseContainer Container that might hold a non-null [Response] to be closed.
     */
    @JvmStatic
    fun cleanup(requestResponseContainer: OkHttpRequestResponseContainer?) {
        val response = requestResponseContainer?.response
        if (response != null) {
            try {
                // Exceptions are swallowed so cleanup never throws, even on an already closed
                // response.
                response.close()
            }
            catch (ignored: Exception) {}
        }
    }

    /**
     * Function to create a literal date header string in the correct RFC 2616 format.
     * @return [HttpHeader] with name "Date" and value formatted via SimpleDateFormat with the US/UTC time zone.
     */
    @JvmStatic
    fun createDateHeader(): HttpHeader {
        // Locale.US keeps day and month names in English whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        // Without this, the clock time would follow the device's default
        // zone.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = simpleDateFormat.format(Date(System.currentTimeMillis()))
        return HttpHeader.create("Date", dateString)
    }

    /**
     * Executes the passed in okHttp request and return an OkHttpRequestResponseContainer.
     * Caller of this function must always close the response.
     * If the passed in [Request] is null instead of throwing an exception we'll return an empty container.
     * This removes the need for caller to test for and throw NoHTTPRequestException.
     * @param httpClient The okHttpclient to execute with
     * @param request okHttp request to be executed. Caller is responsible for closing the response object.
     * @return Container holding all the results.
     */
    @JvmStatic
    fun getOkHttpResponse(httpClient: OkHttpClient, request: Request?): OkHttpRequestResponseContainer {
        return if (request == null) {
            // An empty container has no request, no response and no exception.
            OkHttpRequestResponseContainer.Builder().build()
        } else getOkHttpResponse(httpClient.newCall(request))
    }

    /**
     * Provides a quick way to create a [SSLSocketFactory] from a given [TrustManager] for OkHttp
     * @param trustManager The given [TrustManager] to init SSL against
     * @return The generated SSL socket factory, or null on an error
     */
    @JvmStatic
    fun getSSLSocketFactory(trustManager: TrustManager): SSLSocketFactory? {
        try {
            val context = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the platform default source.
            context.init(null, arrayOf(trustManager), null)
            return context.socketFactory
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: KeyManagementException) {
        }
        // Both setup failures end here without logging; callers see null rather than an exception.
        return null
    }

    /**
     * Check if the response code is a 5xx class error. Caller of this function is responsible for closing
     * the response. HttpUtils.closeResponse(response) if needed.
     * @return true if the response is non null and the http status code is 500-599 otherwise false.
     */
    @JvmStatic
    fun is500ServerError(response: Response): Boolean {
        // Only the status code is read; the body is untouched and the response stays open.
        return response.code in 500..599
    }

    /**
     * Check if the response code is 401 or 403. Caller of this function is responsible for closing the response.
     * @param response The response to check. Caller is responsible for closing it.
     * @return true if response is non null and it's status code is 401 or 403 otherwise false;
     */
    @JvmStatic
    fun isAuthenticationError(response: Response): Boolean {
        val code = response.code
        return code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN
    }

    /**
     * Check if the response code is a 4xx class error. Caller of this function is responsible for closing
     * the response.
     * @return true if the http status code is 400-499 otherwise false.
     */
    @JvmStatic
    fun isClientError(response: Response): Boolean {
        return response.code in 400..499
    }

    /**
     * Get header map from okHttp and convert to the interface type used throughout this impl.
     * @param headerMap okHttp header map
     * @return list of headers from map
     */
    internal fun getHeadersFromMap(headerMap: Map<String, List<String>>?): List<HttpHeader> {
        val headers: MutableList<HttpHeader> = ArrayList()
        if (headerMap == null) {
            return headers
        }
        for (headerEntry in headerMap.entries) {
            val name = headerEntry.key
            val values: Collection<String> = headerEntry.value
            // Blank names are dropped. Each value becomes its own HttpHeader, so a name with three
            // values gives three entries.
            if (name.isBlank()) {
                continue
            }
            for (value in values) {
                headers.add(HttpHeader.create(name, value))
            }
        }
        // Returns a read-only copy; a null map gives an empty list, never null.
        return headers.toList()
    }

    /**
     * Checks if an exception is associated with the server while running a request
     * @param exception the exception that was thrown by the server
     * @return if the exception is associated with a http server problem
     */
    @JvmStatic
    fun is500ServerError(exception: Exception): Boolean {
        // Only HTTPServerErrorException carries a status code; every other exception yields false.
        return exception is HTTPServerErrorException && exception.mHttpStatusCode in 500..599
    }

    /**
     * Checks if an error is associated with the authentication of a request
     * @param exception the exception that was thrown by the server
     * @return if the error is associated with an error in the clients attempt to authenticate
     */
    @JvmStatic
    fun isAuthenticationError(exception: Exception): Boolean {
        return (exception is HTTPServerErrorException
                && (exception.mHttpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || exception.mHttpStatusCode == HttpURLConnection.HTTP_FORBIDDEN))
    }

    /**
     * Checks if an error is associated with the client while running a request
     * @param exception the exception that was thrown by the server
     * @return if the error is associated with the client / request and not the server
     */
    @JvmStatic
    fun isClientError(exception: Exception): Boolean {
        return exception is HTTPServerErrorException && exception.mHttpStatusCode in 400..499
    }

    /**
     * Executes the passed in okHttp call and returns the result as a
     * [OkHttpRequestResponseContainer].
     * Caller of this function must always close the response.
     * If the passed in [Call] is null instead of throwing an exception we'll return an empty
     * container.
     * This removes the need for caller to test for and throw NoHTTPRequestException.
     * @param okHttpCall [Call] instance to execute.
     * @return [OkHttpRequestResponseContainer] with the results of the execution of the call,
     * including any response and exceptions.
     * Caller is responsible for closing the response in the container.
     */
    @JvmStatic
    fun getOkHttpResponse(okHttpCall: okhttp3.Call?): OkHttpRequestResponseContainer {
        if (okHttpCall == null) {
            return OkHttpRequestResponseContainer.Builder().build()
        }
        var response: okhttp3.Response? = null
        var exception: Exception? = null
        try {
            // Blocks the calling thread until the response headers arrive or the call fails.
            response = okHttpCall.execute()
        } catch (exHttp: IOException) {
            Timber.e(exHttp)
            exception = checkNoNetworkException(exHttp)
        }
        // The request is recorded even when execution failed; at most one of response and
        // exception is set.
        return OkHttpRequestResponseContainer.Builder(okHttpCall.request())
                .setResponse(response)
                .setException(exception)
                .build()
    }

    /**
     * Call close on response swallowing any Exception. Response could be in different state so
     * it might already be closed or cancelled. Caller is responsible calling [okhttp3.Response.body]
     * @param response the response to close. Cal be null.
     */
    @JvmStatic
    fun closeResponse(response: okhttp3.Response?) {
        if (response != null) {
            try {
                response.close()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Convenience wrapper to read the http response and convert to a String. The response is
     * always closed by this function.
     * @param response response containing the body to be converted.
     * @return empty if response is null, not successful or has no body, otherwise
     * the contents of response.body is returned. Will not return null.
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class, IOException::class)
    fun readResponseBodyAsString(response: okhttp3.Response?): String {
        try {
            // A null or unsuccessful response returns "" without reading the body, so an error
            // body cannot be told apart from an empty success.
            if (response != null && response.isSuccessful) {
                val body = response.body
                if (body != null) {
                    // The whole body is read into memory; the finally block still closes the
                    // response after this return.
                    return body.string()
                }
            }
        } finally {
            // Runs on every path, including when reading the body throws.
            closeResponse(response)
        }
        return ""
    }

    /**
     * Null, unsuccessful or blank bodies give null. Non-blank text that is not a JSON object
     * throws JSONException. The response is always closed.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readResponseBodyAsJSONObject(response: okhttp3.Response?): JSONObject? {
        val jsonBodyAsString = readResponseBodyAsString(response)
        return if (jsonBodyAsString.isBlank()) {
            null
        } else JSONObject(jsonBodyAsString)
    }

    /**
     * Null, unsuccessful or blank bodies give null. Non-blank text that is not a JSON array throws
     * JSONException. The response is always closed.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readResponseBodyAsJSONArray(response: okhttp3.Response?): JSONArray? {
        val jsonBodyAsString = readResponseBodyAsString(response)
        return if (jsonBodyAsString.isBlank()) {
            null
        } else JSONArray(jsonBodyAsString)
    }

    /**
     * Returns null if the TLS context cannot be initialised with the pinning trust manager.
     */
    @JvmStatic
    fun getPinningSSLSocketFactory(ks: KeyStore?): SSLSocketFactory? {
        return getSSLSocketFactory(PinningTrustManager(ks))
    }
}
