/*
 * Reports a finished upload by handing the listener the download URL fixed at construction, not
 * one read from the response; the response only decides success or failure.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.entity.UploadEntity
import com.gallanor.log.LogUtils
import com.gallanor.network.base.Callback

class MiFdsUploadCallback(private val listener: CommonUploadFileListener?, private val downloadUrl: String) : Callback<UploadEntity>() {

    override fun onSuccess(uploadEntity: UploadEntity?) {
        // A null body counts as a failure with the message "response is null".
        if (uploadEntity == null) {
            listener?.onFailed("response is null")
            return
        }

        LogUtils.d("MiFdsUtil", "uploadFileRequest onSuccess: url = $downloadUrl")
        listener?.onSuccess(downloadUrl)
    }

    override fun onFailed(error: String) {
        listener?.onFailed(error)
    }

}
