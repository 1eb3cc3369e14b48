package com.hp.sdd.common.library.logging

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Specialty logging utility to optimize logging of binary type data into
 * a raw binary file. No other formatting is used on the data (i.e. byte representations).
 *
 */
class BinaryLogger(name: String, parentDir: File) : LogTributary<FileOutputStream>(name, parentDir) {
    /**
     * Write a byte array to the logging file.
     *
     * @param bytes the byte array to write.
     */
    fun write(bytes: ByteArray) {
        write(bytes, 0, bytes.size)
    }

    /**
     * Write the contents of the byte buffer into the current file.
     *
     * @param bytes  the byte buffer
     * @param offset the offset
     * @param length the number of bytes to write
     */
    fun write(bytes: ByteArray, offset: Int, length: Int) {
        // Each call runs in its own coroutine, so the caller must not change the array afterwards,
        // and separate calls are not ordered by call time.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The lock keeps writes from interleaving and makes the closed check see a
                // consistent state.
                synchronized(mLock) {
                    getFileWriter()?.also {
                        it.write(bytes, offset, length)
                        it.flush()
                    }
                    // After close, the stream is released here, after the pending bytes are
                    // written; close errors are ignored.
                    if (mClosed) {
                        mFileOutput?.runCatching {
                            close()
                        }
                        mFileOutput = null
                    }
                }
            }
        }
    }

    override fun getFileIO(fileOutputStream: FileOutputStream): FileOutputStream? = fileOutputStream

    /**
     * The main class for building a [BinaryLogger].
     *
     * @param context the application context
     * @param name    the name of the file used for logging
     */
    class Builder(context: Context, name: String) : LogTributary.Builder<FileOutputStream, BinaryLogger>(context, name) {
        /**
         * Build the Binary Logger.
         *
         * Basic type definitions:
         *
         * [mContext] the application context
         *
         * [mName] the name used when creating the log file
         *
         * mRelativePath the path relative to the logging directory
         * Note: this is NOT the full path
         */
        override fun build(): BinaryLogger {
            val root = SplunkProvider.getLoggingDirectory(mContext)
            // A blank name gets a random UUID, so unnamed loggers never share a file.
            val filename = (if (mName.isBlank()) UUID.randomUUID().toString() else mName) + mFileExtension
            // A blank relative path writes straight into the logging root.
            val dir = if (mRelativePath.isBlank()) root else File(root, mRelativePath)
            return BinaryLogger(filename, dir)
        }
    }
}
