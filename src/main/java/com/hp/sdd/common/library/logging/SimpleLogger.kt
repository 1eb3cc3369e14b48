/*
 * Appends text to a log file through a PrintWriter. Every print and println overload turns its
 * value into a string and ends up in write(CharArray, off, len). That method queues the write on
 * one shared single-thread dispatcher. Each queued write holds mLock while it gets or reopens the
 * writer through getFileWriter, writes, flushes and closes the writer if the logger is closed.
 * Builder works out the directory and file name before construction.
 */
package com.hp.sdd.common.library.logging

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleLogger (
    name:String,
    parentDir: File
) : LogTributary<PrintWriter>(name, parentDir) {

    /**
     * The PrintWriter wraps the append-mode stream that getFileWriter opens, so closing it also
     * closes the file.
     */
    override fun getFileIO(fileOutputStream: FileOutputStream): PrintWriter? {
        return PrintWriter(fileOutputStream)
    }

    fun print(value: Float) {
        this.write(value.toString())
    }

    fun println(value: Long) {
        this.print(value)
        this.println()
    }

    fun println(value: Float) {
        this.print(value)
        this.println()
    }

    fun println(value: Any) {
        this.print(value)
        this.println()
    }

    fun write(value: CharArray) {
        this.write(value, 0, value.size)
    }

    fun println(value: Boolean) {
        this.print(value)
        this.println()
    }

    fun write(value: String) {
        this.write(value, 0, value.length)
    }

    fun print(value: Boolean) {
        this.write(value.toString())
    }

    fun print(value: Char) {
        this.write(value.toString())
    }

    fun print(value: Long) {
        this.write(value.toString())
    }

    fun write(value: String, off: Int, len: Int) {
        val chars = CharArray(len)
        // Copies value[off, off + len) into chars from index 0; for example, "hello" with off 1
        // and len 3 gives "ell". Bounds outside the string throw.
        value.toCharArray(chars, 0, off, off + len)
        this.write(chars, 0, len)
    }

    fun println(value: Int) {
        this.print(value)
        this.println()
    }

    fun println(value: Char) {
        this.print(value)
        this.println()
    }

    fun print(value: Any?) {
        this.write(value.toString())
    }

    fun write(value: Char) {
        this.write(charArrayOf(value), 0, 1)
    }

    /**
     * Writes a bare '\n', not the platform line separator.
     */
    fun println() {
        this.write('\n')
    }

    fun println(value: Double) {
        this.print(value)
        this.println()
    }

    fun print(value: Int) {
        this.write(value.toString())
    }

    /**
     * Each write runs as its own coroutine on a single shared background thread, so writes
     * reach the file in the order they were made.
     */
    fun write(value: CharArray, off: Int, len: Int) {
        GlobalScope.launch(writeDispatcher, block = {
            withContext(writeDispatcher) {
                synchronized(mLock) {
                    val fileWriter = this@SimpleLogger.getFileWriter()
                    if (fileWriter != null) {
                        fileWriter.write(value, off, len)
                        fileWriter.flush()
                    }
                    // This check comes after the write, so a write queued before close() still
                    // reaches the file. After close, each later write reopens the file through
                    // getFileWriter and closes it again here.
                    if (mClosed) {
                            mFileOutput?.apply {
                                try {
                                    this.close()
                                } catch (e: Exception) {
                                }
                            }
                            mFileOutput = null
                    }
                }
            }
        })
    }

    fun print(value: Double) {
        this.write(value.toString())
    }

    private companion object {
        /**
         * A single thread serves every SimpleLogger, so writes from all loggers run in the order
         * they were submitted.
         */
        val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    class Builder(context:Context, name: String) : LogTributary.Builder<PrintWriter, SimpleLogger> (context, name) {

        override fun build(): SimpleLogger {

            val resolvedDirectory = SplunkProvider.getLoggingDirectory(mContext)
            // A blank name becomes a random UUID. For example, "net" with the default extension
            // becomes "net.txt".
            val resolvedFilename = (mName).let { if (it.isBlank()) UUID.randomUUID().toString() else it} + mFileExtension
            // With a blank relative path, files go straight into the resolved directory. The
            // directory is created on the first write by getFileWriter's mkdirs.
            val resolvedRelativePath = if (mRelativePath.isBlank()) resolvedDirectory else  File(resolvedDirectory, mRelativePath)

            return SimpleLogger(resolvedFilename, resolvedRelativePath)
        }
    }
}
