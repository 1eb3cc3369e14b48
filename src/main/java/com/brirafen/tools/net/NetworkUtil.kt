/*
 * Answers connectivity questions and writes WebView cookies, using system services reached through
 * ActivityUtil.application. getNetWorkType classifies the active network and passes mobile links
 * to mobileNetworkType unless a proxy host is set; isWifi builds on it. The user agent is built
 * once and stripped to printable ASCII. The cookie overloads chain: the session overload reads the
 * session id, the four-argument one formats two cookies, and the three-argument one stores and
 * flushes each.
 */
package com.brirafen.tools.net

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Proxy
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.PermissionUtil
import com.brirafen.tools.utils.UserUtils
import jalrorix.sdk.SdkConfig;

/**
 * 网络相关的工具类
 */
object NetworkUtil {

    const val NETWORKTYPE_INVALID = "UNKNOWN"
    const val NETWORKTYPE_WIFI = "WIFI"
    const val NETWORKTYPE_WAP = "WAP"

    /**
     * Built on first read and then cached. The WebView default is followed by the SDK version and
     * the app channel, joined with slashes.
     */
    val userAgent: String by lazy {
        defaultUserAgent() + " AppSDK/Android/" + SdkConfig.SDK_VERSION + "/" + AppUtil.channel
    }

    /**
     * If WebSettings throws, the stack trace is printed and a fixed Android user agent carrying
     * the device release version is returned, so a string is still produced.
     */
    private fun defaultUserAgent(): String {
        return try {
            val ua = WebSettings.getDefaultUserAgent(ActivityUtil.application)
            formatHeaderString(ua)
        } catch (e: Exception) {
            e.printStackTrace()
            "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; en-us; F100S Build/JOP40D" +
                    ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2307.2 Mobile Safari/537.36"
        }
    }

    /**
     * 获取当前网络类型
     * @return 未连接网络时返回 UNKNOWN，既非 WIFI 也非移动网络时返回 null
     */
    @JvmStatic
    fun getNetWorkType(): String? {
        // Stays null when the connected type is neither WIFI nor MOBILE.
        var netWorkType: String? = null
        val con = ActivityUtil.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = con.activeNetworkInfo
        if (info == null || !info.isConnected) {
            netWorkType = NETWORKTYPE_INVALID
        } else {
            val type = info.typeName
            if (type.equals(NETWORKTYPE_WIFI, ignoreCase = true))
                netWorkType = NETWORKTYPE_WIFI
            else if (type.equals("MOBILE", ignoreCase = true)) {
                // A non-empty default proxy host marks the mobile link as WAP; otherwise the radio
                // type decides.
                val host = Proxy.getDefaultHost()
                netWorkType = if (host != null && host.isNotEmpty())
                    NETWORKTYPE_WAP
                else
                    mobileNetworkType()
            }
        }
        return netWorkType
    }

    @JvmStatic
    val isNetworkConnected: Boolean
        get() {
            // Needs an active network that is connected, not just available.
            val conn = ActivityUtil.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = conn.activeNetworkInfo
            return network != null && network.isConnected
        }

    private fun mobileNetworkType(): String {
        val tManager = ActivityUtil.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE the radio type is never read and the result falls back to WAP.
        if (!PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "WAP"
        }
        // Listed types map to 2G, 3G, 4G or 5G, and NETWORK_TYPE_UNKNOWN gives UNKNOWN. Any type
        // not listed is reported as 4G.
        when (tManager.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, 4, 7, 11 ->
                // 2G网络
                return "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, 9, 12, 14, 15, TelephonyManager.NETWORK_TYPE_HSPA, 5, TelephonyManager.NETWORK_TYPE_EVDO_A ->
                // 3G网络
                return "3G"
            TelephonyManager.NETWORK_TYPE_LTE ->
                // 4G网络
                return "4G"
            20 ->
                // 5G网络 NETWORK_TYPE_NR
                return "5G"
            TelephonyManager.NETWORK_TYPE_UNKNOWN ->
                return "UNKNOWN"
            else ->
                // 4G网络
                return "4G"
        }
    }

    /**
     * Keeps only characters from 0x20 to 0x7e. For example, "Mobile 手机 Safari" becomes "Mobile
     * Safari" with both spaces kept. Empty input gives an empty string.
     */
    fun formatHeaderString(text: String): String {
        val buf = StringBuilder()
        for (char in text) {
            if (char.code in 0x20..0x7e) {
                buf.append(char)
            }
        }
        return buf.toString()
    }

    /**
     * 获取运营商
     *
     * @return 运营商
     */
    val mobileOperator: String
        get() {
            val telephonyManager =
                ActivityUtil.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A null SIM operator code, or any code not listed below, yields 未知.
            val operator = telephonyManager.simOperator ?: return "未知"
            when (operator) {
                "46000", "46002", "46007" -> return "中国移动"
                "46001" -> return "中国联通"
                "46003" -> return "中国电信"
                else -> {
                }
            }
            return "未知"
        }

    /**
     * Reports isAvailable rather than isConnected, so the result can differ from
     * isNetworkConnected. It returns false when there is no active network.
     */
    fun isNetworkAvailable(): Boolean {
        var available = false
        val context = ActivityUtil.application
        if (context != null) {
            val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = conn.activeNetworkInfo
            if (net != null) {
                available = net.isAvailable
            }
        }
        return available
    }

    fun syncCookie(url: String, cookie: String) {
        LOG.d("NetworkUtil", "syncCookie: $url")
        val cookieManager = CookieManager.getInstance()
        try {
            // flush writes the cookie store to persistent storage at once. Exceptions from either
            // call are printed and not rethrown.
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun syncCookies(url: String, cookies: Array<String>) {
        LOG.d("NetworkUtil", "syncCookie: $url\ncookie: $cookies")
        val cookieManager = CookieManager.getInstance()
        try {
            // Each string is set on the same url in array order, followed by a single flush. An
            // empty array only flushes.
            for (s in cookies) {
                cookieManager.setCookie(url, s)
            }
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun syncCookie(context: Context, url: String) {
        val ssid = UserUtils.sessionId
        val expires = UserUtils.sessionId
        // An empty or null session id writes no cookie.
        if (TextUtils.isEmpty(ssid)) return
        syncCookie(context, url, ssid, expires)
    }

    @JvmStatic
    fun syncCookie(context: Context?, url: String, sessionid: String, expirestime: String) {
        // Builds two cookies with the same session id that differ only in Domain. Each has the
        // form name=value; Domain; optional expires; httponly; Path=/. For example, sessionid abc
        // with an empty expirestime gives "sessionid=abc; Domain=…; httponly; Path=/".
        var cookie = "sessionid=" + sessionid
        var cookie2 = "sessionid=" + sessionid
        cookie += "; Domain=.service.example"
        cookie2 += "; Domain=.platform.example"
        if (!TextUtils.isEmpty(expirestime)) {
            cookie += "; expires=$expirestime"
            cookie2 += "; expires=$expirestime"
        }
        cookie += "; httponly; Path=/"
        cookie2 += "; httponly; Path=/"
        syncCookie(context, url, cookie)
        // Each cookie is set on the same url and flushed separately.
        syncCookie(context, url, cookie2)
    }

    @JvmStatic
    fun syncCookie(context: Context?, url: String, cookie: String) {
        val cookieManager = CookieManager.getInstance()
        try {
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    val isWifi: Boolean
        get() = NETWORKTYPE_WIFI == getNetWorkType()

}
