/*
 * Builds configured OkHttpClient.Builder instances from one process-wide helper. init stores the
 * application context and user agent. After that, getOkHttpBuilder produces an API builder with a
 * 150 MB disk cache, Cache-Time driven cache headers and the shared chain of URL, error,
 * server-time, logging and action interceptors, while loadImageOkHttpBuilder produces a lighter
 * builder without a cache or those interceptors. Both paths optionally add Stetho and a logging
 * trust manager based on PreferenceUtil flags, and both restrict hostnames to the
 * VERIFY_HOST_NAME_ARRAY list.
 */
package com.brirafen.lib_net.net

import android.content.Context
import android.text.TextUtils
import com.brirafen.lib_net.interceptor.ErrorUpdateDataInterceptor
import com.brirafen.lib_net.interceptor.HttpActionsInterceptor
import com.brirafen.lib_net.interceptor.HttpLoggingInterceptor
import com.brirafen.lib_net.interceptor.ServerTimeInterceptor
import com.brirafen.lib_net.interceptor.UrlMelvonixInterceptor
import com.brirafen.lib_net.interceptor.UrlJalrorixInterceptor
import com.jalrorix.util.network.DoraemonWeakNetworkInterceptor
import com.brirafen.tools.net.NetworkUtil
import com.brirafen.tools.preferences.AppPreferences
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.PreferenceUtil
import jalrorix.sdk.SdkConfig;
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class OkHttpClientHelper private constructor() {
    /**
     * 校验url集合：在okhttp中需要校验的url
     */
    private val VERIFY_HOST_NAME_ARRAY: MutableList<String> =
        mutableListOf("melvonix.com", "jalrorix.com")

    companion object {

        private const val OKHTTP_CACHE_DIR = "okhttp_cache"
        // 150 * 1024 * 1024 = 157,286,400 bytes, passed to Cache as a Long; OkHttp evicts stored
        // entries beyond this size.
        private const val OKHTTP_CACHE_SIZE = 150 * 1024 * 1024 // 缓存大小：150MB

        @JvmStatic
        private var instance: OkHttpClientHelper? = null

        // Double-checked locking: the outer null test skips the lock after the first call, and the
        // inner test stops two threads that both saw null from each creating an instance.
        fun getInstance(): OkHttpClientHelper {
            if (instance == null) {
                synchronized(OkHttpClientHelper::class.java) {
                    if (instance == null) {
                        instance = OkHttpClientHelper()
                    }
                }
            }
            return instance!!
        }

        /**
         * 通过反射创建stetho拦截器，不可用时返回null
         */
        fun createStethoInterceptor(): Interceptor? {
            var interceptor: Interceptor? = null

            // Any failure, such as Stetho being absent from the classpath, is swallowed, so the
            // result stays null and callers skip adding it.
            try {
                interceptor =
                    Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor")
                        .newInstance() as Interceptor
            } catch (e: Exception) {
            }

            return interceptor
        }
    }

    /**
     * Set by init; the private getOkHttpBuilder dereferences it with !!, so building an API client
     * before init throws NullPointerException.
     */
    var context: Context? = null
    var ua: String? = null
        private set

    /**
     *  使用应用缓存目录创建Builder
     */
    fun getOkHttpBuilder(ssl: Boolean, retry: Boolean): OkHttpClient.Builder {
        // The cache lives in okhttp_cache under the internal cache directory, which needs context
        // to have been set by init.
        return getOkHttpBuilder(
            ssl, retry, File(context!!.cacheDir, OKHTTP_CACHE_DIR)
        )
    }

    /**
     *  使用外部缓存目录创建Builder
     */
    fun getOkHttpBuilder(context: Context, ssl: Boolean, retry: Boolean): OkHttpClient.Builder {
        // The passed context only picks the external cache directory; interceptors inside the
        // shared builder still use the context stored by init.
        return getOkHttpBuilder(
            ssl, retry, File(context.externalCacheDir, OKHTTP_CACHE_DIR)
        )
    }

    fun init(context: Context) {
        // Goes through the singleton, so getInstance must have been called first; ua is read with
        // !! when the common builder adds UrlJalrorixInterceptor.
        instance!!.ua = NetworkUtil.userAgent
        // Storing applicationContext rather than the given context keeps the singleton from
        // holding on to an Activity.
        instance!!.context = context.applicationContext

        // 调试环境清空网络日志数据
        if (SdkConfig.DEBUG && AppPreferences.testEnv) {
            PreferenceUtil.getSP("request_list")!!.edit().clear().apply()
        }
    }

    /**
     *   加载图片的client，不需要添加公共参数UrlJalrorixInterceptor
     */
    fun loadImageOkHttpBuilder(): OkHttpClient.Builder {
        // Uses the same timeouts as the API builder (10 * 1000L = 10,000 ms connect, 15,000 ms
        // read/write), but sets no cache, no retry flag and none of the common interceptors.
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15 * 1000L, TimeUnit.MILLISECONDS)

        // 开启stetho时通过反射添加stetho拦截器
        if (PreferenceUtil.isStethoEnable()) {
            val stethoInterceptor = createStethoInterceptor()
            stethoInterceptor?.let {
                clientBuilder.addNetworkInterceptor(stethoInterceptor)
            }
        }

        // When the preference is on, TLS uses LoggingTrustManager, which logs each check and then
        // defers to the platform default trust manager, so certificate acceptance itself is
        // unchanged.
        if (PreferenceUtil.isSSLEnable()) {
            val trustManager: X509TrustManager =
                LoggingTrustManager()

            //  信任管理者: SSL安全连接的对象
            val sslSocketFactory: SSLSocketFactory = try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                sslContext.socketFactory
            } catch (e: GeneralSecurityException) {
                // Wrapping the exception makes a TLS setup failure abort building the client
                // instead of continuing without the custom socket factory.
                throw RuntimeException(e)
            }
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        // 弱网模拟拦截器
        clientBuilder.addNetworkInterceptor(DoraemonWeakNetworkInterceptor())

        //方法是用来验证信任的活动是否信任指定的主机名, 返回 true 则代表信任
        clientBuilder.hostnameVerifier { s, sslSession ->
            //s 是要验证的主机名
            if (TextUtils.isEmpty(s)) {
                return@hostnameVerifier false
            }
            // A host passes only if it contains one of the listed strings and the platform default
            // verifier also accepts it; for example api.melvonix.com matches melvonix.com and then
            // goes through the default check.
            var isVerifyResult = false
            //请求的地址，在集合是，就校验通过
            for (item in VERIFY_HOST_NAME_ARRAY) {
                if (s.contains(item)) {
                    isVerifyResult = true
                }
            }
            isVerifyResult && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
        }

        return clientBuilder
    }

    /**
     * 创建带缓存和公共拦截器的Builder
     */
    private fun getOkHttpBuilder(
        ssl: Boolean,
        retry: Boolean,
        cacheDir: File
    ): OkHttpClient.Builder {
        // 缓存
        val cacheDirectory = Cache(cacheDir, OKHTTP_CACHE_SIZE.toLong())
        // The network interceptor below runs after the cache lookup but before the response is
        // stored, so rewriting headers here controls how long OkHttp keeps the response.
        val normalBuilder = OkHttpClient.Builder()
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .cache(cacheDirectory)
            .retryOnConnectionFailure(retry)
            .addNetworkInterceptor(
                Interceptor { chain ->
                    val request = chain.request()
                    val originalResponse = chain.proceed(request)
                    val cacheTimeHeader = request.header("Cache-Time")
                    if (!TextUtils.isEmpty(cacheTimeHeader)) {
                        originalResponse.newBuilder().removeHeader("Pragma")
                            .removeHeader("Cache-Control").header(
                                "Cache-Control",
                                "max-age=$cacheTimeHeader"
                            ).build()
                    } else {
                        originalResponse
                    }
                })

        // Application interceptors run in the order they are added, so URL rewriting, common
        // parameters, error handling and server time come before logging and actions; the ssl flag
        // only reaches UrlJalrorixInterceptor, and ua!! needs init to have run.
        normalBuilder.addInterceptor(UrlMelvonixInterceptor(context!!))
            .addInterceptor(UrlJalrorixInterceptor(context!!, ssl, ua!!))
            .addInterceptor(ErrorUpdateDataInterceptor(context!!))
            .addInterceptor(ServerTimeInterceptor())

        // 开启stetho时通过反射添加stetho拦截器
        if (PreferenceUtil.isStethoEnable()) {
            val stethoInterceptor = createStethoInterceptor()
            stethoInterceptor?.let {
                normalBuilder.addNetworkInterceptor(stethoInterceptor)
            }
        }

        // TLS setup here is driven by the preference, not by the ssl argument.
        if (PreferenceUtil.isSSLEnable()) {
            val trustManager: X509TrustManager =
                LoggingTrustManager()

            //  信任管理者: SSL安全连接的对象
            val sslSocketFactory: SSLSocketFactory = try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                sslContext.socketFactory
            } catch (e: GeneralSecurityException) {
                throw RuntimeException(e)
            }
            normalBuilder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        val loggingInterceptor =
            HttpLoggingInterceptor(
                "NETLOG",
                context!!
            )

        // 当前是否是debug 模式
        if (SdkConfig.DEBUG) {
            // Debug builds log full request and response bodies under the NETLOG tag; other builds
            // set NONE.
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE)
        }
        normalBuilder.addInterceptor(loggingInterceptor)
        // As the last application interceptor, it sees each request after every earlier
        // interceptor, including logging, has handled it.
        normalBuilder.addInterceptor(HttpActionsInterceptor())

        // Applies the same host rule as the image builder: a substring match against
        // VERIFY_HOST_NAME_ARRAY, then the default verifier.
        normalBuilder.hostnameVerifier { s, sslSession ->
            if (TextUtils.isEmpty(s)) {
                return@hostnameVerifier false
            }
            var isVerifyResult = false
            for (item in VERIFY_HOST_NAME_ARRAY) {
                if (s.contains(item)) {
                    isVerifyResult = true
                }
            }
            isVerifyResult && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
        }

        return normalBuilder
    }

    /**
     * Every trust decision is delegated to the platform default X509TrustManager; this class only
     * adds debug logs of the auth type.
     */
    private class LoggingTrustManager : X509TrustManager {
        private val delegate: X509TrustManager = defaultTrustManager()

        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            LOG.d("checkClientTrusted: $authType")
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            LOG.d("checkServerTrusted: $authType")
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }

        private fun defaultTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // Initialising with a null KeyStore loads the system default trust store; first()
            // throws if the factory offers no X509TrustManager.
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
    }
}
