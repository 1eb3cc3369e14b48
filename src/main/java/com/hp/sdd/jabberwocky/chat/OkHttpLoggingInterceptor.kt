package com.hp.sdd.jabberwocky.chat

import com.hp.sdd.common.library.logging.FjordLogIFc
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each HTTP exchange to a [FjordLogIFc] (for example a device's log file) at the given
 * [Level], through OkHttp's logging interceptor.
 */
class OkHttpLoggingInterceptor(private val logger: FjordLogIFc, level: Level) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    private val delegate = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            logger.d("%s", message)
        }
    }).apply {
        setLevel(HttpLoggingInterceptor.Level.valueOf(level.name))
        redactHeader("Authorization")
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
