/*
 * Exposes a lazily created Retrofit singleton that turns service interfaces into RxJava2 API
 * clients. It is backed by the OkHttp builder from OkHttpClientHelper and uses the shared base URL
 * and Gson converters.
 */
package com.brirafen.lib_net.net

import android.content.Context
import com.brirafen.lib_net.converter.NullableBodyConverterFactory
import com.brirafen.lib_net.converter.getGson
import com.brirafen.tools.app.ActivityUtil
import com.google.gson.Gson
import com.jalrorix.util.network.HostManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 构造方法创建Retrofit类 通过 by lazy 实现单例，且延迟加载
 *
 */
class RetrofitClient private constructor(val context: Context) {

    /**
     * This init block comes before the retrofit property, and Kotlin runs them in declaration
     * order, so context and ua are set before getOkHttpBuilder reads them.
     */
    init {
        OkHttpClientHelper.getInstance().init(context)
    }

    /**
     * Converter factories are tried in order, so NullableBodyConverterFactory gets each body
     * before Gson does.
     */
    private var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(HostManager.getBaseUrl())
        .addConverterFactory(NullableBodyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(
            OkHttpClientHelper.getInstance().getOkHttpBuilder(true, true).build()
        )
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {

        val instance: RetrofitClient by lazy {
            RetrofitClient(ActivityUtil.application)
        }

        val gson: Gson by lazy {
            Gson()
        }

        fun <T> getBaseApi(cls: Class<T>?): T {
            return instance.retrofit.create(cls)
        }
    }

}
