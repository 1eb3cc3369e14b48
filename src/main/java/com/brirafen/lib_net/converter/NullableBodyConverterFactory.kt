/*
 * Puts itself in front of Retrofit's next response converter, turning a body with declared length
 * zero into null and passing every other body to that converter unchanged.
 */
package com.brirafen.lib_net.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * 空响应体返回 null，其余交给下一个转换器
 */
class NullableBodyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // Finds the converter registered after this factory, so this factory must be added before
        // the one that parses the type.
        val delegate: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any> { body: ResponseBody -> convertBody(delegate, body) }
    }

    companion object {
        @Throws(IOException::class)
        private fun convertBody(delegate: Converter<ResponseBody, Any>, body: ResponseBody): Any? {
            // contentLength is -1 when the length is unknown, so such bodies still reach the
            // delegate.
            if (body.contentLength() == 0L) {
                return null
            }
            return delegate.convert(body)
        }
    }
}
