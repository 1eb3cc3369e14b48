/*
 * Provider contract that starts the Awc flow. It needs firstActivityClass to be set first, and it
 * reports the result through nullable callbacks that receive the flow's Activity. It also exposes
 * connection TLS objects.
 */
package com.gallanor.common_config.service.xiaomi

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface GingerAwcService : IProvider {
    /**
     * 打开AWC流程页面，返回结果挂载completedResponse监听返回值
     */
    fun openAwc()

    /**
     * 记录一个Class，openAwc时需要使用
     */
    var firstActivityClass: Class<*>?

    /**
     * 完成后的回调
     */
    var completedResponse: ((oldAWC: Activity, deviceInfo: ConnectDeviceResultEntity) -> Unit)?

    /**
     * 返回首页
     */
    var backHomeResponse: ((oldAWC: Activity) -> Unit)?

    val sSLSocketFactory: SSLSocketFactory

    /**
     * These are read-only, so implementations supply the socket factory, trust manager and host
     * name verifier, and callers cannot swap them.
     */
    val x509TrustManager: X509TrustManager

    val hostnameVerifier: HostnameVerifier
}
