/*
 * Rewrites each outgoing OkHttp request in stages: it optionally upgrades matching http hosts to
 * https through applySsl, adds fixed identity headers, the stored SDK token and a Cookie header
 * built from the WebView CookieManager, then moves URLs containing a dyApis path onto a
 * "dy."-prefixed host. After the call returns, a Set-Cookie value is written back into the cookie
 * store against the final URL, so later requests pick it up. If building the request throws
 * anything other than an IOException before a response exists, intercept sends a reduced request
 * carrying only the User-Agent, the https choice and the same host rewrite. The path list is
 * filled once during construction and only read afterwards.
 */
package com.brirafen.lib_net.interceptor

import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager

import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.extension.showToast
import com.brirafen.tools.net.NetworkUtil
import com.brirafen.tools.preferences.AppPreferences
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.UserUtils
import com.jalrorix.util.PreferenceUtil

import java.io.IOException
import java.util.TimeZone

import jalrorix.sdk.SdkConfig;

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds identity headers and the SDK token to every request, adds a session cookie for
 * jalrorix/melvonix hosts when logged in, and moves listed paths to a "dy." host.
 */
class UrlJalrorixInterceptor(context: Context, ssl: Boolean, ua: String) : Interceptor {
    private val context: Context
    private val ssl: Boolean
    private val ua: String
    /**
     * Path fragments matched as substrings against the whole URL string. init() fills it during
     * construction.
     */
    private var dyApis: MutableList<String> = ArrayList()
    /**
     * Only http URLs on hosts containing "jalrorix.com" are upgraded, and hosts starting with the
     * listed prefixes are excluded. Null input returns null, and every other URL is returned as
     * given.
     */
    fun applySsl(httpUrl: HttpUrl?): HttpUrl? {
        // Copied into a var because the parameter cannot be reassigned; the upgraded URL replaces
        // it.
        var httUrl = httpUrl
        if (httUrl!=null&&httUrl.scheme == "http") {
            if (httUrl.host.contains("jalrorix.com") && !httUrl.host
                    .startsWith("nms") && !httUrl.host.startsWith("oa")
                && !httUrl.host.startsWith("private")
                && !httUrl.host.startsWith("justing")
                && !httUrl.host.startsWith("vschool-pre")
            ) {
                LOG.w("apply https to: " + httUrl.host)
                val builder = httUrl.newBuilder() ?: return null
                val urlBuilder = builder.scheme("https") ?: return null
                httUrl = urlBuilder.build()
            }
        }
        return httUrl
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Declared outside the try so the catch can tell whether chain.proceed already produced a
        // response.
        var response: Response? = null
        val originalRequest: Request = chain.request()
        try {
            // With ssl off, the original URL is used as is. A null here, or from AppUtil.language
            // below, throws inside the try, and because that is not an IOException, control goes
            // on to the reduced request at the end.
            val urlBuilder = if (ssl) applySsl(originalRequest.url) else originalRequest.url
            // header() replaces any same-named value set by the caller, so these headers,
            // including the JSON Content-Type, override the caller's. The token is read from
            // preferences on each request, so a token stored later is picked up without rebuilding
            // the interceptor.
            val builder = originalRequest
                .newBuilder()
                .header("User-Agent", ua)
                .header("deviceid", AppUtil.deviceID)
                .url(urlBuilder!!)
                .header("nblang", AppUtil.language!!)
                .header("nbtz", TimeZone.getDefault().id)
                .header("Content-Type", "application/json;charset=utf-8")
                .header(
                    SDK_TOKEN,
                    PreferenceUtil.getStringPref(
                        context,
                        "sdk_token",
                        ""
                    )
                )
                .method(originalRequest.method, originalRequest.body)
            val manager = CookieManager.getInstance()
            // Queried with the URL after any https upgrade, not the caller's original URL.
            var cookie = manager.getCookie(urlBuilder.toString())
            if (TextUtils.isEmpty(cookie)) {
                // With no stored cookie, a Cookie header is added only for logged-in users on
                // jalrorix/melvonix hosts, after one sync attempt.
                if (UserUtils.isLogin() && isGazeAndNami(urlBuilder.host)) {
                    NetworkUtil.syncCookie(context, urlBuilder.toString())
                    val cookie1 = manager.getCookie(urlBuilder.toString())
                    if (!TextUtils.isEmpty(cookie1) && !cookie1.contains("sessionid")) {
                        builder.header("Cookie", "sessionid=" + UserUtils.sessionId + ";" + cookie1)
                    } else if (TextUtils.isEmpty(cookie1)) {
                        builder.header("Cookie", "sessionid=" + UserUtils.sessionId + ";")
                    } else if (!cookie1.contains("sessionid")) {
                        builder.header("Cookie", "sessionid=" + UserUtils.sessionId + ";" + cookie1)
                    } else {
                        // Reached when the synced cookie already holds a sessionid entry; it is
                        // sent as stored.
                        builder.header("Cookie", cookie1!!)
                    }
                }
            } else {
                // For logged-in users on matching hosts, the stored cookie is reworked so the
                // current session id comes first. In every other case it is forwarded unchanged by
                // the header call below.
                if (UserUtils.isLogin() && isGazeAndNami(urlBuilder.host)) {
                    // Resync only when the stored cookie lacks a sessionid entry, then read it
                    // again.
                    if (!TextUtils.isEmpty(cookie) && !cookie.contains("sessionid")) {
                        NetworkUtil.syncCookie(
                            context,
                            urlBuilder.toString()
                        )
                        cookie = manager.getCookie(urlBuilder.toString())
                    }
                    if (TextUtils.isEmpty(cookie) || cookie.contains("sessionid")) {
                        // Worked example with sessionId "abc": the stored cookie "a=1;
                        // sessionid=abc" loses "sessionid=abc" through the third replace, leaving
                        // "a=1; ", and the line after this block makes it "sessionid=abc;a=1; ".
                        // The first replace drops empty "sessionid=;" entries.
                        cookie = cookie.replace(Regex("sessionid=;"), "")
                        cookie = cookie.replace(Regex("sessionid=" + UserUtils.sessionId + ";"), "")
                        cookie =
                            cookie.replace(Regex("sessionid=" + UserUtils.sessionId), "") //内容为空的cookie也要上传
                    }
                    cookie = "sessionid=" + UserUtils.sessionId + ";" + cookie
                }
                builder.header("Cookie", cookie)
            }

            //匹配到URL里有相关接口就改成dy.开头的域名
            val oriUrl = urlBuilder.toString()
            // The rewritten URL starts from the URL set above, so any https upgrade is kept.
            for (s in dyApis) {
                // The break stops at the first matching entry. The rewrite never uses the matched
                // entry, so list order does not change the result.
                if (oriUrl.contains(s)) {
                    if (SdkConfig.DEBUG) {
                        if (AppPreferences.previewEnv) {
                            builder.url(oriUrl.replace("//150.", "//dypre."))
                        } else if (AppPreferences.testEnv) {
                            builder.url(oriUrl.replace("//wweb", "//dev"))
                        } else if (!oriUrl.contains("//dev") && !oriUrl.contains("//dy")) {
                            builder.url(oriUrl.replace("//", "//dy."))
                        }
                    } else {
                        if (!oriUrl.contains("//dy")) {
                            //如果已经是dy开头的就不需要更改
                            builder.url(oriUrl.replace("//", "//dy."))
                        }
                    }
                    break
                }
            }

            val request: Request = builder.build()
            LOG.i(">>>>>>>>url: " + request.url)
            // Taken from the built request, so Set-Cookie is stored against the rewritten URL,
            // including any dy. host.
            val url = request.url.toString()
            response = chain.proceed(request)
            // Response.header gives one value, the last one when several Set-Cookie lines are
            // present, and only that value is passed to the sync.
            if (response!!.header("set-cookie") != null) {
                NetworkUtil.syncCookie(
                    context,
                    url,
                    response!!.header("set-cookie")!!
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (SdkConfig.DEBUG && AppPreferences.testEnv) {
                showToast("user_Agent")
            }
            LOG.d("UrlHostCookieInterceptor----->$e")
            // An exception thrown after proceed, for example from the cookie sync, keeps the
            // response and returns it below. An IOException with no response is rethrown to
            // OkHttp.
            if (response == null && e is IOException) {
                throw e
            }
        }
        if (response != null) {
            return response
        }
        // The reduced request is built from the untouched original: only User-Agent, the optional
        // https upgrade and the same dy rewrite, with no identity headers, token or cookies. If
        // applySsl yields null, the !! throws outside the try.
        val requset = chain.request()
        val url = if (ssl) applySsl(requset.url) else requset.url
        val builder = requset.newBuilder().header("User-Agent", ua).url(url!!)
        val oriUrl = url.toString()
        for (s in dyApis) {
            if (oriUrl.contains(s)) {
                if (SdkConfig.DEBUG) {
                    if (AppPreferences.previewEnv) {
                        builder.url(oriUrl.replace("//150.", "//dypre."))
                    } else if (AppPreferences.testEnv) {
                        builder.url(oriUrl.replace("//wweb", "//dev"))
                    } else if (!oriUrl.contains("//dev") && !oriUrl.contains("//dy")) {
                        builder.url(oriUrl.replace("//", "//dy."))
                    }
                } else {
                    if (!oriUrl.contains("//dy")) {
                        //如果已经是dy开头的就不需要更改
                        builder.url(oriUrl.replace("//", "//dy."))
                    }
                }
                break
            }
        }
        return chain.proceed(builder.build())
    }

    /**
     * Callers pass a host, which is matched by substring. For example, "api.jalrorix.com" gives
     * true.
     */
    fun isGazeAndNami(urlString: String): Boolean {
        // TextUtils.isEmpty also treats null as empty, so both null and "" give false.
        return if (TextUtils.isEmpty(urlString)) {
            false
        } else urlString.contains("jalrorix") || urlString.contains("melvonix")
    }

    companion object {
        /**
         * Header name under which intercept sends the value of the "sdk_token" preference.
         */
        const val SDK_TOKEN = "X-SUT"
        const val SDK_WEB_TOKEN = "sut"
    }

    /**
     * Called once from the init block. Every entry starts with "/dy/" and is matched as a
     * substring, so "/dy/search" also matches URLs containing "/dy/search_fuzzy".
     */
    private fun init() {
        dyApis.add("/dy/dyhome")
        dyApis.add("/dy/book_list")
        dyApis.add("/dy/resource_config")
        dyApis.add("/dy/report_openbook")
        dyApis.add("/dy/my_orderbooks")
        dyApis.add("/dy/buy_book")
        dyApis.add("/dy/get_oral_exercises")
        dyApis.add("/dy/learning_duration")
        dyApis.add("/dy/read_listen")
        dyApis.add("/dy/listen_book_list")
        dyApis.add("/dy/listen_book_detail")
        dyApis.add("/dy/vip")
        dyApis.add("/dy/vip_detail_info")
        dyApis.add("/dy/report_grade")
        dyApis.add("/dy/vip_show_book_list")
        dyApis.add("/dy/book_description")
        dyApis.add("/dy/vip_buy")
        dyApis.add("/dy/vip_books")
        dyApis.add("/dy/dy_vip_open_clickread")
        dyApis.add("/dy/access_token")
        dyApis.add("/dy/nb_order_webhook")
        dyApis.add("/dy/create_dy_vip_product")
        dyApis.add("/dy/app_action")
        dyApis.add("/dy/go_listen_book")
        dyApis.add("/dy/get_buy_tips")
        dyApis.add("/dy/webpage")
        dyApis.add("/dy/get_nb_orders")
        dyApis.add("/dy/book_character_list")
        //  听写
        dyApis.add("/dy/dictation_page")
        dyApis.add("/dy/freeclick")

        dyApis.add("/dy/book_mall")
        dyApis.add("/dy/hotwords")
        dyApis.add("/dy/search_fuzzy")
        dyApis.add("/dy/search")
        dyApis.add("/dy/nb_user_info")

        dyApis.add("/dy/my_order_listen_books")

        dyApis.add("/dy/paper_book_list")
        dyApis.add("/dy/book_mall_datail_top")

        dyApis.add("/dy/create_paper_book_product")

        dyApis.add("/dy/get_dy_product_info")

        dyApis.add("/dy/sysconfig")

        dyApis.add("/dy/book_update_time")

        //  体验账号
        dyApis.add("/dy/get_gaze/dashboard/user_book_preview/shelf_list/")
        dyApis.add("/dy/get_gaze/dashboard/user_book_preview/add_shelf/")
        dyApis.add("/dy/get_gaze/dashboard/user_book_preview/delete_shelf/")

        //  系统设置 ( 家中书架动态管理 )
        dyApis.add("/dy/book_engine");
        dyApis.add("/dy/set_interface");

        //  魔法绘本
        dyApis.add("/dy/get_magicbook_initialize");

        //  身份切换
        dyApis.add("/dy/dy_initialize");

        //  获取用户默认专区
        dyApis.add("/dy/belong_yuedu");
    }

    /**
     * Must stay after the dyApis initializer: Kotlin runs property initializers and init blocks in
     * source order, so init() would otherwise see an uninitialised list.
     */
    init {
        this.context = context
        this.ssl = ssl
        this.ua = ua
        init()
    }
}
