/*
 * Manual download checks that send requests through HttpClient.download, each built from an
 * anonymous DownloadSetting. Its url() gives the source and its savePath() gives a target file in
 * the app's external cache directory. The variants differ only in the listener they pass: none, a
 * progress-only logger whose call is returned to the caller, or a logger for success, failure and
 * progress.
 */
package com.gallanor.htnetwork.utils.test

import com.gallanor.foundation.file.AppFilePath
import com.gallanor.foundation.getCurrentTime
import com.gallanor.log.LogUtils
import com.gallanor.network.HttpClient
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.setting.DownloadSetting
import okhttp3.Call
import java.io.File

object FileDownloadTest {
    /**
     * Log tag used by every LogUtils.d call in this object.
     */
    const val TAG = "FileDownlaodTest"
    private val testDownloadUrl =
        "https://files.example:443/dev/scan/jiyin_mini_app_qrcode.png?Signature=YOUR_SIGNATURE&Expires=1812337829&KSSAccessKeyId=YOUR_ACCESS_KEY_ID"

    fun testDownload() {
        // The file name comes from the millisecond clock, so calls made in different milliseconds
        // write to different files.
        val file = File(AppFilePath.getAppExternalCachePath(), "${System.currentTimeMillis()}.jpg")
        HttpClient.download(object: DownloadSetting() {
            override fun url(): String {
                return testDownloadUrl
            }

            override fun savePath(): String {
                return file.absolutePath
            }

        })
    }


    /**
     * Returns the Call? that HttpClient.download hands back, so the caller can cancel the
     * transfer; progress is only logged.
     */
    fun testDownloadWithCancel(): Call? {
        val file = File(AppFilePath.getAppExternalCachePath(), "${getCurrentTime()}.jpg")
        val downUrl = "https://downloads.example/Office_Tool_Plus/8.3.10.7/Office_Tool_with_runtime_v8.3.10.7.zip"
        return HttpClient.download(object: DownloadSetting() {
            override fun url(): String {
                return downUrl
            }

            override fun savePath(): String {
                return file.absolutePath
            }

        }, object: CommonFileListener {
            // Only onProgress is overridden, so CommonFileListener must give its other callbacks
            // default bodies for this object to compile.
            override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
                LogUtils.d(TAG, "progress:${progress}")
            }
        })
    }


    fun testDownloadWithListener() {
        val file = File(AppFilePath.getAppExternalCachePath(), "${System.currentTimeMillis()}.jpg")
        HttpClient.download(object: DownloadSetting() {
            override fun url(): String {
                return testDownloadUrl
            }

            override fun savePath(): String {
                return file.absolutePath
            }

        }, object: CommonFileListener {
            override fun onSuccess() {
                LogUtils.d(TAG, "testDownloadWithListener SUCCESS")
            }

            override fun onFailed() {
                LogUtils.d(TAG, "testDownloadWithListener FAILED")
            }

            override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
                LogUtils.d(TAG, "testDownloadWithListener progress:${progress}")
            }

        })
    }
}
