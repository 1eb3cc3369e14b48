package com.hp.sdd.common.library.logging

import android.content.Context
import androidx.annotation.CallSuper
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ** Implementation Notes: **
 * Your companding class should not resolve the value of the tributary  directly but should instead create a builder
 * that has all the settable code.
 * In your companding class, create a private abstract class Builder, that handles all the basics. Extend the builder
 * by adding settable properties needed for the Subclass.
 *
 * Your companding class should NOT resolve any of the Directories to use for logging, that should be handled through
 * the accepted values in the builder, so a client can change it.
 */
abstract class LogTributary<LOS:Closeable>(
    protected val mName: String,
    protected val mParentDir: File
)
        : AutoCloseable {

    var mClosed: Boolean = false
        protected set
    protected var mFileOutput:LOS? = null
    protected var mLogFile: File
    val mLock = Object()

    init {
        // The age check in generateLogFile reads mLogFile.name, which is not assigned yet during
        // construction, so the first call must skip it.
        mLogFile = generateLogFile(true)
    }

    protected fun generateLogFile(skipAgeCheck:Boolean = false): File {
        if (! skipAgeCheck) {
            val timeFromExistingFilename = try {
                synchronized(SplunkProvider.FILENAME_DATE_FORMAT) {
                    SplunkProvider.FILENAME_DATE_FORMAT.parse(
                        mLogFile.name.substring(
                            0,
                            SplunkProvider.FILENAME_DATE_FORMAT.toPattern().length
                        )
                    ) as Date
                }
            } catch (e: Exception) {
                // A name that is too short or does not start with a date in FILENAME_DATE_FORMAT
                // gives null, which is then treated as the epoch.
                null
            }

            // The cutoff is five minutes before now; with now at 12:00 it is 11:55.
            val oldestAllowedTimestamp = Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5))

            if ((timeFromExistingFilename?: Date(0)).after(oldestAllowedTimestamp)) {
                return mLogFile
            }
        }

        // The file always lives directly in mParentDir, named by SplunkProvider from mName.
        return File(mParentDir, SplunkProvider.getLoggingFilename(mName))
    }

    fun getFileWriter(): LOS? {

        synchronized(mLock) { // just in case someone deleted our output
            // The file may have been deleted while the stream was open, so the stale stream is
            // dropped and a new file is opened below.
            if (!mLogFile.exists()) {
                try {
                    mFileOutput?.close()
                } catch (e: Exception) {
                }

                mFileOutput = null
            }
            if (mFileOutput != null) {
                return mFileOutput
            } else {
                mLogFile = generateLogFile()
                // Creates missing directories so FileOutputStream can create the file; a relative
                // path may have no parent.
                mLogFile.parentFile?.also {
                    it.mkdirs()
                }

                try {
                    // Append mode keeps earlier entries when the stream is reopened. If opening
                    // fails, mFileOutput stays null and callers get null.
                    mFileOutput = getFileIO(FileOutputStream(mLogFile, true))
                } catch (e:Exception) {
                    null
                }

                return mFileOutput
            }
        }
    }

    @CallSuper
    override fun close() {

        // mark closed and close the file output on the IO dispatcher
        GlobalScope.launch(block = {
            withContext(Dispatchers.IO) {
                synchronized(mLock) {
                    mClosed = true
                    try {
                        // Runs under mLock before the stream is closed, while mFileOutput is still
                        // usable.
                        fileIOClosing() // Let the Sub-Classes do what they need to do

                        mFileOutput?.close()
                    } catch (ioe:IOException) {
                    }
                    mFileOutput = null
                }
            }
        })
    }

    @Throws(IOException::class)
    protected open fun fileIOClosing() {}

    /**
     * Returning null here makes getFileWriter return null, and nothing is written.
     */
    @Throws(IOException::class)
    protected abstract fun getFileIO(fileOutputStream: FileOutputStream):LOS?

    /**
     * ** Implementation Notes: **
     * Your companding class should not resolve the value of the tributary  directly but should instead create a builder
     * that has all the settable code.
     * In your companding class, create a private abstract class Builder, that handles all the basics. Extend the builder
     * by adding settable properties needed for the Subclass.
     */
    abstract class Builder<LOS:Closeable, LTC:LogTributary<LOS>> (protected val mContext: Context, protected val mName:String) {
        // A blank relative path makes the builder use the logging directory itself.
        protected var mRelativePath:String = DEFAULT_RELATIVE_PATH
            protected set
        protected var mFileExtension:String = DEFAULT_FILE_EXTENSION
            protected set

        fun setFileExtension(extension:String):Builder<LOS, LTC> {
            mFileExtension = extension
            return this
        }

        fun setLogRelativePath(relativePath:String):Builder<LOS, LTC> {
            mRelativePath = relativePath
            return this
        }

        abstract fun build():LTC

        companion object {
            const val DEFAULT_RELATIVE_PATH = ""
            const val DEFAULT_FILE_EXTENSION = ".txt"
        }
    }
}
