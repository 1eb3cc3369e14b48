/*
 * Handles the compression result for one image in a batch. Each instance is bound to one list
 * index, and both outcomes bump a counter on the activity and then let it check whether the batch
 * is done.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.log.LogUtils

internal class CompressImageListCallback(
    private val activity: PrintPreviewActivity,
    private val index: Int
) : BitmapUtils.CompressCallBack {
    override fun onSuccess(path: String?) {
        LogUtils.d(activity.TAG, "第${index}个图片压缩成功 path = ${path}")
        // A null path keeps the original entry at this index; imageList must be non-null here or
        // the !! throws.
        path?.let {
            activity.imageList!!.set(index, it)
        }
        activity.apply {
            compressSucessCount += 1
            checkCompressResult()
        }
    }

    override fun onFailed(errorCode: Int, msg: String?) {
        activity.apply {
            // Failures are only counted, so checkCompressResult sees both the success and failure
            // counts.
            compressFailedCount += 1
            checkCompressResult()
        }
    }

}
