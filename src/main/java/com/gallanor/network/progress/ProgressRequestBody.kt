/*
 * Wraps a RequestBody so that bytes written during an upload are counted and reported to an
 * UploadProgressListener, while length and media type come straight from the wrapped body. writeTo
 * wraps the destination in a counting ForwardingSink built by sink(), buffers it, writes the body
 * through it and flushes so the counted bytes reach the real sink. The wrapper and the sink it
 * wraps are kept in fields, so repeated writes to the same sink share one counter.
 */
package com.gallanor.network.progress

import com.gallanor.log.LogUtils
import com.gallanor.network.itf.UploadProgressListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink
import java.io.IOException

/**
 * 封装上传进度
 */
class ProgressRequestBody(
    val mRequestBody: RequestBody,
    val progressListener: UploadProgressListener?
) : RequestBody() {

    private val TAG = ProgressRequestBody::class.java.simpleName
    var mCurrentLength: Long = 0
    var bufferedSink: BufferedSink? = null
    private var wrappedSink: BufferedSink? = null

    override fun contentLength(): Long {
        return mRequestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return mRequestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Any exception while writing is logged and rethrown. Buffer sinks and the Android
        // Studio profiler's tracker get the raw body, so no progress is reported for those writes.
        try {
            //使用包装的Sink去监听写入的字节
            if (sink !is Buffer && !sink.toString()
                    .contains("com.android.tools.profiler.support.network.HttpTracker\$OutputStreamTracker")
            ) {
                // The counting wrapper is built on the first real write to a sink and reused by
                // later calls on that same sink.
                if (bufferedSink == null || wrappedSink !== sink) {
                    bufferedSink = sink(sink).buffer()
                    wrappedSink = sink
                }
                // If either side is already closed, the wrapper is closed and dropped and nothing
                // is written; the next call builds a fresh wrapper whose count starts at zero.
                if (bufferedSink == null || !bufferedSink!!.isOpen || !sink.isOpen) {
                    bufferedSink?.close()
                    bufferedSink = null
                    return
                }
                mRequestBody.writeTo(bufferedSink!!)
                //刷新
                bufferedSink?.flush()
            } else {
                mRequestBody.writeTo(sink)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "write error -- $e")
            throw e
        }
    }

    /**
     * 改写这个方法，实现封装上传进度的功能
     */
    private fun sink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            //总共写入的字节数

            private var mCurrentLength: Long = 0
            private var mTotalLength: Long = 0
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)

                if (mTotalLength == 0L) {
                    // The total is read lazily on the first write. An unknown length of -1 stays
                    // fixed, while 0 is read again on every write.
                    mTotalLength = contentLength()
                }
                mCurrentLength += byteCount

                if (progressListener != null) {
                    // For example, 500 of 2000 bytes gives 25. A total of -1 gives a negative
                    // value that is clamped to 0. A nonzero count over a zero total divides to
                    // infinity and is clamped to 100.
                    var progress = (mCurrentLength.toDouble() / mTotalLength * 100).toInt()
                    if (progress > 100) progress = 100
                    if (progress < 0) progress = 0
                    progressListener.onProgress(mCurrentLength, mTotalLength, progress)
                }
            }
        }
    }

}
