/*
 * Handles the result of compressing a single image. On success it stores the path on the activity
 * and starts the matching preview; on failure it only hides the loading indicator.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.log.LogUtils

/**
 * 单张图片压缩回调
 */
internal class CompressImageCallback constructor(
    private val activity: PrintPreviewActivity
) : BitmapUtils.CompressCallBack {

    override fun onSuccess(path: String) {
        LogUtils.d(activity.TAG, "compressImage success:$path")
        // The destination and compressed paths are set to the same compressed file.
        activity.destFilePath = path
        activity.compressFilePath = path
        // jobType 2 refreshes the ID-photo preview, and every other job type, including a null
        // entity, goes to the PDF preview.
        if (activity.entity?.jobType == 2) {
            activity.refreshIdImage(true)
        } else {
            activity.pdfPreview()
        }
    }

    override fun onFailed(errorCode: Int, msg: String) {
        activity.dismissLoading()
    }

}
