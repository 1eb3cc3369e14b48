package com.hp.library.featurediscovery.device

import android.content.Context
import androidx.annotation.CallSuper
import com.hp.library.featurediscovery.DiscoveryTree
import com.hp.library.featurediscovery.DiscoveryTreeFetcher
import com.hp.sdd.jabberwocky.xml.RestXMLNSHandler
import com.hp.sdd.jabberwocky.xml.RestXMLParser
import com.hp.sdd.library.charon.DeviceAtlas
import java.util.concurrent.TimeUnit
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import kotlin.jvm.JvmField
import org.xml.sax.SAXException
import org.xml.sax.XMLReader

/**
 * Class for devices that are using the DiscoveryTree
 * <br></br>Proxy devices should also extend this class.
 */
abstract class DiscoveryTreeDevice protected constructor(builder: Builder<*, *>) : DeviceAtlas(builder) {

    /**
     * The parser we use to parse responses of type "text/xml" or any variation.
     * This is ThreadLocal because different Parsers will be needed for different data, and those
     * will be used on different threads.
     */
    @JvmField protected val deviceXMLParsers = ThreadLocal<XMLReader>()

    /**
     * The namespace mappings for this device discovery tree.
     */
    @JvmField protected val deviceXMLNSHandler = RestXMLNSHandler()

    /**
     * Returns the namespace mappings for this device discovery tree.
     *
     * @return a [RestXMLNSHandler] instance.
     */
    fun getXMLNSHandler(): RestXMLNSHandler {
        return deviceXMLNSHandler
    }

    /**
     * the DiscoveryTree associated with this device
     */
    @JvmField protected var mDiscoveryTree: DiscoveryTree? = null

    /**
     * Keep track of the number of attempts we have tried to get the discovery tree from the device
     * Used only here in one [Runnable] and is thus not synchronized in any way.
     */
    private var discoveryTreeFetchAttempts: Int = 0

    override fun completeSetupIfRequired() {
        while (mDiscoveryTree == null && mSerializerClient.canContinueProcessingRequests() &&
                discoveryTreeFetchAttempts < MAX_DISCOVERY_TREE_ATTEMPTS) {
            try {
                Thread.sleep(TimeUnit.SECONDS.toMillis(3))
            } catch (ignored: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            }

            val parent = mParentDevice
            if (parent is DiscoveryTreeDevice) {
                // Try running on parent SerializerClient
                discoveryTreeFetchAttempts++
                parent.mGetDiscoveryTreeHandler.run()
            } else {
                mGetDiscoveryTreeHandler.run()
            }
            // if mCertificateException != null we bail
            if (certificateException != null) {
                break
            }
        }
    }

    /**
     * The task responsible for querying the discovery tree endpoint of the device and creating the
     * DiscoveryTree for this Device.
     */
    @JvmField protected val mGetDiscoveryTreeHandler: Runnable = Runnable {
        if (deviceXMLParsers.get() == null) {
            // This should not happen but just in case
            mInitializeDeviceHandler.run()
        }

        if (mDiscoveryTree != null) {
            // we either already have a discovery tree, or we just got it, since this Runnable is on
            // the SerializerClient thread, above has to happen on the same thread.
            return@Runnable
        }

        val parentDevice = this.mParentDevice
        if (parentDevice is DiscoveryTreeDevice) {
            // if we have a parent and it is a DiscoveryTreeDevice, then this does not need a tree
            return@Runnable
        }

        discoveryTreeFetchAttempts++
        try {
            mDiscoveryTree = configureDiscoveryTreeBuilder(DiscoveryTreeFetcher.Builder(mContext)
                    .setUseHttps(true)
                    .setHostnameOrAddress(mHostName)
                    .setHostnameVerifier(mHostnameVerifier)
                    .setSocketFactory(defaultHttpClient.socketFactory)
                    .setSSLSocketFactory(mSSLSocketFactory, mPinningTrustManager)
                    .setConnectionTimeout(15000)
                    .setSocketTimeout(15000))
                    .setOkHttpLogTributary(mLogTributary)
                    .build()
                    .get()

            onDiscoveryTreeFetched()

            // If there are any known children devices, set the discovery tree to this device's.
            // Children that are not initialized yet run mInitializeDeviceHandler, which then calls
            // onDiscoveryTreeFetched(); already initialized children get onDiscoveryTreeFetched() directly.
            for (childDevice in mChildDevices.toList()) {
                if (childDevice is DiscoveryTreeDevice) {
                    childDevice.mDiscoveryTree = mDiscoveryTree
                    if (childDevice.deviceXMLParsers.get() == null) {
                        // The child device is being created asynchronously. When initialization is complete
                        // onDiscoveryTreeFetched will automatically be called from the initialization handler.
                        childDevice.mInitializeDeviceHandler.run()
                    } else {
                        // this child device has already been initialized, so notify it directly
                        childDevice.onDiscoveryTreeFetched()
                    }
                }
            }
        } catch (e: Exception) {
            updateCertificateException(e)
            log().e(e)
        }
    }

    /**
     * Allows the hierarchy to configure the [DiscoveryTreeFetcher.Builder]
     * before it is built. For example, child classes need to provide a path when building a tree. Also allows
     * for DiscoveryTree caching if Devices want to provide that.
     *
     * @param builder the [DiscoveryTreeFetcher.Builder] to configure
     * @return the same (or different) [DiscoveryTreeFetcher.Builder]
     */
    protected open fun configureDiscoveryTreeBuilder(builder: DiscoveryTreeFetcher.Builder): DiscoveryTreeFetcher.Builder {
        return builder
    }

    /**
     * This runnable will begin the asynchronous process of building the [Feature]'s for this device.
     */
    @JvmField protected val mInitializeDeviceHandler: Runnable = Runnable {
        if (deviceXMLParsers.get() != null) {
            // device has been initialized on the other thread while this callback was waiting in the queue
            // nothing more to do here.
            return@Runnable
        }

        val spf = SAXParserFactory.newInstance()
        spf.isNamespaceAware = true

        try {
            // create the xml parser
            val reader = spf.newSAXParser().xmlReader
            val xmlHandler = RestXMLParser()
            reader.contentHandler = xmlHandler
            reader.setProperty(XML_COMMENT_PROPERTY, xmlHandler)
            deviceXMLParsers.set(reader)
        } catch (e: ParserConfigurationException) {
            log().wtf(e, "Could not create main parser")
        } catch (e: SAXException) {
            log().wtf(e, "Could not create main parser")
        }

        if (mDiscoveryTree != null) {
            // This device was given a cached discovery tree, the tree should be used
            // features can also be built in this method
            onDiscoveryTreeFetched()
        } else {
            mSerializerClient.queuePriorityRequest(mGetDiscoveryTreeHandler)
        }
    }

    init {
        mDiscoveryTree = builder.mDiscoveryTree
        mSerializerClient.queuePriorityRequest(mInitializeDeviceHandler)
    }

    @CallSuper
    protected open fun onDiscoveryTreeFetched() {

    }

    override fun onNewCertificateAccepted() {
        mSerializerClient.queueRequest(mGetDiscoveryTreeHandler)
    }

    /**
     * DiscoveryTreeDevice's Builder class. Sub-Classes should use a similar process to configure their output properly.
     *
     * @param <T> the type of DiscoveryTreeDevice that can be built
     * @param <B> the type of DiscoveryTreeDevice.Builder class that can make T
     */
    abstract class Builder<T : DiscoveryTreeDevice, B : Builder<T, B>> : DeviceAtlas.Builder<T, B> {
        /**
         * the DiscoveryTree associated with this device, not needed unless we are a recreating from already built DiscoveryTree.
         */
        internal var mDiscoveryTree: DiscoveryTree? = null

        /**
         * Create a Builder for making new DiscoveryTreeDevice
         *
         * @param context the context to use for creating
         */
        constructor(context: Context) : super(context)

        /**
         * Create a builder for this DiscoveryTreeDevice that has a parent Device
         *
         * @param parentDevice the parent device which the new device is a child of
         */
        constructor(parentDevice: DeviceAtlas) : super(parentDevice)

        /**
         * Allow the user to set a discovery tree that has previously been retrieved.
         *
         * @param discoveryTree a retrieved DiscoveryTree
         * @return this for chaining
         */
        fun setDiscoveryTree(discoveryTree: DiscoveryTree?): B {
            this.mDiscoveryTree = discoveryTree

            return builder()
        }

    }

    companion object {
        /**
         * the maximum number of attempts we should try to get the discovery tree from the device
         */
        private const val MAX_DISCOVERY_TREE_ATTEMPTS = 3
        /**
         * the XML Comment Parser property to use
         */
        private const val XML_COMMENT_PROPERTY = "http://xml.org/sax/properties/lexical-handler"
    }
}
