package com.hp.sdd.jabberwocky.chat

import android.content.Context
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.OkHttpClient

/**
 * Creates the default [OkHttpClient] of the library, used when no shared client was set through
 * [OkHttpClientCreator.setOkHttpClient].
 */
object OkHttpClientProvider {

    /** An IPv6 address literal, with or without brackets and zone id. */
    @JvmField
    val IPV6_HOST_PATTERN: Pattern =
        Pattern.compile("^\\[?(?:[0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}(?:%[\\w.]+)?]?$")

    @JvmStatic
    fun createDefaultOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(OkHttpClientCreator.DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(OkHttpClientCreator.DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(OkHttpClientCreator.DEFAULT_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }
}
