/*
 * Wraps HttpClient's file download and upload, keeping the Call that each one returns in a field
 * so that cancel can abort the transfer. Each start replaces that field, so cancel only reaches
 * the most recent transfer. Both starters return this, so a caller can keep the instance and
 * cancel it later.
 */
package com.gallanor.htnetwork.utils

import com.gallanor.log.LogUtils
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.itf.UploadProgressListener
import com.gallanor.network.setting.DownloadSetting
import com.gallanor.network.setting.UploadSetting
import okhttp3.Call

class NetFileUtil {

    private val TAG = "NetFileUtil"

    /**
     * Null until the first transfer starts; overwritten by each download or upload.
     */
    private var call: Call? = null

    /*
    * 下载文件
    * */
    fun downloadFile(
        url: String,
        path: String,
        listener: CommonFileListener? = null
    ): NetFileUtil {
        call = HttpClient.download(
            object : DownloadSetting() {
                override fun savePath(): String {
                    return path
                }

                override fun url(): String {
                    return url
                }
            },
            listener
        )
        return this
    }

    fun cancel() {
        // Does nothing when no transfer has been started yet.
        call?.let {
            it.cancel()
        }
    }

    /*
    *  上传文件
    * */
    fun uploadFile(
        url: String,
        path: String,
        listener: UploadProgressListener? = null,
        callback: Callback<*>? = null
    ): NetFileUtil {
        val uploadCb = object : Callback<Any>() {
            override fun onFailed(msg: String?) {
                LogUtils.d(TAG, "uploadFile onFailed")
            }

            override fun onSuccess(successTip: Any?) {
                LogUtils.d(TAG, "uploadFile onSuccess")
            }
        }
        // When the caller gives no callback, the one above is used, and it only logs success or
        // failure.
        call = HttpClient.upload(
            object : UploadSetting() {
                override fun url(): String {
                    return url
                }

                override fun filePath(): String {
                    return path
                }
            }, listener, callback ?: uploadCb
        )
        return this
    }
}
