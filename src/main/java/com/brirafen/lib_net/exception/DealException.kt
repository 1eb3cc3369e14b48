package com.brirafen.lib_net.exception

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns any failure of a request into a [ResultException] with a message to show.
 */
object DealException {

    fun handlerException(e: Throwable): ResultException = when (e) {
        is ResultException -> e
        is HttpException -> ResultException(e.code().toString(), "网络错误(${e.code()})")
        is JsonParseException -> ResultException(null, "数据解析错误")
        is IOException -> ResultException(null, "网络连接异常，请检查网络")
        else -> ResultException(null, e.message)
    }
}
