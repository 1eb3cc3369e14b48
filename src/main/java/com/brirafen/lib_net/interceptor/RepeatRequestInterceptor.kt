/*
 * Rejects quick repeats of the report paths in FILTER_ARRAY. When the same path was seen less than
 * 2000 ms earlier, it returns a local 404 carrying REPEAT_MSG instead of calling the network.
 * Last-seen times live in a companion map shared by every instance, and updates lock on that map.
 */
package com.brirafen.lib_net.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class RepeatRequestInterceptor : Interceptor {

    companion object {
        private val FILTER_ARRAY =
            arrayListOf(
                "/reading/read_duration_report",  //阅读上报
                "/study/post_user_book_daily_duration" //听书上报
            )

        const val REPEAT_MSG = "重复请求"

        @Volatile
        private var requestMap: HashMap<String, Long> =
            HashMap<String, Long>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Matching compares the whole encoded path exactly, so query parameters do not matter.
        if (FILTER_ARRAY.contains(request.url.encodedPath)) {
            val path = request.url.encodedPath
            val time = synchronized(requestMap) {
                val previous = requestMap[path] ?: null
                // The time is updated on every call, including rejected ones. Example: calls at 0,
                // 1500 and 3000 ms give no interval, 1500 and 1500, so only the first reaches the
                // server.
                requestMap[path] = System.currentTimeMillis()
                previous
            }
            val interess = if (time == null) -1L else System.currentTimeMillis() - time
            "===interval===$interess"
            if (interess < 2000 && interess != -1L) {
                "====重复请求==$path"
                return Response.Builder().code(404)
                    .message(REPEAT_MSG).protocol(Protocol.HTTP_1_1).request(request)
                    .body(
                        ResponseBody.create(
                            "text/plain;charset=utf-8".toMediaTypeOrNull(), REPEAT_MSG
                        )
                    ).build()
            } else {
                "====无重复请求==$path"
            }
        }
        return chain.proceed(request)
    }
}
