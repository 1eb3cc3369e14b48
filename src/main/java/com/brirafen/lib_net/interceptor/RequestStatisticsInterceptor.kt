/*
 * After each response, measures how soon a request follows the previous one to the same path. When
 * the two are under 2000 ms apart, it formats a message with the status code and interval. This
 * runs only when the request host equals PreferenceUtil.getEnv() and the request_frequency
 * preference is true. Last times are stored per encoded path in the request_list preferences.
 */
package com.brirafen.lib_net.interceptor

import android.content.Context
import android.text.TextUtils
import com.brirafen.tools.utils.PreferenceUtil
import com.brirafen.tools.utils.StringUtil
import okhttp3.Interceptor
import okhttp3.Response

class RequestStatisticsInterceptor(var context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrl = request.url
        val response = chain.proceed(request)
        if (TextUtils.equals(
                httpUrl.host,
                PreferenceUtil.getEnv()
            ) && PreferenceUtil.getSharePref("request_frequency", false)!!
        ) {
            var prLastTime = 0L
            if (PreferenceUtil.getSP("request_list") != null) {
                prLastTime = PreferenceUtil.getSP("request_list")!!
                    .getLong(httpUrl.encodedPath, 0)
            }

            val newTime = System.currentTimeMillis()

            // A stored 0 means no earlier call, so the interval stays 0 and no message is built.
            // Example: a time stored 1200 ms ago gives 1200, which triggers the message.
            val localTime = if (prLastTime == 0L) 0 else newTime - prLastTime
            // The time is recorded after the response arrives, so the interval runs between
            // completions, not between starts.
            PreferenceUtil.getSP("request_list")!!
                .edit().putLong(httpUrl.encodedPath, System.currentTimeMillis()).apply()
            val code: Int = response.code
            if (localTime < 2000 && localTime != 0L) {
                context.let {
                    val content = StringUtil.format(
                        "请求结果: %d,\n两次请求间隔: %d ms,\n请求路径 :%s", code, localTime, httpUrl.encodedPath
                    )
                    showInfoDialog(content!!)
                }
            }
        }
        return response
    }

    private fun showInfoDialog(msg:String){
    }
}
