/*
 * Requests a presigned URL for a file under a time-based name, then uploads a local file to a URL
 * the caller passes in. Progress and the caller-supplied download URL reach one listener. Both
 * calls store their Call in a shared volatile field, so cancel() stops only the latest one.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.foundation.file.FileUtils
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.htnetwork.entity.PresignedUrlEntity
import com.gallanor.network.HttpClient
import com.gallanor.network.base.Callback
import com.gallanor.network.setting.UploadSetting
import okhttp3.Call

object MiFdsUtil {

    private const val TAG = "MiFdsUtil"

    @Volatile
    private var call: Call? = null

    fun getPreSignedUrl(fileName: String, sha1: String,use2:String,expiration:Long,
                        callback: Callback<HtResponseEntity<PresignedUrlEntity>>) {

        // the uploaded object is named by the current time plus the file's extension
        val type = FileUtils.getFileExtension(fileName);
        // For photo.jpg, if the extension call returns jpg and the clock reads 1234567890123, the
        // object is requested as 1234567890123.jpg; the original base name is never sent.
        val name = "${System.currentTimeMillis()}.$type";

        call = HttpClient.enqueue(
                MiFdsPreSignedUrlSetting(name, sha1, use2, expiration),
                callback
        )
    }

    fun upload(filePath: String, url: String, downloadUrl:String,
               listener: CommonUploadFileListener?) {
        val setting: UploadSetting = MiFdsUploadSetting(filePath, url)
        call = HttpClient.upload(setting, MiFdsUploadProgressListener(listener), MiFdsUploadCallback(listener,downloadUrl))
    }

    fun cancel() {
        call?.cancel()
    }

}
