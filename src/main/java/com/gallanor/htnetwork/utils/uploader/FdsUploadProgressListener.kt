/*
 * Adapts upload progress events to the common listener, forwarding only the progress int and
 * dropping the byte counts; nothing happens when the listener is null.
 */
package com.gallanor.htnetwork.utils.uploader

import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.network.itf.UploadProgressListener

class FdsUploadProgressListener(private val listener: CommonUploadFileListener?) :
    UploadProgressListener {

    override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
        if (listener != null) {
            listener.progress(progress)
        }
    }
}
