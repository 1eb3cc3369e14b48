/*
 * Registers with ARouter a GingerAwcService that holds caller-set callbacks and a start activity
 * class, opens the add-printer page through the GingerAwcController singleton, and exposes TLS
 * objects taken from SSLSocketClient.
 */
package com.gallanor.awc

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.GingerAwcService
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity
import com.gallanor.hcd.activity.SSLSocketClient
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

@Route(path = "/ginger_awc/GingerAwcService")
class GingerAwcServiceImpl : GingerAwcService {

    /**
     * Both callbacks start as null and this class never invokes them, so any code that reads them
     * must check for null first.
     */
    override var backHomeResponse: ((Activity) -> Unit)? = null
    override var completedResponse: ((Activity, ConnectDeviceResultEntity) -> Unit)? = null
    override var firstActivityClass: Class<*>? = null
    override fun init(context: Context?) {
    }

    override fun openAwc() {
        GingerAwcController.getInstance().openAddPrinterPage()
    }

    /**
     * These are custom getters with no backing field, so every read of these three properties
     * calls SSLSocketClient again rather than returning a stored object.
     */
    override val hostnameVerifier: HostnameVerifier
        get() = SSLSocketClient.createTrustAllHostnameVerifier()
    override val sSLSocketFactory: SSLSocketFactory
        get() = SSLSocketClient.createSslSocketFactory()
    override val x509TrustManager: X509TrustManager
        get() = SSLSocketClient.createTrustAllManager()
}
