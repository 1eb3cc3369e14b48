/*
 * Download callbacks with empty defaults, so implementers override only the events they need.
 */
package com.gallanor.network.itf

/**
 * 通用文件下载监听
 */
interface CommonFileListener {

    fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {}

    fun onSuccess() { }

    fun onFailed() { }
}
