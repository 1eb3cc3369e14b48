/*
 * Starts the two network steps of this upload flow: an asynchronous request for a presigned URL,
 * and an upload of a local file to a URL the caller passes in. The upload's progress and result
 * reach one common listener. Both methods store their Call in one shared field, so cancel() stops
 * only the request started last.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.htnetwork.entity.PresignedUrlEntity
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.setting.UploadSetting
import okhttp3.Call

object FdsUtil {

    private const val TAG = "FdsUtil"

    private const val FdsUrlFormat = "https://cnbj2.fds.api.xiaomi.com/%s/%s?GalaxyAccessKeyId=%s&Expires=%s&Signature=%s"

    /**
     * Volatile so a cancel() on another thread sees the latest Call; each new request overwrites
     * the previous one, which can then no longer be cancelled from here.
     */
    @Volatile
    private var call: Call? = null

    fun getPreSignedUrl(fileName: String, sha1: String, model:String,
                        uid:String, use2:String,
                        callback: Callback<HtResponseEntity<PresignedUrlEntity>>) {
        call = HttpClient.enqueue(
            FdsPreSignedUrlSetting(fileName, sha1, model, uid, use2),
            callback
        )
    }

    fun upload(filePath: String, url: String,
               listener: CommonUploadFileListener?) {
        val setting: UploadSetting = FdsUploadSetting(filePath, url)
        call = HttpClient.upload(setting, FdsUploadProgressListener(listener), FdsUploadCallback(listener))
    }

    fun cancel() {
        call?.cancel()
    }

}
