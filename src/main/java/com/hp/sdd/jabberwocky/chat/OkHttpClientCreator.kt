package com.hp.sdd.jabberwocky.chat

import android.content.Context
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Helper class to create a customized OkHttpClient, e.g. with custom timeouts or interceptors.
 *
 *
 * Usage:
 *
 *  val okHttpClient = OkHttpClientCreator()
 * .setConnectTimeout(10, TimeUnit.SECONDS)
 * .setReadTimeout(10, TimeUnit.SECONDS)
 * .addInterceptor(myLoggingInterceptor)
 * .setSocketFactory(context.socketFactory)
 * .create()
 *
 * The builder starts from the shared client if one was set, otherwise from a stock
 * [OkHttpClient.Builder], with connect, read and write timeouts of [DEFAULT_REQUEST_TIMEOUT] seconds.
 */
class OkHttpClientCreator {

    // Start from the shared client's builder if there is one
    private val builder: OkHttpClient.Builder = synchronized(sOkHttpClient) {
        // newBuilder copies the shared client's settings and shares its connection pool and
        // dispatcher. A later setOkHttpClient does not affect an instance that already exists.
        if (sOkHttpClient.get() != null)
            sOkHttpClient.get()!!.newBuilder()
        else
            OkHttpClient.Builder()
    }

    /**
     * Runs after the builder property is initialised, which these setters need. It overrides any
     * timeouts copied from the shared client; call the setters after construction to change them.
     */
    init {
        setConnectTimeout(DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
        setReadTimeout(DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
        setWriteTimeout(DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
    }

    /**
     * Provides access to [OkHttpClient.Builder] that will be used to create a new [OkHttpClient]
     * @param interceptor The [Interceptor] to add to the builder
     * @return this for chaining.
     */
    fun addInterceptor(interceptor: Interceptor): OkHttpClientCreator {
        builder.addInterceptor(interceptor)
        return this
    }

    /**
     * Each call builds a new client, so clients created earlier keep the settings they had at that
     * time.
     */
    fun create(): OkHttpClient {
        return builder.build()
    }

    /**
     * Provides access to [OkHttpClient.Builder] that will be used to create a new [OkHttpClient]
     * @param timeout The new timeout value to set in the builder
     * @param unit The new units of time for the timeout value
     * @return this for chaining.
     */
    fun setConnectTimeout(timeout: Long, unit: TimeUnit): OkHttpClientCreator {
        builder.connectTimeout(timeout, unit)
        return this
    }

    fun setHostnameVerifier(hostnameVerifier: HostnameVerifier): OkHttpClientCreator {
        builder.hostnameVerifier(hostnameVerifier)
        return this
    }

    /**
     * Provides access to [OkHttpClient.Builder] that will be used to create a new [OkHttpClient]
     * @param timeout The new timeout value to set in the builder
     * @param unit The new units of time for the timeout value
     * @return this for chaining.
     */
    fun setReadTimeout(timeout: Long, unit: TimeUnit): OkHttpClientCreator {
        builder.readTimeout(timeout, unit)
        return this
    }

    fun setSocketFactory(socketFactory: SocketFactory): OkHttpClientCreator {
        builder.socketFactory(socketFactory)
        return this
    }

    fun setSslSocketFactory(sslSocketFactory: SSLSocketFactory, trustManager: X509TrustManager): OkHttpClientCreator {
        builder.sslSocketFactory(sslSocketFactory, trustManager)
        return this
    }

    /**
     * Provides access to [OkHttpClient.Builder] that will be used to create a new [OkHttpClient]
     * @param timeout The new timeout value to set in the builder
     * @param unit The new units of time for the timeout value
     * @return this for chaining.
     */
    fun setWriteTimeout(timeout: Long, unit: TimeUnit): OkHttpClientCreator {
        builder.writeTimeout(timeout, unit)
        return this
    }

    companion object {
        /**
         * In seconds, applied to the connect, read and write timeouts.
         */
        const val DEFAULT_REQUEST_TIMEOUT: Long = 60 ;
        internal val sOkHttpClient: AtomicReference<OkHttpClient?> = AtomicReference()

        /**
         * Returns the shared OkHttpClient, or a newly created default client if none has been set.
         *
         * @param appContext the application context
         * @return the shared OkHttpClient or a default one
         */
        @JvmStatic
        fun getOrInitOkHttpClient(appContext: Context): OkHttpClient {
            // The default client is not stored in sOkHttpClient, so each call made while none is
            // set creates a fresh client.
            return synchronized(sOkHttpClient) {
                sOkHttpClient.get() ?: OkHttpClientProvider.createDefaultOkHttpClient(appContext)
            }
        }

        /**
         * Set a client to share between internals and external callers.
         *
         * @param client shared okHttpClient
         */
        @JvmStatic
        @SuppressWarnings("WeakerAccess")
        fun setOkHttpClient(client: OkHttpClient) {
            // Affects only creators constructed after this call.
            synchronized(sOkHttpClient) { sOkHttpClient.set(client) }
        }
    }
}
