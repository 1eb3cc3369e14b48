/*
 * Forwards only the progress int of each upload progress event to the common listener, if one is
 * set.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.network.itf.UploadProgressListener

class MiFdsUploadProgressListener(private val listener: CommonUploadFileListener?) : UploadProgressListener {
    override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
        listener?.progress(progress)
    }
}
