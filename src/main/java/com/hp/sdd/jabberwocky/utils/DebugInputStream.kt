/*
 * Wraps a response body stream, copying each byte read into a memory buffer; close stores those
 * bytes as a string in the container's payload, then closes the body. With no body stream, reads,
 * available, reset and close throw IOException.
 */
package com.hp.sdd.jabberwocky.utils

import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class DebugInputStream(private val httpRequest: OkHttpRequestResponseContainer?) : InputStream() {
    private val inputStream: InputStream?
    private var debugBuffer: ByteArrayOutputStream = ByteArrayOutputStream()

    init {
        inputStream = httpRequest?.response?.body?.byteStream()
    }

    override fun read(): Int {
        inputStream?.let {
            val c = it.read()
            // End of stream (-1) is never copied.
            if (c >= 0) debugBuffer.write(c)
            return c
        } ?: throw IOException()
    }

    override fun available(): Int {
        return inputStream?.available() ?: throw IOException()
    }

    override fun close() {
        inputStream?.let {
            debugBuffer.close()
            // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable here.
            httpRequest?.payload = debugBuffer.toString()
            it.close()
        } ?: throw IOException()
    }

    override fun mark(readlimit: Int) {
        inputStream?.mark(readlimit)
    }

    override fun reset() {
        inputStream?.reset() ?: throw IOException()
    }

    override fun markSupported(): Boolean {
        return inputStream?.markSupported() ?: false
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        inputStream?.let {
            val count = it.read(buffer, offset, length)
            // Copies only the count bytes actually read, not the requested length.
            if (count >= 0) debugBuffer.write(buffer, offset, count)
            return count
        } ?: throw IOException()
    }
}
