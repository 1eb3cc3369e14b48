/*
 * Receives bytes written, total length and a 0 to 100 percentage during uploads; empty by default.
 */
package com.gallanor.network.itf

/**
 * 上传文件监听
 */
interface UploadProgressListener {
    fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {}
}
