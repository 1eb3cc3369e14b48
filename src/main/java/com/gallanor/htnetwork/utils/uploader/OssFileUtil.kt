/*
 * Uploads a file to object storage in two stages. First, upload asks a signed backend endpoint for
 * temporary STS credentials, plus the bucket, object name and download URL to use for this file.
 * Then getOSS builds a client from those credentials, and upload2oss starts an asynchronous put.
 * The put reports progress, success with the download URL, or failure to the optional listener.
 * The most recently started put is kept in one shared field so cancel can stop it, and starting
 * another upload replaces it.
 */
package com.gallanor.htnetwork.utils.uploader

import android.annotation.SuppressLint
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.gallanor.foundation.app.getApplication
import com.gallanor.foundation.file.FileUtils
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.PreSignOSS
import com.gallanor.htnetwork.setting.SignatureHttpSetting
import com.gallanor.log.LogUtils
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import java.io.File

@Deprecated(message = "后端不建议使用")
object OssFileUtil {

    /**
     * Volatile so that a task assigned on a callback thread is seen by a cancel call made from
     * another thread.
     */
    @Volatile
    private var task: OSSAsyncTask<*>? = null

    fun getOSS(token: PreSignOSS.Result?): OSS? {
        if (token == null) return null

        val configuration = ClientConfiguration().apply {
                // Values are in milliseconds, so 15 * 1000 gives 15 seconds each for connecting
                // and for socket reads.
                connectionTimeout = 15 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }

        // Turns off the SDK's own logging every time a client is built.
        OSSLog.disableLog()

        val credentialProvider = OSSStsTokenCredentialProvider(token.AccessKeyId, token.AccessKeySecret,
            token.SecurityToken)

        return OSSClient(
            getApplication(),
            "https://oss-cn-hangzhou.aliyuncs.com",
            credentialProvider,
            configuration
        )
    }

    @SuppressLint("LogNotTimber")
    fun upload2oss(oss: OSS?, token: PreSignOSS.Result?, file: File, listener: CommonUploadFileListener? = null) {

        // With no client or token the method returns early, and the listener gets no callback at
        // all.
        if (oss == null || token == null) return

        val request = PutObjectRequest(token.BucketName, token.ObjectName, file.absolutePath)
        request.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                var progress = (currentSize.toDouble() / totalSize.toDouble() * 100).toInt()
                progress = if (progress < 0) 0 else progress
                progress = if (progress > 100) 100 else progress

                listener?.progress(progress)
            }

        // The handle is kept so that cancel can abort this put; a later upload overwrites it.
        task = oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult?> {
            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                clientExcepion?.printStackTrace()

                serviceException?.apply {
                    LogUtils.e("ErrorCode", errorCode)
                    LogUtils.e("RequestId", requestId)
                    LogUtils.e("HostId", hostId)
                    LogUtils.e("RawMessage", rawMessage)
                }

                listener?.onFailed("oss上传失败")
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                LogUtils.d("PutObject", "UploadSuccess")

                // The URL comes from the token fetched earlier, not from the put result.
                listener?.onSuccess(token.DownloadUrl)
            }
        })
    }

    fun upload(file: File, userid: String = "", model: String = "fennel", useto: String = "", listener: CommonUploadFileListener? = null) {
        HttpClient.enqueue(object : SignatureHttpSetting() {
            override fun queryParameter(): MutableMap<String, Any> =
                super.queryParameter().apply {
                    put("file_name", file.name)
                    // The whole file is hashed each time the query parameters are built.
                    put("sha1", FileUtils.fileToSHA1(file.absolutePath))
                    put("model", model)
                    put("uid", userid)
                    put("useto", useto)
                    // This equals five 365-day years in seconds: 157,680,000.
                    put("expires", 60L * 60 * 24 * 365 * 5)
            }

            override fun address(): String = "/v1/c/res/oss/sts_token/"

            override fun method(): String = "GET"
        }, object : Callback<PreSignOSS>() {

            override fun onSuccess(retEntity: PreSignOSS?) {

                // result may be null here. The listener is then told that getting the token failed.
                retEntity?.result.run {
                    if (this == null) {
                        listener?.onFailed("获取token失败")
                        return@run
                    }
                    // The same result supplies both the credentials for the client and the bucket
                    // and object name for the put.
                    upload2oss(getOSS(this), this, file, listener)
                }
            }

            // The transport's message is dropped, and the listener gets the same fixed text as for
            // a missing token.
            override fun onFailed(message: String?) {
                listener?.onFailed("获取token失败")
            }
        })
    }

    /**
     * Only the last stored put is cancelled; if no upload has started, this does nothing and
     * yields null.
     */
    fun cancel() = task?.cancel()
}
