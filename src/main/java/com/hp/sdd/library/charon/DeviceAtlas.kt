/*
 * Models a networked device reached over HTTP or HTTPS through OkHttp. A top-level device builds
 * its own HTTP client, pinning trust manager, log tributary and credentials, while a child device
 * built from a parent shares all of them. Synchronous calls go through getHttpResponse, which
 * chooses authorization headers by the requested credential level, moves to the next header on
 * each 401 and follows a limited number of redirects. Queued work runs as RequestTemplate
 * runnables on a RequestSerializer and reports Message results to a callback. A pinning failure is
 * stored on the top device and blocks queued requests until acceptNewCertificate queues an accept
 * runnable on every family member's serializer client.
 */
package com.hp.sdd.library.charon

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.Base64

import androidx.annotation.CallSuper

import com.hp.sdd.common.library.InstanceProvider
import com.hp.sdd.common.library.logging.Fjord
import com.hp.sdd.common.library.logging.FjordLogIFc
import com.hp.sdd.common.library.logging.StandardLogTributary
import com.hp.sdd.common.library.serializer.RequestSerializer
import com.hp.sdd.common.library.serializer.RequestSerializerClient
import com.hp.sdd.common.library.serializer.Trippable
import com.hp.sdd.jabberwocky.chat.HttpHeader
import com.hp.sdd.jabberwocky.chat.HttpHostnameVerifier
import com.hp.sdd.jabberwocky.chat.HttpUtils
import com.hp.sdd.jabberwocky.chat.OkHttpClientCreator
import com.hp.sdd.jabberwocky.chat.OkHttpLoggingInterceptor
import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer
import com.hp.sdd.jabberwocky.chat.PinningTrustManager

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.security.InvalidParameterException
import java.security.KeyStore
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocketFactory

import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * abstraction of a device that we can talk to
 *
 * deals with device credentials, HTTP & HTTPS nuances, certificate pinning,
 * setting up call outs to the device, getting info from them and more
 */
@Suppress("unused")
abstract class DeviceAtlas protected constructor(builder: Builder<*, *>) : InstanceProvider {

    /**
     * Written only on the top device; children read and write the parent's copy through the
     * certificateException property.
     */
    private var mCertificateException: SSLHandshakeException? = null

    /**
     * Per instance, not shared with the parent; guards replacement of mDefaultHttpClient so that
     * defaultHttpClient readers see the newest client.
     */
    @JvmField
    protected val mLock = Any()

    /**
     * Holds the last synchronous response of each thread, left open so the caller can read its
     * body; the next httpConsumeContent on the same thread closes it.
     */
    @JvmField
    protected val deviceLastHttpResponse: ThreadLocal<Response?> = ThreadLocal()

    /**
     * Children add themselves here during construction; the list drives cascaded closing, socket
     * factory updates and certificate acceptance.
     */
    @JvmField
    protected var mChildDevices: MutableList<DeviceAtlas> = ArrayList()

    /**
     * Keyed by each stored object's exact runtime class, so a lookup by a supertype or interface
     * class finds nothing.
     */
    private val mInstanceHolder = LinkedHashMap<Class<*>, Any>()

    /**
     * The builder supplies the application context for a top device and the parent's context for a
     * child.
     */
    @JvmField
    val mContext: Context = builder.mContext

    @JvmField
    val mParentDevice: DeviceAtlas? = builder.mParentDevice

    /**
     * One lock object is shared by a parent and all its children, so header selection and
     * credential updates are serialized across the whole family.
     */
    private val mAdminAuthHeaderLock: Any

    @JvmField
    val mHostName: String

    @JvmField
    protected val mRequestSerializer: RequestSerializer

    @JvmField
    val mHostnameVerifier: HostnameVerifier

    @JvmField
    val mPinningTrustManager: PinningTrustManager

    /**
     * Nullable; when null, the client builder below keeps whatever SSL setup the shared base
     * client already has.
     */
    @JvmField
    val mSSLSocketFactory: SSLSocketFactory?

    @JvmField
    protected val mOwnSerializer: Boolean

    /**
     * Replaced by updateSocketFactoryChecked and read through defaultHttpClient under mLock; a
     * child starts with its parent's instance but then holds its own reference.
     */
    private var mDefaultHttpClient: OkHttpClient

    @JvmField
    protected val mLogTributary: StandardLogTributary

    /**
     * One credentials object shared by the top device and its children; updateUserCredentials
     * mutates it in place.
     */
    @JvmField
    protected val mDeviceCredentials: DeviceCredentials
    @JvmField
    protected val mGuestAuthHeader: HttpHeader
    /**
     * Children copy the parent's header at construction, so later changes on the parent do not
     * reach a child's copy.
     */
    @JvmField
    protected var mUserAuthHeader: HttpHeader
    /**
     * Children read the parent's live value through adminHeader rather than this field.
     */
    @JvmField
    protected var mAdminAuthHeader: HttpHeader

    /**
     * Key under which this family's log tributary is registered with Fjord; it is drained when the
     * top device closes.
     */
    @JvmField
    protected val mFjordKey: String

    /**
     * Runs before the property initializers further down, so the serializer, headers and client
     * exist before createSerializerClient is called.
     */
    init {
        val parent = mParentDevice
        if (parent != null) {
            // child devices share everything with their parent
            mAdminAuthHeaderLock = parent.mAdminAuthHeaderLock
            mHostName = parent.mHostName
            mRequestSerializer = parent.mRequestSerializer
            mHostnameVerifier = parent.mHostnameVerifier
            mPinningTrustManager = parent.mPinningTrustManager
            mSSLSocketFactory = parent.mSSLSocketFactory
            mOwnSerializer = false
            // The child registers itself with its parent while still being constructed.
            parent.mChildDevices.add(this)
            mDefaultHttpClient = parent.mDefaultHttpClient
            mLogTributary = parent.mLogTributary
            mDeviceCredentials = parent.mDeviceCredentials
            mGuestAuthHeader = parent.mGuestAuthHeader
            mUserAuthHeader = parent.mUserAuthHeader
            mAdminAuthHeader = parent.mAdminAuthHeader
            mFjordKey = parent.mFjordKey
        } else {
            mAdminAuthHeaderLock = Any()
            // checkParameters normally rejects a missing host first with a message; this throw
            // covers construction without it.
            val deviceHost = builder.mDeviceHost ?: throw InvalidParameterException()
            mHostName = deviceHost

            val requestSerializer = builder.mRequestSerializer
            // True only when the builder gave no serializer; closeDevice stops the serializer only
            // in that case.
            mOwnSerializer = requestSerializer == null
            mRequestSerializer = requestSerializer ?: RequestSerializer(null)

            val hostnameVerifier = HttpHostnameVerifier(deviceHost)
            mHostnameVerifier = hostnameVerifier
            val pinningTrustManager = PinningTrustManager(
                builder.mPinningKeystore,
                mContext.resources.getBoolean(R.bool.auto_trust_unknown_certificate))
            mPinningTrustManager = pinningTrustManager
            val sslSocketFactory = HttpUtils.getSSLSocketFactory(pinningTrustManager)
            mSSLSocketFactory = sslSocketFactory
            // With auto trust, the device's certificate is accepted before any request is made.
            if (builder.mAutoTrust) {
                pinningTrustManager.acceptNewCertificate()
            }

            // Starts from the app-wide client via newBuilder, so this client shares that client's
            // connection pool and dispatcher but gets its own settings.
            val httpClientBuilder = OkHttpClientCreator.getOrInitOkHttpClient(mContext).newBuilder()
            httpClientBuilder.socketFactory(builder.mSocketFactory)
            if (sslSocketFactory != null) {
                httpClientBuilder.sslSocketFactory(sslSocketFactory, pinningTrustManager)
            }
            // Redirects are turned off here because getHttpResponse follows them itself and
            // decides whether credentials may go along; all three timeouts are 60 seconds.
            httpClientBuilder
                .cache(null)
                .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS))
                .followRedirects(false)
                .followSslRedirects(false)
                .hostnameVerifier(hostnameVerifier)
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)

            // Combines the identity hash with the host, for example hash 1234 and host
            // "device.local" give "atlas1234-device.local".
            val fjordKey = "atlas${super.hashCode()}-$deviceHost"
            mFjordKey = fjordKey
            val logTributary = StandardLogTributary.Builder(mContext, fjordKey)
                .setTimberPassthruEnabled(false)
                .build()
            mLogTributary = logTributary
            // Registers the tributary under the key, which is what lets log() reach it through
            // Fjord.sail.
            Fjord.flood(fjordKey, logTributary)

            // The logging interceptor writes full request and response bodies into this device's
            // tributary.
            httpClientBuilder
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                .addInterceptor(OkHttpLoggingInterceptor(logTributary, OkHttpLoggingInterceptor.Level.BODY))
            mDefaultHttpClient = httpClientBuilder.build()

            // The user starts as the guest name with no password, so all three headers are built
            // from the same username and password.
            val credentials = DeviceCredentials(HTTP_HEADER_VALUE__AUTHORIZATION_GUEST, null)
            mDeviceCredentials = credentials
            mGuestAuthHeader = buildAuthorizationHeader(HTTP_HEADER_VALUE__AUTHORIZATION_GUEST, null)
            mUserAuthHeader = buildAuthorizationHeader(credentials.username, credentials.password)
            mAdminAuthHeader = buildAuthorizationHeader(credentials.username, credentials.password)
        }
    }

    // start Cert stuff
    private val mAcceptCertificateRequest = Runnable {
        // Runs on a serializer thread, queued by acceptNewCertificate for the top device and each
        // child.
        mPinningTrustManager.acceptNewCertificate()
        // The exception lives on the top device, so the first of these runnables to find it set
        // clears it and calls onNewCertificateAccepted; the others skip the callback unless a new
        // failure was recorded meanwhile.
        if (certificateException != null) {
            certificateException = null
            onNewCertificateAccepted()
        }
    }

    /**
     * Called during base-class construction, before any subclass property initializers have run.
     */
    @JvmField
    protected val mSerializerClient: RequestSerializerClient = createSerializerClient()

    init {
        // The client stays registered until closeDevice removes it.
        mRequestSerializer.addClient(mSerializerClient)
    }

    @JvmField
    protected val mSavedInstanceState: Bundle? = builder.mSavedInstanceState

    val context: Context
        get() = mContext

    val host: String
        get() = mHostName

    val hostName: String
        get() = host

    val parent: DeviceAtlas?
        get() = mParentDevice

    val pinningTrustManager: PinningTrustManager
        get() = mPinningTrustManager

    val deviceHostnameVerifier: HostnameVerifier
        get() = mHostnameVerifier

    val deviceSSLSocketFactory: SSLSocketFactory?
        get() = mSSLSocketFactory

    /**
     * The lock makes a replacement by updateSocketFactoryChecked visible to every reader.
     */
    val defaultHttpClient: OkHttpClient
        get() = synchronized(mLock) { mDefaultHttpClient }

    val adminHeader: HttpHeader
        get() = synchronized(mAdminAuthHeaderLock) {
            // A child always returns the parent's current admin header, so updateAdminCredentials
            // on any family member applies to all of them.
            mParentDevice?.mAdminAuthHeader ?: mAdminAuthHeader
        }

    protected var certificateException: SSLHandshakeException?
        get() {
            val parent = mParentDevice
            // For a child the setter never writes the child's own field, so the fallback after the
            // elvis operator matters only when the parent's value is null.
            return parent?.mCertificateException ?: mCertificateException
        }
        set(exception) {
            val parent = mParentDevice
            if (parent != null) {
                parent.mCertificateException = exception
            } else {
                mCertificateException = exception
            }
        }

    /**
     * Called from the accept runnable on a serializer thread after a pending certificate exception
     * was cleared.
     */
    protected abstract fun onNewCertificateAccepted()

    @CallSuper
    protected open fun updateSocketFactoryChecked(socketFactory: SocketFactory) {
        // newBuilder keeps every other setting; requests already running on the old client finish
        // on it, and getHttpResponse retries once if a failure coincides with the swap.
        synchronized(mLock) {
            mDefaultHttpClient = mDefaultHttpClient
                .newBuilder()
                .socketFactory(socketFactory)
                .build()
        }
    }

    /**
     * close device down, along with any child devices
     */
    @CallSuper
    open fun closeDevice() {
        // A child only unregisters itself; a top device closes its children, log tributary and
        // Fjord registration.
        val parent = mParentDevice
        if (parent != null) {
            parent.mChildDevices.remove(this)
        } else {
            for (child in mChildDevices.toList()) { // iterate over shallow copy of list while removing from orig
                // Each child's closeDevice removes it from mChildDevices, which is why the loop
                // walks a copy.
                child.closeDevice()
            }
            mChildDevices.clear()
            mLogTributary.close()
            Fjord.drain(mFjordKey)
        }

        // Every device removes its own client, but only a device that created its serializer stops
        // it; children never own one.
        mRequestSerializer.removeClient(mSerializerClient)
        if (mOwnSerializer) {
            mRequestSerializer.stopSerializer()
        }
    }

    /**
     * Java callers also get a one-argument overload with no per-request timeouts.
     */
    @JvmOverloads
    fun doHttpRequest(request: Request?, requestTimeouts: RequestTimeouts? = null): OkHttpRequestResponseContainer {
        return getHttpResponse(requestTimeouts, request)
    }

    /**
     * Returns the tributary itself, whereas log() goes through Fjord's "DEFAULT" channel for this
     * device's key.
     */
    fun logger(): FjordLogIFc {
        return mLogTributary
    }

    fun log(): FjordLogIFc {
        return Fjord.sail(mFjordKey, "DEFAULT")
    }

    /**
     * Runs synchronously and returns the container from the last attempt; its response stays open
     * and is stored per thread until the next httpConsumeContent. With GUEST credentials and
     * distinct user and admin headers, the list starts as [guest, user, admin]. The guest entry is
     * dropped and the request goes out without an Authorization header; the first 401 resends it
     * with the user header, the second with the admin header, and a third 401 is returned as is.
     */
    protected fun getHttpResponse(requestTimeouts: RequestTimeouts?, request: Request?): OkHttpRequestResponseContainer {
        var okHttpResponse: OkHttpRequestResponseContainer
        var redirectCount = 0
        var repeat = true
        var needsCleanCopyOfHttpClient = true
        var adjustedRequest = request

        // authorization headers to try in order; the next one is used whenever the device answers 401
        val headersToTry = ArrayList<HttpHeader>()
        if (request != null) {
            // The headers are read under the family lock so that a concurrent credential update
            // cannot mix old and new values.
            val authorizedRequest = synchronized(mAdminAuthHeaderLock) {
                // A request without a RequestCredentials tag is treated as GUEST.
                val requestCredentials = request.tag(RequestCredentials::class.java)
                when (requestCredentials ?: RequestCredentials.GUEST) {
                    RequestCredentials.GUEST -> {
                        headersToTry.add(mGuestAuthHeader)
                        if (mUserAuthHeader != mGuestAuthHeader) {
                            headersToTry.add(mUserAuthHeader)
                        }
                        adminHeader.let {
                            if (it != mGuestAuthHeader && it != mUserAuthHeader) {
                                headersToTry.add(it)
                            }
                        }
                    }
                    RequestCredentials.USER -> {
                        headersToTry.add(mUserAuthHeader)
                        adminHeader.let {
                            // USER starts with the user header and falls back only to a distinct
                            // admin header, giving at most two attempts.
                            if (it != mGuestAuthHeader && it != mUserAuthHeader) {
                                headersToTry.add(it)
                            }
                        }
                    }
                    RequestCredentials.ADMIN -> {
                        // ADMIN gets a single attempt, so a 401 ends the loop.
                        headersToTry.add(adminHeader)
                    }
                }

                with(request.newBuilder()) {
                    // delete current auth header
                    removeHeader(HTTP_HEADER__AUTHORIZATION)

                    // add first auth header; the guest header is not sent
                    headersToTry.removeAt(0).let {
                        // The guest header is never sent, so a guest attempt carries no
                        // Authorization header at all.
                        if (it != mGuestAuthHeader) {
                            header(it.name, it.value)
                        }
                    }
                    build()
                }
            }
            // The subclass hook sees only the initial request; later redirect or 401 retries reuse
            // the adjusted request without calling it again.
            adjustedRequest = configureAdditionalRequestParams(authorizedRequest)
        }  // end have a request to process

        // Closes this thread's previous response before a new one replaces it.
        httpConsumeContent()
        do {
            val currentDefaultHttpClient = defaultHttpClient
            // Per-request timeouts are layered onto whichever default client is current in this
            // iteration; socketTimeout sets both read and write.
            val httpClient = if (requestTimeouts != null) {
                currentDefaultHttpClient.newBuilder()
                    .connectTimeout(requestTimeouts.connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(requestTimeouts.socketTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .writeTimeout(requestTimeouts.socketTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()
            } else {
                currentDefaultHttpClient
            }

            okHttpResponse = HttpUtils.getOkHttpResponse(httpClient, adjustedRequest)

            // the default client was replaced while the request ran; retry once with the new one
            if (okHttpResponse.exception != null && currentDefaultHttpClient != defaultHttpClient && needsCleanCopyOfHttpClient) {
                // continue in a do-while jumps to the condition, and repeat is still true, so the
                // request runs once more on the newer client; the flag prevents a second retry.
                needsCleanCopyOfHttpClient = false
                continue
            }

            val response = okHttpResponse.response
            if (response != null) {
                when (response.code) {
                    301, 302, 303, 307 -> {
                        val location = response.header("Location")
                        // A missing or blank Location makes the request null, which ends the loop
                        // and returns the redirect response.
                        adjustedRequest = if (!location.isNullOrBlank()) {
                            adjustedRequest?.let { previousRequest ->
                                val redirectedRequest = previousRequest.newBuilder().url(location).build()
                                if (keepsAuthorization(previousRequest, redirectedRequest)) {
                                    redirectedRequest
                                } else {
                                    // credentials are only sent to the device itself
                                    headersToTry.clear()
                                    redirectedRequest.newBuilder().removeHeader(HTTP_HEADER__AUTHORIZATION).build()
                                }
                            }
                        } else {
                            null
                        }
                        // Each 3xx response counts, so the fifth one is returned unfollowed and at
                        // most four redirects are followed.
                        redirectCount++
                    }

                    401 -> { // unauthorized
                        adjustedRequest = if (headersToTry.isNotEmpty()) {
                            val headerToTry = headersToTry.removeAt(0)
                            // header() replaces any Authorization value already present, so each
                            // retry carries exactly one header.
                            adjustedRequest?.newBuilder()?.header(headerToTry.name, headerToTry.value)?.build()
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Every other status code, success or failure, ends the loop with that
                        // response.
                        adjustedRequest = null
                    }
                }

                // A response that is returned stays open for the caller; one that is being retried
                // is closed first.
                if (adjustedRequest == null || redirectCount >= 5) {
                    repeat = false
                } else {
                    response.close()
                }
            } else {
                // No response means the attempt failed with an exception, which is returned in the
                // container.
                repeat = false
            }
        } while (repeat)

        // Remembered so that the next httpConsumeContent on this thread closes it.
        deviceLastHttpResponse.set(okHttpResponse.response)

        // Only pinning failures are recorded; other exceptions leave any stored certificate
        // exception as it was.
        updateCertificateException(okHttpResponse.exception)

        log().d("getHttpResponse exit")
        return okHttpResponse
    }

    private fun keepsAuthorization(previousRequest: Request, redirectedRequest: Request): Boolean {
        val previousUrl = previousRequest.url
        val redirectedUrl = redirectedRequest.url
        // The host must match without case, and an https request may only be redirected to https.
        return previousUrl.host.equals(redirectedUrl.host, ignoreCase = true) &&
            (!previousUrl.isHttps || redirectedUrl.isHttps)
    }

    override fun <T> getInstance(instanceType: Class<T>): T? {
        val instance = mInstanceHolder[instanceType]
        // isInstance also rejects a missing entry, so a null lookup falls through to return null.
        if (instanceType.isInstance(instance)) {
            return instanceType.cast(instance)
        }
        if (instance != null) {
            // drop an entry that no longer matches its key
            mInstanceHolder.remove(instanceType)
        }
        return null
    }

    /**
     * Replaces any earlier instance of the same exact class; a null instance is not stored but is
     * still returned.
     */
    override fun <T> setInstance(instance: T): T {
        if (instance != null) {
            mInstanceHolder[instance.javaClass] = instance
        }
        return instance
    }

    override fun <T> removeInstance(instanceType: Class<T>) {
        mInstanceHolder.remove(instanceType)
    }

    override fun removeInstance(instance: Any) {
        // Removes the entry only when it is this very object, so a newer instance of the same
        // class stays.
        if (mInstanceHolder[instance.javaClass] === instance) {
            mInstanceHolder.remove(instance.javaClass)
        }
    }

    /**
     * Looks for an open device of the given type: first up the parent chain, then this device,
     * then its children.
     */
    fun <T : DeviceAtlas> getOpenDeviceOfType(clazz: Class<T>): T? {
        // The parent chain is searched first, so the topmost matching ancestor wins over this
        // device; only direct children are checked after that.
        val parentMatch = mParentDevice?.getOpenDeviceOfType(clazz)
        if (parentMatch != null) {
            return parentMatch
        }
        if (clazz.isInstance(this)) {
            return clazz.cast(this)
        }
        return mChildDevices.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    @CallSuper
    protected open fun httpConsumeContent() {
        // The ThreadLocal means only a response obtained on the calling thread is closed here.
        val response = deviceLastHttpResponse.get()
        if (response != null) {
            try {
                response.close()
            } catch (ignored: Exception) {
                // ignored
            }
        }
        deviceLastHttpResponse.remove()
    }

    /**
     * @param httpClient client to use, the default client when null
     * @param request   request object that the queued request will use
     * @param callback  receives the result, may be null
     */
    protected fun queueHttpRequest(httpClient: OkHttpClient?, request: Request?, callback: Callback?) {
        // Returns without doing anything for a null request; otherwise it uses the default client
        // unless one is given.
        val httpClientChecked = httpClient ?: defaultHttpClient

        if (request == null) {
            return
        } else {
            val requestChecked = configureAdditionalRequestParams(request)
            // Without a callback, failures are ignored and each response is closed so that its
            // connection is released.
            val callbackChecked = callback ?: object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            }
            // Closes this thread's last synchronous response; the queued call's response is not
            // stored in deviceLastHttpResponse.
            httpConsumeContent()
            httpClientChecked.newCall(requestChecked).enqueue(callbackChecked)
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class HttpDebugOptions

    /**
     * Builds a Basic header from "username:password" encoded as UTF-8 and Base64 without line
     * breaks; a null password becomes empty, so "user1" with null encodes "user1:".
     */
    protected fun buildAuthorizationHeader(username: String, password: String?): HttpHeader {
        val headerValueBuilder = StringBuilder(HTTP_HEADER_VALUE__AUTHORIZATION_MODE)

        headerValueBuilder.append(' ')
        val debugTokenSource: String
        try {
            debugTokenSource = String.format(Locale.US, "%s:%s", username, if (password == null) "" else password)
            val debugTokenBytes = debugTokenSource.toByteArray(charset("UTF-8"))
            val authToken = Base64.encodeToString(debugTokenBytes, Base64.NO_WRAP)
            headerValueBuilder.append(authToken)
        } catch (e: UnsupportedEncodingException) {
            log().e(e, "Failed to build authorization header")
        }
        return HttpHeader.create(HTTP_HEADER__AUTHORIZATION, headerValueBuilder.toString())
    }

    /**
     * Base RequestTemplate class
     *
     * @param params request data
     */
    abstract inner class RequestTemplate protected constructor(val params: DeviceProcessRequestParams) : Trippable {

        /**
         * A pending certificate exception stops the request before it runs: the callback gets
         * EXCEPTION with the exception as obj. Otherwise setup is completed and processRequest
         * runs; any pinning failure carried in the result's obj is recorded, and the message goes
         * to the callback or is recycled when there is none. what holds the request ID and arg1
         * holds the result code.
         */
        override fun run() {
            if (!shouldContinue()) {
                return
            }
            val certificateException = certificateException
            if (certificateException != null) {
                params.callback?.requestResult(
                        this@DeviceAtlas, (Message.obtain(null, params.requestID, REQUEST_RETURN_CODE__EXCEPTION, 0, certificateException)))
            } else {
                completeSetupIfRequired()
                val message = params.requestCallback.processRequest(
                        params.requestParams,
                        params.requestID,
                        params.callback)
                if (message != null) {
                    updateCertificateException(message.obj)
                    log().v("Request with ID %s returned %s (%s)", params.requestID, message.arg1, errorCodeToString(message.arg1))
                    val callback = params.callback
                    if (callback != null) {
                        callback.requestResult(this@DeviceAtlas, message)
                    } else {
                        message.recycle()
                    }
                }
            }
        }

        protected abstract fun shouldContinue(): Boolean

        /**
         * Called when the serializer gives up on the request; the callback, if any, gets QUITTING
         * for this request ID.
         */
        override fun trip() {
            params.callback?.requestResult(
                this@DeviceAtlas,
                Message.obtain(
                    null, params.requestID, REQUEST_RETURN_CODE__QUITTING, 0, 0))
        }

    }

    inner class OnlineOnlyExecuteRequest(params: DeviceProcessRequestParams) : RequestTemplate(params) {

        override fun shouldContinue(): Boolean {
            // When the serializer client cannot continue, the request reports QUITTING itself and
            // is skipped.
            return if (mSerializerClient.canContinueProcessingRequests()) true else {
                params.callback?.requestResult(
                    this@DeviceAtlas,
                    Message.obtain(
                        null, params.requestID, REQUEST_RETURN_CODE__QUITTING, 0, null))
                false
            }

        }
    }

    inner class AlwaysExecuteRequest(params: DeviceProcessRequestParams) : RequestTemplate(params) {

        override fun shouldContinue(): Boolean {
            // Runs whatever the serializer client's state is.
            return true
        }
    }

    /**
     * Applied to the first synchronous request in getHttpResponse and to every queued request
     * before it is sent.
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract fun configureAdditionalRequestParams(request: Request): Request

    /**
     * Takes the request ID and callback from the template's params.
     */
    @CallSuper
    protected fun queueRequestCheck(runnable: RequestTemplate) {
        queueRequestCheck(runnable, runnable.params.requestID, runnable.params.callback)
    }

    @CallSuper
    protected open fun queueRequestCheck(runnable: Runnable, requestID: Int, callback: RequestCallback?) {
        // When the serializer client refuses the runnable, the callback gets QUITTING with no obj;
        // without a callback the refusal is silent.
        if (!mSerializerClient.queueRequest(runnable)) {
            if (callback != null) {
                val message = Message.obtain(null, requestID, REQUEST_RETURN_CODE__QUITTING, 0)
                callback.requestResult(this, message)
            }
        }
    }

    fun updateSocketFactory(socketFactory: SocketFactory?) {
        // A null factory means the platform default socket factory.
        val socketFactoryChecked = socketFactory ?: SocketFactory.getDefault()

        val parent = mParentDevice
        if (parent != null) {
            // only the top device updates itself and its children
            parent.updateSocketFactory(socketFactoryChecked)
        } else {
            updateSocketFactoryChecked(socketFactoryChecked)
            for (child in mChildDevices) {
                child.updateSocketFactoryChecked(socketFactoryChecked)
            }
        }
    }

    /**
     * The username defaults to "admin". Both locks are the same shared object for a family, and
     * re-entering it is allowed, so the nesting cannot deadlock. The header is stored on the top
     * device, where adminHeader reads it.
     */
    fun updateAdminCredentials(userName: String = "admin", password: String) {
        synchronized(mAdminAuthHeaderLock) {
            val parent = mParentDevice ?: this
            synchronized(parent.mAdminAuthHeaderLock) {
                parent.mAdminAuthHeader = buildAuthorizationHeader(userName, password)
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun updateUserCredentials(userName: String, password: String?) {
        synchronized(mAdminAuthHeaderLock) {
            val parent = mParentDevice ?: this
            if (userName.isBlank()) {
                throw IllegalArgumentException("Username cannot be empty")
            }
            parent.mDeviceCredentials.updateCredentials(userName, password)
            mUserAuthHeader = buildAuthorizationHeader(parent.mDeviceCredentials.username, mDeviceCredentials.password)
            // the admin header follows the user credentials until admin credentials are set
            if (parent.mAdminAuthHeader == parent.mGuestAuthHeader) {
                parent.mAdminAuthHeader = buildAuthorizationHeader(parent.mDeviceCredentials.username, mDeviceCredentials.password)
            }
        }
    }

    /**
     * B is the concrete builder type, so each setter returns builder() and calls can be chained on
     * the subclass.
     */
    @SuppressWarnings("WeakerAccess")
    abstract class Builder<T : DeviceAtlas, B : Builder<T, B>> {

        @JvmField
        val mContext: Context
        @JvmField
        var mDeviceHost: String? = null
        @JvmField
        var mRequestSerializer: RequestSerializer? = null
        @JvmField
        var mSavedInstanceState: Bundle? = null
        @JvmField
        var mAutoTrust: Boolean = false
        @JvmField
        var mPinningKeystore: KeyStore? = null
        @JvmField
        var mSocketFactory: SocketFactory = SocketFactory.getDefault()
        @JvmField
        val mParentDevice: DeviceAtlas?

        protected constructor(context: Context) {
            // Only the application context is kept, so the device does not hold on to a
            // shorter-lived context.
            mContext = context.applicationContext
            mParentDevice = null
        }

        protected constructor(parentDevice: DeviceAtlas) {
            // A child builder reuses the parent's context and, through checkParameters, its host
            // and serializer.
            mContext = parentDevice.mContext
            mParentDevice = parentDevice
        }

        fun setHost(host: String): B {
            mDeviceHost = host
            return builder()
        }

        fun setRequestSerializer(requestSerializer: RequestSerializer): B {
            mRequestSerializer = requestSerializer
            return builder()
        }

        fun setSavedInstanceState(savedInstanceState: Bundle?): B {
            mSavedInstanceState = savedInstanceState
            return builder()
        }


        /**
         * Pass true to have DeviceAtlas accept the device certificate automatically
         *
         * @param autoTrust - true to accept the certificate right away, false to wait until
         * acceptNewCertificate is called
         */
        fun setAutoTrust(autoTrust: Boolean): B {
            mAutoTrust = autoTrust
            return builder()
        }

        /**
         * Optional.  Pass in a Keystore if the one containing the initial keys should be anything but the default keystore
         *
         * @param pinningKeystore - keystore to use when initializing the PinningTrustManager.
         */
        fun setPinningKeystore(pinningKeystore: KeyStore?): B {
            mPinningKeystore = pinningKeystore
            return builder()
        }

        /**
         * Optional. Pass in SocketFactories at your own peril
         *
         * @param socketFactory - factory used by the device's HTTP client to create its sockets
         */
        fun setSocketFactory(socketFactory: SocketFactory): B {
            mSocketFactory = socketFactory
            return builder()
        }

        /**
         * Validation always runs before createInstance, so subclasses construct from checked
         * values.
         */
        @Throws(InvalidParameterException::class)
        fun build(): T {
            checkParameters()
            return createInstance()
        }

        @CallSuper
        @Throws(InvalidParameterException::class)
        protected open fun checkParameters() {
            // A top device needs a non-blank host. For a child, the parent's host and serializer
            // always win, and a conflicting builder value only logs a warning.
            val parentDevice = mParentDevice
            if (parentDevice == null) {
                if (mDeviceHost == null || mDeviceHost!!.isBlank()) {
                    throw InvalidParameterException("host is null or empty")
                }
            } else { // has parent
                if (mDeviceHost != null && mDeviceHost != parentDevice.hostName) {
                    Fjord.w("host name mismatch between mParent device & builder")
                }
                mDeviceHost = parentDevice.hostName

                if (mRequestSerializer != null && mRequestSerializer != parentDevice.mRequestSerializer) {
                    Fjord.w("Using parent serializer instead of builder provided value")
                }
                mRequestSerializer = parentDevice.mRequestSerializer
            }
        }

        /**
         * Expected to call the concrete device's constructor with this builder.
         */
        protected abstract fun createInstance(): T

        protected abstract fun builder(): B
    } // end Builder

    /**
     * Runs during base-class construction, so it may only use state set up by this class.
     */
    protected abstract fun createSerializerClient(): RequestSerializerClient

    /**
     * Hook called on the serializer thread before each RequestTemplate runs its request.
     */
    open protected fun completeSetupIfRequired() {}

    fun acceptNewCertificate() {
        // Always handled by the top device, which owns the shared certificate exception.
        val parent = mParentDevice
        if (parent != null) {
            parent.acceptNewCertificate()
        } else {
            for (child in mChildDevices) {
                // Acceptance is queued, so it runs in serializer order after requests already
                // waiting on each client.
                child.mSerializerClient.queueRequest(child.mAcceptCertificateRequest)
            }
            mSerializerClient.queueRequest(mAcceptCertificateRequest)

        }
    }


    /**
     * This checks the exception object passed in and determines if there was an SSL certificate issue on a failed response
     *
     * @param obj - Object that should be an SSLHandshakeException caused by a PinningTrustManager$PinningCertificateException.
     */
    internal fun updateCertificateException(obj: Any?) {
        // Only an SSLHandshakeException whose cause is a PinningCertificateException is stored;
        // anything else, including null, leaves the stored value unchanged.
        val ec: SSLHandshakeException? = obj as? SSLHandshakeException
        val certEx = ec?.cause as? PinningTrustManager.PinningCertificateException

        // update the certificate exception value if it exists
        if (certEx != null) {
            certificateException = ec
        }
    }


    @SuppressWarnings("WeakerAccess")
    companion object {

        @JvmField
        val INVALID_URL: URL = HttpUrl.Builder().scheme("http").host("localhost").addPathSegment("invalid").build().toUrl()

        @JvmStatic
        fun errorCodeToString(errorCode: Int): String {
            // Unknown codes include the number, for example 99 gives "Unknown error! (99)".
            return when (errorCode) {
                REQUEST_RETURN_CODE__OK                   -> "OK"
                REQUEST_RETURN_CODE__NOT_SUPPORTED        -> "Not Supported"
                REQUEST_RETURN_CODE__NOT_IMPLEMENTED      -> "Not Implemented"
                REQUEST_RETURN_CODE__INVALID_PARAMETERS   -> "Invalid Parameters"
                REQUEST_RETURN_CODE__OUT_OF_MEMORY        -> "Out of Memory"
                REQUEST_RETURN_CODE__FEATURE_DISABLED     -> "Feature Disabled"
                REQUEST_RETURN_CODE__PROGRAMMER_FU        -> "Programmer Screw-up"
                REQUEST_RETURN_CODE__FEATURE_FAILED       -> "Feature Failed"
                REQUEST_RETURN_CODE__MISSING_IMPLEMENTATION   -> "Missing Implementation"
                REQUEST_RETURN_CODE__TRANSACTION_FAILED   -> "Transaction Failed"
                REQUEST_RETURN_CODE__DATA_NOT_FOUND       -> "No Data Found"
                REQUEST_RETURN_CODE__QUITTING             -> "Quitting"
                REQUEST_RETURN_CODE__EXCEPTION            -> "Exception!"
                REQUEST_RETURN_CODE__NOT_AUTHORIZED       -> "Not Authorized!!"
                REQUEST_RETURN_CODE__FORBIDDEN            -> "Forbidden!!"
                REQUEST_RETURN_CODE__WTF                  -> "What a Terrible Failure!!"
                else                                      -> "Unknown error! ($errorCode)"
            }
        }


        //****************************************************************************************************************
        //* HTTP Debug option constants
        //****************************************************************************************************************
        const val HTTP_REQUEST_DEBUG_OPTION__USE_GLOBAL = 0
        const val HTTP_REQUEST_DEBUG_OPTION__ON = 1
        const val HTTP_REQUEST_DEBUG_OPTION__OFF = 2

        //****************************************************************************************************************
        //* Request return code constants
        //****************************************************************************************************************
        const val REQUEST_RETURN_CODE__OK = 0
        /**
         * These codes travel in Message.arg1 of request results, and errorCodeToString turns them
         * into log text.
         */
        const val REQUEST_RETURN_CODE__NOT_SUPPORTED = 1
        const val REQUEST_RETURN_CODE__NOT_IMPLEMENTED = 2
        const val REQUEST_RETURN_CODE__INVALID_PARAMETERS = 3
        const val REQUEST_RETURN_CODE__OUT_OF_MEMORY = 4
        const val REQUEST_RETURN_CODE__FEATURE_DISABLED = 5
        const val REQUEST_RETURN_CODE__PROGRAMMER_FU = 6
        const val REQUEST_RETURN_CODE__FEATURE_FAILED = 7
        const val REQUEST_RETURN_CODE__MISSING_IMPLEMENTATION = 8
        const val REQUEST_RETURN_CODE__TRANSACTION_FAILED = 9
        const val REQUEST_RETURN_CODE__DATA_NOT_FOUND = 10
        const val REQUEST_RETURN_CODE__QUITTING = 11
        /**
         * Something bad has happened
         */
        const val REQUEST_RETURN_CODE__EXCEPTION = 12
        const val REQUEST_RETURN_CODE__NOT_AUTHORIZED = 13
        const val REQUEST_RETURN_CODE__FORBIDDEN = 14

        const val REQUEST_RETURN_CODE__WTF = 0xDEAD

        /**
         * Header name, Basic scheme and the initial guest username used by
         * buildAuthorizationHeader and the constructor.
         */
        protected const val HTTP_HEADER__AUTHORIZATION = "Authorization"
        protected const val HTTP_HEADER_VALUE__AUTHORIZATION_MODE = "Basic"
        protected const val HTTP_HEADER_VALUE__AUTHORIZATION_GUEST = "guest"

    } // end companion object

    /**
     * Result codes returned by device requests (REQUEST_RETURN_CODE__*)
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestResult

    /**
     * Attached to a Request as its tag to choose which authorization header getHttpResponse tries
     * first.
     */
    enum class RequestCredentials {
        GUEST,
        USER,
        ADMIN
    }

    /**
     * Both values are milliseconds; socketTimeout is applied to both reads and writes.
     */
    data class RequestTimeouts(
        val connectionTimeout: Int,
        val socketTimeout: Int
    )
}
