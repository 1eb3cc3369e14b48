/*
 * Wraps the KS3 endpoints: a blocking download URL lookup, a presigned upload URL fetched either
 * blocking or asynchronously, and an upload to a given URL. The blocking methods parse the JSON
 * themselves. The asynchronous ones leave parsing to the callback and store their Call, so
 * cancel() can stop the most recent one.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.foundation.other.JsonUtil
import com.gallanor.htnetwork.entity.DownloadUrl
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.htnetwork.entity.PreSignKS3
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.itf.UploadProgressListener
import com.gallanor.network.setting.UploadSetting
import okhttp3.Call

object KS3Util {
    private val TAG = "KS3Util"
    private var call: Call? = null

    /**
     * Runs on the calling thread and returns the url from the parsed result, or an empty string
     * when parsing gives nothing or the result or its url is missing.
     */
    fun getDownloadUrl(key: String, bucket_name: String): String {
        val downloadUrl =
            HttpClient.execute(Ks3DownloadUrlSetting(bucket_name,key))
        val entity: DownloadUrl? = JsonUtil.parseJson(
            downloadUrl,
            DownloadUrl::class.java
        )
        var ret: String = ""
        if (entity != null) {
            val url = entity.result?.url
            if (url != null){
                ret = url
            }
        }
        return ret
    }

    /**
     * Blocking variant: its request is never stored in call, so cancel() cannot reach it, and it
     * returns null when parsing fails or the body has no result.
     */
    fun getPreSignUrl(
        fileName: String,
        model: String,
        bucket_name: String
    ): PreSignKS3.Result? {
        val entityStr = HttpClient.execute(
            Ks3PreSignUrlSetting(
                "/v1/c/res/gen/ks3_upload_url/",
                bucket_name,
                model,
                fileName
            )
        )
        val entity: PreSignKS3? = JsonUtil.parseJson(
            entityStr,
            PreSignKS3::class.java
        )
        return entity?.result
    }

    fun getPreSignUrl(
        fileName: String,
        model: String,
        bucket_name: String,
        callback: Callback<PreSignKS3>
    ) {
        call = HttpClient.enqueue(
            Ks3PreSignUrlSetting2(
                "/v1/c/res/gen/ks3_upload_url/",
                bucket_name,
                model,
                fileName
            ), callback
        )
    }

    fun upload(url: String, path: String, listener: UploadProgressListener, callback: Callback<HtResponseEntity<Any>>) {
        val setting: UploadSetting = Ks3UploadSetting(path,url)
        call = HttpClient.upload(setting, listener, callback)

    }

    fun cancel() = call?.cancel()
}
