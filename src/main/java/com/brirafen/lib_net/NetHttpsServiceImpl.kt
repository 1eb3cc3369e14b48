/*
 * Implements the router's network service: construction initialises the OkHttpClientHelper
 * instance with the app, and each image request builds a fresh client from its builder.
 */
package com.brirafen.lib_net

import com.brirafen.lib_net.net.OkHttpClientHelper
import com.brirafen.router.INetHttpsService
import com.brirafen.tools.app.AppUtil
import okhttp3.OkHttpClient

class NetHttpsServiceImpl : INetHttpsService {

    init {
        OkHttpClientHelper.getInstance().init(AppUtil.app)
    }

    override fun getImageOkhttp(): OkHttpClient {
        return OkHttpClientHelper.getInstance().loadImageOkHttpBuilder().build()
    }
}
