/*
 * Exposes app and device facts through one process-wide object: version, label and distribution
 * channel, device identifiers, screen metrics, system properties, DNS lookups and version-string
 * arithmetic, all read through the Application returned by app. The version name, code and label
 * share one getPackageInfo call that fills three private backing fields. Each lazy property
 * triggers that call only while its own field still holds the unset value. Device identifiers are
 * cached in PrivacyPreferences so the first computed value persists across launches, and deviceID
 * falls back to androidId when no telephony id is obtained.
 */
package com.brirafen.tools.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.preferences.AppPreferences
import com.brirafen.tools.preferences.PrivacyPreferences
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.PermissionUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jalrorix.sdk.SdkConfig;

@SuppressLint("HardwareIds")
object AppUtil {


    /**
     * 获取应用当前的版本名称
     *
     * @return 成功返回版本名称，错误或异常时返回null
     */
    val versionName by lazy {
        // Whichever of the three package properties is read first fills all three backing fields,
        // so later readers find their field set and skip the package lookup.
        if (vname == null) {
            getPackageInfo()
        }
        vname
    }
    /**
     * Written only by getPackageInfo. If that lookup throws, it stays null and versionName caches
     * null for the rest of the process.
     */
    private var vname: String? = null


    /**
     * 获取应用当前的版本号
     *
     * @return 返回版本号
     */
    val versionCode by lazy {
        if (vCode == -1) {
            getPackageInfo()
        }
        vCode
    }
    /**
     * -1 marks the field as not yet read. If getPackageInfo fails, it stays -1 and versionCode
     * caches -1.
     */
    private var vCode = -1


    /**
     * 获取应用名称
     *
     * @return 成功返回应用名称，错误或异常时返回null
     */
    val appName by lazy {
        if (aName == null) {
            getPackageInfo()
        }
        aName
    }
    private var aName: String? = null

    /**
     * 获取App安装包上的渠道号
     */
    val channel by lazy {
        var channel: String = ""
        val app = app
        try {
            val info = app.packageManager.getApplicationInfo(
                app.packageName,
                PackageManager.GET_META_DATA
            )
            // A package without any meta-data reads like one without the key (empty).
            channel = info.metaData?.getString("SDK_CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // An empty value and the literal placeholder both fall through to a brand-based guess. For
        // example, Build.BRAND "Redmi" lowercases to "redmi" and yields "XiaoMi".
        if (channel.isEmpty() || TextUtils.equals("defaultChannel", channel)) {

            val brandLower = Build.BRAND.lowercase(Locale.getDefault())
            channel = when (brandLower) {
                "huawei", "honor" -> "Huawei"
                "vivo", "iqoo" -> "Vivo"
                "oppo", "oneplus", "realme" -> "Oppo"
                "xiaomi", "redmi" -> "XiaoMi"
                "meizu" -> "Meizu"
                else -> {
                    // An unrecognised brand is passed to TgaHelper with its lowercased name before
                    // the placeholder is returned. Because the lazy caches the result, this
                    // happens at most once per process.
                    val map = HashMap<String, String>()
                    map["status_name"] = "杂牌机启动"
                    map["brand"] = brandLower
                    TgaHelper.trackStatusNBAppEvent(map)
                    "defaultChannel"
                }
            }
        }
        return@lazy channel
    }

    @JvmStatic
    val deviceID by lazy {
        // A stored id wins outright, so the telephony and androidId paths run only until a value
        // has first been persisted.
        var imei: String = PrivacyPreferences.deviceId
        if (imei.isEmpty()) {
            // The telephony id is attempted only below Android 10 and only with READ_PHONE_STATE
            // granted; otherwise androidId is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE)
            ) {
                //android 10废弃
                try {
                    //获取权限失败可能会crash，此处捕获
                    val telephonyManager =
                        app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // A null result fails Kotlin's non-null assignment check and is caught below,
                    // which leaves imei empty so the androidId fallback applies.
                    imei = telephonyManager.deviceId

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (imei.isEmpty()) {
                imei = androidId //作为兜底项，使用AndroidId
            }
            // The id is persisted whatever its source, so later launches reuse it even if the
            // permission or OS level changes.
            PrivacyPreferences.deviceId = imei
        }
        // This check runs only in debug builds and only after the id has been stored. Because a
        // throwing lazy initializer caches nothing, the next read runs the whole block again.
        if (SdkConfig.DEBUG && !AppPreferences.isPrivacyAgree) {
            throw IllegalStateException("隐私不合规：未同意之前不能获取设备IMEI，请自查")
        }
        imei
    }

    private val androidId by lazy {
        var id: String = PrivacyPreferences.androidId
        if (id.isEmpty()) {
            id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            // An empty id or the listed fixed value is replaced by a random UUID, which is then
            // persisted so it stays stable across launches.
            if (id.isEmpty() || "9774d56d682e549c" == id) {
                id = UUID.randomUUID().toString()
            }
            PrivacyPreferences.androidId = id
        }
        if (SdkConfig.DEBUG && !AppPreferences.isPrivacyAgree) {
            throw IllegalStateException("隐私不合规：未同意之前不能获取设备AndroidID，请自查")
        }
        id
    }

    /**
     * A stored value wins; otherwise the wlan0 interface is read, and that result is not written
     * back to preferences here.
     */
    val macAddress by lazy {
        val mac = PrivacyPreferences.macAddress
        if (mac.isEmpty()) getMacFromHardware() else mac
    }


    private fun getMacFromFile(): String {
        var mac: String
        try {
            val fileReader = FileReader(File("/sys/class/net/wlan0/address"))
            val bufferedReader = BufferedReader(fileReader)
            mac = bufferedReader.readLine()
        } catch (e: IOException) {
            e.printStackTrace()
            mac = "02:00:00:00:00:00"
        }
        return mac
    }

    /**
     * Looks only at the interface named wlan0. It returns an empty string when that interface has
     * no hardware address, and the fallback value when no interface matches or enumeration throws.
     */
    private fun getMacFromHardware(): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in interfaces) {
                if (!ni.name.equals("wlan0", ignoreCase = true)) continue
                val macBytes = ni.hardwareAddress
                if (macBytes == null) {
                    return ""
                }
                val res1 = StringBuilder()
                for (b in macBytes) {                         // byte转hex
                    // Each byte becomes two uppercase hex digits plus a colon, even for negative
                    // bytes. For example, bytes 0x0A and 0xFF give "0A:FF:" before the trailing
                    // colon is removed.
                    res1.append(String.format("%02X:", b))
                }
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)        // 去掉末尾的冒号
                }
                return res1.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "02:00:00:00:00:00"
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacDefault(): String {
        // The fallback value is returned only when connectionInfo is null or throws. Otherwise the
        // WifiInfo address is uppercased with a locale-independent mapping.
        val manager = app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var info: WifiInfo? = null
        try {
            info = manager.connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (info == null) {
            return "02:00:00:00:00:00"
        }
        var mac: String = info.macAddress
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.uppercase(Locale.ROOT)
        }
        return mac
    }

    /**
     * Fills all three backing fields in one pass. Any exception leaves the fields not yet assigned
     * at their unset values.
     */
    private fun getPackageInfo() {
        try {
            val context = app
            val pm = context.packageManager ?: return
            val packageName = context.packageName
            val pinfo = pm.getPackageInfo(packageName, 0)
            vname = pinfo.versionName
            vCode = pinfo.versionCode
            // Prefers the non-localized label. When it is absent or empty, labelRes is resolved
            // through the current resources, so the name follows the locale at first read.
            aName = pinfo.applicationInfo.nonLocalizedLabel?.toString()
            if (aName == null || aName!!.isEmpty()) {
                val labelRes = pinfo.applicationInfo.labelRes
                aName = context.resources.getString(labelRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Evaluated on every access rather than cached.
     */
    val app: Application
        get() = ActivityUtil.application

    /**
     * @return 是否为平板电脑
     */
    @JvmStatic
    val isTablet: Boolean by lazy {
        // Masks the size bits out of screenLayout. LARGE and XLARGE both count as tablet because
        // the size constants rise with screen size.
        val configuration = app.resources.configuration
        (configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getPatchVersion(): String {
        return "0"
    }

    fun getLocalDNS(): String {
        // Returns an empty string when the property cannot be read.
        return getSystemProperty("net.dns1")
    }

    /**
     * Runs getprop and returns the first output line. Any failure, including no output at all,
     * yields an empty string, and the finally block closes the reader and destroys the process
     * either way.
     */
    private fun getSystemProperty(propName: String): String {
        var line = ""
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p?.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: Exception) {
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                }
            }
            p?.destroy()
        }
        return line
    }

    /**
     * 判断用户手机是否安装某项应用
     */
    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean {
        // A null or empty name returns false without asking the package manager.
        if (packageName.isNullOrEmpty()) {
            return false
        }
        val packageManager = app.packageManager
        try {
            // Any exception, such as an unknown package, counts as not installed.
            packageManager.getApplicationInfo(packageName, 0)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun statusHeightPx(): Int {
        val resId = app.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // A resource id of 0 means no such dimen was found, so 0 px is returned.
        return if (resId > 0) {
            app.resources.getDimensionPixelSize(resId)
        } else 0
    }

    fun statusHeightDip(): Int {
        // Adding .5 before truncating rounds to the nearest integer. For example, 80 px at density
        // 3 gives 26.67 + .5 = 27.17, which becomes 27.
        return (statusHeightPx() / app.resources.displayMetrics.density + .5f).toInt()
    }

    /**
     * Resolves on the IO dispatcher with the system resolver and returns the address text, or an
     * empty string on failure.
     */
    private suspend fun getDomainIP(domainName: String, httpDnsIp: String, url: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val inetAddress: InetAddress = InetAddress.getByName(domainName)
                return@withContext inetAddress.hostAddress
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext ""
        }
    }

    /**
     * Maps each domain to its last resolved address and the time it was stored. The map is
     * synchronized because entries are written from IO coroutines.
     */
    val domainIpMap: MutableMap<String, Pair<String, Long>> =
        Collections.synchronizedMap(mutableMapOf<String, Pair<String, Long>>()) //ip,最后刷新时间

    // 距上次解析超过5秒才重新解析
    fun getDomainIpInThread(domainName: String, httpDnsIp: String, url: String) {
        try {
            // A missing entry counts as time 0, so the first call for a domain always resolves. A
            // call within 5000 ms of the last stored result launches nothing.
            if (System.currentTimeMillis() - (domainIpMap[domainName]?.second ?: 0) > 5 * 1000) {
                CoroutineScope(Dispatchers.IO).launch {
                    val ip = getDomainIP(domainName, httpDnsIp, url)
                    // A failed lookup stores an empty address with a fresh timestamp, so the next
                    // attempt also waits 5 seconds.
                    domainIpMap[domainName] = Pair(ip!!, System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            LOG.e("AppUtil", "域名解析时报错", e)
        }

    }



    /***
     * 105.1.1格式版本号-转为整数版本号
     */
    fun getIntWholeVersionName(versionName: String?): Int {
        return if (versionName.isNullOrEmpty()) {
            0
        } else {
            val wholeVersionName = getWholeVersionName(versionName)
            try {
                // A parse failure, including a digit string beyond Int range, returns 0.
                Integer.valueOf(wholeVersionName)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        }
    }

    fun getWholeVersionName(versionName: String): String {
        // Splits on dots and drops trailing empty pieces, so "105.1." becomes [105, 1].
        val versionNames = versionName.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val sbVersion = StringBuilder()
        var minVersionSize = 0
        for (i in versionNames.indices) {
            // Records the major part's length minus one, but only when there is more than one
            // part. Later single-digit parts are padded to two digits, so "105.1.1" builds
            // "1050101" with minVersionSize 2.
            if (i == 0 && versionNames.size > 1) {
                minVersionSize = versionNames[i].length - 1
            }
            // 次版本及之后的单位数前面补0
            if (i > 0 && versionNames[i].length == 1) {
                versionNames[i] = "0" + versionNames[i]
            }
            sbVersion.append(versionNames[i])
        }
        // Pads with zeros to minVersionSize + 5 characters. For example, "105.1" builds "10501"
        // and is padded to "1050100", while a lone "5" becomes "50000".
        while (sbVersion.length < minVersionSize + 5) {
            sbVersion.append("0")
        }
        return sbVersion.toString()
    }

    /**
     * 安装应用市场更新
     */
    fun openMarket(activity: Activity?) {
        var marketUrl = "market://details?id="
        val packageName = app.packageName
        try {
            // The Huawei channel gets an extra prefix on the scheme; every other channel uses the
            // plain market scheme.
            marketUrl = if ("Huawei" == channel) {
                "app$marketUrl$packageName"
            } else "$marketUrl$packageName"

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(marketUrl)
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // If no app handles the market URI, startActivity throws and a web page for the same
            // package is opened instead.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data =
                Uri.parse("https://webcdn.m.qq.com/webapp/homepage/index.html#/appDetail?apkName=$packageName")
            activity?.startActivity(intent)
        }
    }

    @JvmStatic
    val gazeUrl: String
        get() = if (SdkConfig.DEBUG) {
            when {
                AppPreferences.releaseEnv -> {
                    "https://gaze.example"
                }
                AppPreferences.testEnv -> {
                    "https://gaze-dev.example"
                }
                AppPreferences.previewEnv -> {
                    "https://gaze-preview.example"
                }
                else -> {
                    "https://gaze-dev.example"
                }
            }
        } else {
            "https://gaze.example"
        }

    @JvmStatic
    val language: String?
        get() = if (app.resources.configuration.locale.language == "en") "en" else "zh"


}
