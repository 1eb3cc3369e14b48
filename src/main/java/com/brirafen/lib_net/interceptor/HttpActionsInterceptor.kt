package com.brirafen.lib_net.interceptor

import android.text.TextUtils
import com.brirafen.lib_net.util.StreamUtil
import com.brirafen.tools.utils.LOG
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody

class HttpActionsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return actionsForResponse(originalRequest, chain.proceed(originalRequest))
    }

    private fun actionsForResponse(request: Request?, response: Response): Response {
        try {
            val responseCopy = response.newBuilder().build()
            val body = responseCopy.body
            /***
             * 我们只应当关注存在body的请求，而不是统一都去处理
             */
            if (responseCopy.promisesBody()) {
                if (body == null) {
                    LOG.d("responseBody为空，HttpActionsInterceptor不做处理")
                    return response
                }
                // 这里假设服务器返回的不是text类型就是不合法的数据结构，加个tag内置处理
                var isValidation = false
                val mediaType = body.contentType()
                if (mediaType != null && (mediaType.type != null && mediaType.type == "text")) {
                    isValidation = true;
                } else if (mediaType != null && mediaType.subtype != null) {
                    val subtype: String = mediaType.subtype?.lowercase(Locale.getDefault()) ?: ""
                    if (subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains(
                            "xml"
                        ) || subtype.contains("html")
                    ) {
                        isValidation = true;
                    }
                }
                // 只处理文本类型且请求未带request_action参数的响应
                if (isValidation && TextUtils.isEmpty(request?.url?.queryParameter("request_action"))) {
                    /***
                     * 如果响应的数据结构中有拦截处理数据，就替换一下，不影响业务方接口数据的正常使用
                     */
                    val responseString = StreamUtil.readAllBytes(body.byteStream())
                    val contentType: MediaType? = body.contentType()
                    // "text/html; charset=GBK" decodes as GBK; a content type with no charset
                    // falls back to UTF-8.
                    val charset = (contentType?.charset(UTF8)) ?: UTF8
                    val content = String(responseString, charset)
                    // This substring test avoids parsing JSON for bodies that cannot hold the key.
                    if (content.contains("\"request_native_actions\":")) {
                        try {
                            // Malformed or non-object JSON throws here and is caught, so logging
                            // and the body replacement still run.
                            val responseJson = Gson().fromJson(content, JsonObject::class.java)
                            if (responseJson.has("request_native_actions")) {
                                val requestJson: JsonObject? =
                                    responseJson.get("request_native_actions").asJsonObject
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        LOG.d("查找到request_native_actions，需要拦截处理\n内容:$content")
                    } else {
                        LOG.d("HttpActionsInterceptor不做处理")
                    }
                    // body内容替换一下，跟之前一样，但此时非直接消费的方式了
                    val newResponseBody = ResponseBody.create(body.contentType(), responseString)
                    return response.newBuilder().body(newResponseBody).build()
                }
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // Also reached for text bodies on requests carrying request_action, and after any caught
        // exception.
        LOG.d("responseBody不是文本类型，HttpActionsInterceptor不做处理")
        return response
    }

    companion object {
        /**
         * Default charset used when the response content type names none.
         */
        private val UTF8 = Charset.forName("UTF-8")
    }
}
