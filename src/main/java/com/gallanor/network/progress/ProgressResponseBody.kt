/*
 * Wraps a ResponseBody so reads from it are counted and reported to a CommonFileListener, with
 * length and media type taken from the wrapped body. source() wraps the underlying source once in
 * a counting ForwardingSource and returns the same buffered source on later calls, so all reads
 * share one running total.
 */
package com.gallanor.network.progress

import com.gallanor.network.itf.CommonFileListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import java.io.IOException

/**
 * okhttp封装下载进度
 */
class ProgressResponseBody(val responseBody: ResponseBody, val progressListener: CommonFileListener?) :
    ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    /**
     * 把原始的ResponseBody交给ProgressResponseBody去里面进行包装一下，同样的还是给OkHttp，这样子就转了一圈，我们就有机会去统计了进度了。
     */
    override fun source(): BufferedSource {
        // The wrapped body's source is fetched on every call, but only the result of the first
        // call is wrapped and used.
        val source = responseBody.source()
        if (bufferedSource == null) {
            bufferedSource = source(source).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {

        return object : ForwardingSource(source) {
            //当前读取字节数
            private var totalBytesRead = 0L
            private var mTotalLength: Long = 0
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {

                if (mTotalLength == 0L) {
                    //获取contentLength的方法很简单，直接调用源ResponseBody的contentLength就是了
                    mTotalLength = contentLength()
                }

                // End of stream returns -1, which adds nothing to the total but still triggers a
                // progress report before -1 is passed back.
                val bytesRead = super.read(sink, byteCount)
                //叠加已下载的字节数
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0

                //进度回调
                if (progressListener != null) {
                    // For example, 512 of 1024 bytes gives 50. An unknown length of -1 makes the
                    // ratio negative, so 0 is reported.
                    var progress = (totalBytesRead.toDouble() / mTotalLength * 100).toInt()
                    if (progress > 100) progress = 100
                    if (progress < 0) progress = 0
                    progressListener.onProgress(totalBytesRead, mTotalLength, progress)
                }

                return bytesRead
            }
        }
    }

    override fun contentLength(): Long {
        //返回源ResponseBody的contentLength
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        //返回源ResponseBody的contentType
        return responseBody.contentType()
    }
}
