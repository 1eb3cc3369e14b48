package com.hp.library.featurediscovery

import android.content.Context

import com.hp.sdd.common.library.logging.Fjord
import com.hp.sdd.common.library.logging.FjordLogIFc
import com.hp.sdd.common.library.logging.StandardLogTributary
import com.hp.sdd.jabberwocky.chat.HTTPServerErrorException
import com.hp.sdd.jabberwocky.chat.NoHTTPResponseException
import com.hp.sdd.jabberwocky.chat.OkHttpClientCreator
import com.hp.sdd.jabberwocky.chat.OkHttpLoggingInterceptor
import com.hp.sdd.jabberwocky.xml.RestXMLNSHandler
import com.hp.sdd.jabberwocky.xml.RestXMLParser

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit

import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import javax.xml.parsers.ParserConfigurationException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.XMLReader

/**
 * Class to fetch a [DiscoveryTree] from a HP device.
 */
class DiscoveryTreeFetcher(builder: Builder) {
    private val mHttpClient: OkHttpClient
    private val mSecureURL: URL
    private val mInsecureURL: URL
    private val mXMLReader: XMLReader

    private val mRestXMLNamespaceHandler: RestXMLNSHandler?
    private val mUseHTTPs: Boolean
    private val mLogger: FjordLogIFc
    /**
     * The most recently parsed [DiscoveryTree], if any
     */
    private var mDiscoveryTree: DiscoveryTree? = null

    /**
     * Returns either the cached (if it exists) or the newly parsed [DiscoveryTree] for this
     * HP Device
     *
     * @return The HP Device's [DiscoveryTree]
     * @throws NoHTTPResponseException if an error occurs with the HTTP response
     * @throws java.io.IOException if an error occurs while attempting to communicate with the device
     */
    @Throws(IOException::class, InvalidDiscoveryTreeException::class, HTTPServerErrorException::class,
            NoHTTPResponseException::class, Exception::class)
    fun get(): DiscoveryTree {
        if (mDiscoveryTree != null) {
            return mDiscoveryTree!!
        }

        if (mUseHTTPs) {
            try {
                val request = Request.Builder()
                        .url(mSecureURL)
                        .get()
                        .build()
                return mHttpClient.newCall(request).execute().use {
                    parseDiscoveryTreeFromResponse(it)
                }
            } catch (sslhse: SSLHandshakeException) {
                // fall back to the clear text URL
            } catch (nore: NoHTTPResponseException) {
                // fall back to the clear text URL
            }

        }

        val request = Request.Builder()
                .url(mInsecureURL)
                .get()
                .build()
        return mHttpClient.newCall(request).execute().use {
            parseDiscoveryTreeFromResponse(it)
        }
    }

    /**
     * Class to build a [DiscoveryTreeFetcher]
     *
     * @param mContext [Context] to be used when building an [OkHttpClient]
     */
    class Builder(internal var mContext: Context) {
        internal var mHostnameOrAddress: String? = null
        internal var mSSLSocketFactory: SSLSocketFactory? = null
        internal var mTrustManager: X509TrustManager? = null
        internal var mSocketFactory: SocketFactory? = null
        internal var mPort = -1
        internal var mUseHTTPS = USE_HTTPS_DEFAULT
        internal var mSecureURL: URL? = null
        internal var mInsecureURL: URL? = null
        internal var mXMLReader: XMLReader? = null
        internal var mConnectionTimeout = CONNECTION_TIMEOUT_DEFAULT
        internal var mSocketTimeout = SOCKET_TIMEOUT_DEFAULT
        internal var mHostnameVerifier: HostnameVerifier? = null
        internal var mHttpClient: OkHttpClient? = null
        internal var mOkHttpLogTributary: StandardLogTributary? = null
        internal var mRestXMLNamespaceHandler: RestXMLNSHandler? = null

        /**
         * Set the connection timeout to use when initially connecting to the HP Device
         *
         * @param connectionTimeout The value to use for the timeout, in milliseconds
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setConnectionTimeout(connectionTimeout: Int): Builder {
            mConnectionTimeout = connectionTimeout
            return this
        }

        /**
         * Set the HP Device's hostname or address
         *
         * @param hostnameOrAddress The hostname or address of the HP Device
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setHostnameOrAddress(hostnameOrAddress: String): Builder {
            mHostnameOrAddress = hostnameOrAddress
            return this
        }

        /**
         * Set the [HostnameVerifier] to be used by the [OkHttpClient]
         *
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setHostnameVerifier(hostnameVerifier: HostnameVerifier): Builder {
            mHostnameVerifier = hostnameVerifier
            return this
        }

        /**
         * Set the [StandardLogTributary] to be used by the [DiscoveryTreeFetcher]
         *
         * @param logTributary The [StandardLogTributary] to use for logging within the
         * [DiscoveryTreeFetcher]
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setOkHttpLogTributary(logTributary: StandardLogTributary?): Builder {
            mOkHttpLogTributary = logTributary
            return this
        }

        /**
         * Optionally set the port to be used in the URL. If not specified, the default
         * port is used.
         *
         * @param port The HTTP or HTTPS port to be used
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setPort(port: Int): Builder {
            mPort = port
            return this
        }

        /**
         * Optionally specify a custom [RestXMLNSHandler] implementation
         *
         * @param restXMLNSHandler The custom [RestXMLNSHandler] implementation to be used when
         * parsing the [DiscoveryTree]
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setRestXMLNSHandler(restXMLNSHandler: RestXMLNSHandler): Builder {
            mRestXMLNamespaceHandler = restXMLNSHandler
            return this
        }

        /**
         * Set the [SSLSocketFactory] and corresponding [X509TrustManager] for a secure / HTTPS
         * connection
         *
         * @param sslSocketFactory The [SSLSocketFactory] to be used when communicating with the HP
         * Device
         * @param trustManager The corresponding [X509TrustManager] to be used when communicating with the
         * HP Device
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setSSLSocketFactory(sslSocketFactory: SSLSocketFactory?, trustManager: X509TrustManager?): Builder {
            mSSLSocketFactory = sslSocketFactory
            mTrustManager = trustManager
            return this
        }

        /**
         * Sets a custom socket factory
         *
         * @param socketFactory The custom socket factory to be used when communicating with the
         * HP Device
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setSocketFactory(socketFactory: SocketFactory?): Builder {
            mSocketFactory = socketFactory
            return this
        }

        /**
         * Set the socket timeout to use once the connection has been established
         *
         * @param socketTimeout The value to use for the socket timeout, in milliseconds
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setSocketTimeout(socketTimeout: Int): Builder {
            mSocketTimeout = socketTimeout
            return this
        }

        /**
         * Whether or not OkHttp should attempt to use HTTPS first
         *
         * @param useHttps Whether to use HTTPS for communication with the HP Device
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setUseHttps(useHttps: Boolean): Builder {
            mUseHTTPS = useHttps
            return this
        }

        /**
         * Optionally specify a custom [XMLReader] instance
         *
         * @param xmlReader The custom [XMLReader] object to be used when parsing the
         * [DiscoveryTree]
         * @return The builder to be used to construct the [DiscoveryTreeFetcher]
         */
        fun setXMLReader(xmlReader: XMLReader): Builder {
            mXMLReader = xmlReader
            return this
        }

        /**
         * Constructs and returns a new instance of [DiscoveryTreeFetcher]
         *
         * @return The configured instance of [DiscoveryTreeFetcher]
         */
        @Throws(InvalidParameterException::class, MalformedURLException::class,
                ParserConfigurationException::class, SAXException::class)
        fun build(): DiscoveryTreeFetcher {
            if (mHostnameOrAddress == null) {
                throw InvalidParameterException("Device address not specified")
            }

            if ((mSSLSocketFactory != null) xor (mTrustManager != null)) {
                throw InvalidParameterException("SSLSocketFactory and TrustManager must both be set or null")
            }

            val builder = OkHttpClientCreator.getOrInitOkHttpClient(mContext).newBuilder()
                    .followRedirects(true)
                    .connectTimeout(mConnectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(mSocketTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .writeTimeout(mSocketTimeout.toLong(), TimeUnit.MILLISECONDS)

            if (mSocketFactory != null) {
                builder.socketFactory(mSocketFactory!!)
            }

            // setup the HostnameVerifier to be used by the OkHttpClient
            if (mHostnameVerifier != null) {
                builder.hostnameVerifier(mHostnameVerifier!!)
            }

            // setup the SSLSocketFactory and TrustManager to be used by OkHttpClient
            if (mSSLSocketFactory != null && mTrustManager != null) {
                builder.sslSocketFactory(mSSLSocketFactory!!, mTrustManager!!)
            }

            if (mOkHttpLogTributary == null) {
                mOkHttpLogTributary = StandardLogTributary.Builder(mContext, "discoveryTree $mHostnameOrAddress")
                        .build()
            }
            builder.addInterceptor(OkHttpLoggingInterceptor(mOkHttpLogTributary!!,
                    OkHttpLoggingInterceptor.Level.BODY))

            mHttpClient = builder.build()

            // secure and clear text URLs
            mSecureURL = URL("https", mHostnameOrAddress, if (mPort >= 0) mPort else -1, DISCOVERY_TREE_PATH)
            mInsecureURL = URL("http", mHostnameOrAddress, if (mPort >= 0) mPort else -1, DISCOVERY_TREE_PATH)

            if (mXMLReader == null) {
                mXMLReader = RestXMLParser.getRestXMLReader()
            }
            val contentHandler = mXMLReader!!.contentHandler
            if (contentHandler !is RestXMLParser) {
                throw InvalidParameterException("XMLReader contentHandler not of type " + RestXMLParser::class.java.name)
            }

            if (mRestXMLNamespaceHandler == null) {
                mRestXMLNamespaceHandler = RestXMLNSHandler()
            }

            return DiscoveryTreeFetcher(this)
        }

    }

    init {
        mSecureURL = builder.mSecureURL ?: throw InvalidParameterException()
        mInsecureURL = builder.mInsecureURL ?: throw InvalidParameterException()
        mUseHTTPs = builder.mUseHTTPS
        mRestXMLNamespaceHandler = builder.mRestXMLNamespaceHandler
        mXMLReader = builder.mXMLReader ?: throw InvalidParameterException()
        mHttpClient = builder.mHttpClient ?: throw InvalidParameterException()
        mLogger = builder.mOkHttpLogTributary ?: Fjord.DEFAULT_LOGGER
    }

    /**
     * Parses the DiscoveryTree.xml from the HP Device
     *
     * @param response The [Response] from the HP Device, containing the contents of
     * DiscoveryTree.xml
     * @return The newly parsed [DiscoveryTree]
     * @throws NoHTTPResponseException If the response is not 200 or has no body
     */
    @Throws(NoHTTPResponseException::class, InvalidDiscoveryTreeException::class)
    private fun parseDiscoveryTreeFromResponse(response: Response): DiscoveryTree {
        if (response.code != 200) {
            throw NoHTTPResponseException()
        }

        val responseBody = response.body ?: throw NoHTTPResponseException()

        // only parse the body when its Content-Type is XML or not given
        val mediaType = responseBody.contentType()
        val process = mediaType == null || mediaType.toString().contains("xml")

        val discoveryTreeHandler = DiscoveryTree.discoveryTreeHandler
        // the reader's content handler must be a RestXMLParser
        val parser = mXMLReader.contentHandler as? RestXMLParser

        requireNotNull(parser).setHandlers(discoveryTreeHandler, mRestXMLNamespaceHandler)

        if (process) {
            try {
                mXMLReader.parse(InputSource(responseBody.byteStream()))
            } catch (e: Exception) {
                mLogger.e(e)
                discoveryTreeHandler.cleanupData()
                throw InvalidDiscoveryTreeException()
            }

        }

        val discoveryTree = DiscoveryTree(response, discoveryTreeHandler)

        mDiscoveryTree = DiscoveryTree(response, discoveryTreeHandler)
        // the trees keep their own copies: the shared handler is emptied for the next document
        discoveryTreeHandler.cleanupData()

        //noinspection UnnecessaryLocalVariable
        return discoveryTree
    }

    companion object {
        const val DISCOVERY_TREE_PATH = "/DevMgmt/DiscoveryTree.xml"
        const val USE_HTTPS_DEFAULT = true
        const val CONNECTION_TIMEOUT_DEFAULT = 15000
        const val SOCKET_TIMEOUT_DEFAULT = 15000
    }
}
