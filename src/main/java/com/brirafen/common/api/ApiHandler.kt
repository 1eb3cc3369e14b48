/*
 * Hands out Retrofit service instances from RetrofitClient. Each read of baseApi requests
 * GenericApi through getBaseApi again.
 */
package com.brirafen.common.api

import com.brirafen.lib_net.net.RetrofitClient

object ApiHandler {
    @JvmStatic
    fun <T> getBaseApi(cls: Class<T>): T = RetrofitClient.getBaseApi(cls)

    @JvmStatic
    val baseApi: GenericApi
        get() = getBaseApi(GenericApi::class.java)

}
