/*
 * Turns a finished upload into a signed download URL for the caller's listener, or passes failures
 * through unchanged; with a null listener both outcomes are dropped.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.UploadEntity
import com.gallanor.log.LogUtils
import com.gallanor.network.base.Callback

class FdsUploadCallback(private val listener: CommonUploadFileListener?) :
    Callback<UploadEntity>() {

    override fun onSuccess(uploadEntity: UploadEntity?) {
        // A success with no body is reported as a failure, so the listener never gets a URL built
        // from missing fields.
        if (uploadEntity == null) {
            listener?.onFailed("response is null")
            return
        }

        // Builds the download URL of the uploaded object from the signed upload response
        val url = String.format(
            "https://cnbj2.fds.api.xiaomi.com/%s/%s?GalaxyAccessKeyId=%s&Expires=%s&Signature=%s",
            uploadEntity.bucketName, uploadEntity.objectName,
            uploadEntity.accessKeyId, uploadEntity.expires, uploadEntity.signature
        )

        LogUtils.d("FdsUtil", "uploadFileRequest onSuccess: url = $url")
        listener?.onSuccess(url)
    }

    override fun onFailed(error: String) {
        listener?.onFailed(error)
    }

}
