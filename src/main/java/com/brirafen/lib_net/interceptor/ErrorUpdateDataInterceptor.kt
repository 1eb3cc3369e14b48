/*
 * Watches each OkHttp call for session and error conditions and reports them as JsonObject events
 * on the default EventBus. Before sending, a logged-in request whose non-empty Cookie header lacks
 * "sessionid" posts an "error" event. After the call, any 4xx response posts a "response" event. A
 * 401 from the host taken from AppUtil.gazeUrl, or a 403 from any host, also posts
 * "jsonSessionFail" unless the URL is the daily-sign endpoint, while a 400 is rewritten by
 * getResponse400 into a synthetic 200. Exceptions in the reporting steps are printed and
 * swallowed, so a response is still returned.
 */
package com.brirafen.lib_net.interceptor

import android.content.Context
import android.text.TextUtils
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirafen.tools.app.AppUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class ErrorUpdateDataInterceptor(var context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        val cookie = request.header("Cookie")
        try {
            LOG.i(">>>>>>>>url: " + request.url)
            LOG.i(">>>>>cookie: $cookie")
            val session = UserUtils.isLogin()
            // TextUtils.isEmpty runs first, so cookie is non-null by the time the !! is reached.
            if (session && !TextUtils.isEmpty(cookie) && !cookie?.contains("sessionid")!!) {
                val json = JsonObject()
                json.addProperty("action", "error")
                json.addProperty("url", request.url.toString())
                json.addProperty("cookie", cookie)
                EventBus.getDefault().post(json)
            }
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed send propagates, so the request is not sent twice.
            if (e is IOException) throw e
            // Only non-IO exceptions reach this line; response stays null unless proceed had
            // already returned, so in that case the request is sent here.
            return response ?: chain.proceed(request)
        }

        try {
            val url = request.url
            //域名判断
            val urlTest: String = AppUtil.gazeUrl
            val hostS: Array<String> =
                urlTest.split("//".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val expectedHost = url.toUrl().host
            val isSameHost = TextUtils.equals(expectedHost, hostS[1])
            if (response != null && !response.isSuccessful) { //响应错误
                if (response.code >= 400 && response.code < 500) {
                    val json = JsonObject()
                    json.addProperty("action", "response")
                    json.addProperty("url", request.url.toString())
                    json.addProperty("cookie", cookie)
                    json.addProperty("code", response.code)
                    EventBus.getDefault().post(json)
                    // && binds tighter than ||, so this is (same host and 401) or any 403.
                    if (isSameHost && response.code == 401 || response.code == 403
                    ) {
                        val postUserInfo: String = urlTest + "/reading/read_daily_sign?"
                        // The daily-sign request gets its 401/403 back unchanged and triggers no
                        // session-fail event.
                        if (url.toString().startsWith(postUserInfo)) return response

                        CommonLogger.commonLogger("logout",
                            "ErrorUpdateDataInterceptor:jsonSessionFail",
                            "json ${GsonUtil.createGsonString(json)}")
                        val sessionFailJson = JsonObject()
                        sessionFailJson.addProperty("action", "jsonSessionFail")
                        EventBus.getDefault().post(sessionFailJson)
                    } else if (response.code == 400) {
                        // The 400 response is swapped for the rewritten 200 built by
                        // getResponse400.
                        response = getResponse400(request, response)
                    }
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // Once proceed has succeeded, response is non-null, so this normally returns it.
        return response ?: chain.proceed(request)
    }

    /**
     * Turns a 400 into a 200 whose text/plain body is the error JSON without its "data" field. For
     * example, {"retcode":"E1","data":{}} becomes {"retcode":"E1"}, and an empty body becomes
     * retcode FAIL with empty message and error. Only the code, message, protocol, request and
     * body are set on the new response.
     */
    private fun getResponse400(request: Request, response: Response): Response {
        val gson = Gson()
        // string() reads the body to the end, so the original body cannot be reused afterwards.
        val s: String? = response.body!!.string()
        val jsonObject: JsonObject
        if (TextUtils.isEmpty(s)) {
            jsonObject = JsonObject()
            jsonObject.addProperty("retcode", "FAIL")
            jsonObject.addProperty("message", "")
            jsonObject.addProperty("error", "")
        } else {
            val parsed: JsonObject? = try {
                gson.fromJson(s, JsonObject::class.java)
            } catch (e: Exception) {
                null
            }
            if (parsed == null) {
                // Text that Gson cannot read as a JSON object is wrapped in a new body holding the
                // same text, keeping the 400 status.
                return response.newBuilder()
                    .body(ResponseBody.create(response.body?.contentType(), s ?: ""))
                    .build()
            }
            jsonObject = parsed
            jsonObject.remove("data")
        }
        val stringType = "text/plain;charset=utf-8".toMediaTypeOrNull()
        val jsonObjectStr = gson.toJson(jsonObject)
        return Response.Builder()
            .code(200)
            .message("response code 400")
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .body(ResponseBody.create(stringType, jsonObjectStr))
            .build()
    }
}
