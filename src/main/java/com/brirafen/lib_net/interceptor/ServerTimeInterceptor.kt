/*
 * Checks the body of the GET initialization response against a signature header, and lets every
 * other request pass untouched. intercept reads the whole body and has buildSignPayload join it
 * with the x-ts header and a fixed salt. It takes the MD5 of that as lowercase hex and compares it
 * with x-ss. On a mismatch, the body is replaced with a fixed JSON error.
 */
package com.brirafen.lib_net.interceptor

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ServerTimeInterceptor : Interceptor {
    /**
     * The bytes are laid out as body, "|", timestamp, "|", salt, with the strings in UTF-8.
     * Example: body {} with timestamp 123 gives {}|123| followed by the salt.
     */
    private fun buildSignPayload(
        bodyBytes: ByteArray,
        timestamp: String,
        salt: String,
    ): ByteArray {
        val separator = "|".toByteArray(Charsets.UTF_8)
        return ByteArrayOutputStream().use { os ->
            os.write(bodyBytes)
            os.write(separator)
            os.write(timestamp.toByteArray(Charsets.UTF_8))
            os.write(separator)
            os.write(salt.toByteArray(Charsets.UTF_8))
            os.toByteArray()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()

        // 若是只对"初始化接口"处理，可以先判定 URL
        if (req.method != "GET" || !req.url.encodedPath.contains("/sdk/sdk_initialize_v3")) {
            return chain.proceed(req)
        }

        // 直接拿响应，没有 body 时原样返回
        val response = chain.proceed(req)
        val body = response.body ?: return response
        // bytes() consumes the original body, so a new body is built below even when the signature
        // matches.
        val bodyBytes = body.bytes() // 完整响应的二进制数据

        // 从头部取时间戳 x-ts
        val xTs = response.header("x-ts").orEmpty()

        // 校验 x-ss 签名
        val xSs = response.header("x-ss").orEmpty()
        val salt = "SIGN_SALT_PLACEHOLDER"
        val signPayload = buildSignPayload(bodyBytes, xTs, salt)
        val md5 = MessageDigest.getInstance("MD5").digest(signPayload)
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters. The
        // comparison with x-ss is case-sensitive.
        val sigHex = md5.joinToString("") { "%02x".format(it) }
        var finalBodyBytes = bodyBytes
        if (sigHex != xSs) {
            finalBodyBytes =
                "{\"err_code\":\"40019\",\"msg\":\"书本打开失败\"}".toByteArray(Charsets.UTF_8)
        }

        // 用校验后的字节构造一个新的 ResponseBody
        // MediaType 也要跟原先一样
        val newBody = ResponseBody
            .create(body.contentType(), finalBodyBytes)

        // 重新包装一份 Response，把 body 替换成上面那份新的 body
        return response.newBuilder()
            .body(newBody)
            .build()
    }
}
