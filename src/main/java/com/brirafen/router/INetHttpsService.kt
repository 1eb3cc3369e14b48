/*
 * Declares a service supplying an OkHttpClient for image requests, looked up by the route path
 * constant.
 */
package com.brirafen.router

import okhttp3.OkHttpClient

/**
 * 描述:网络请求服务
 */
interface INetHttpsService {
    /**
     * 获取图片的OKHTTP
     */
    fun getImageOkhttp(): OkHttpClient
    companion object{
        const val NET_OK_HTTPS_SERVICE = "/netWork/netWorkService"
    }
}
