package com.hp.sdd.common.library.logging

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process
import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.hp.sdd.common.library.logging.StandardLogTributary.Builder.Companion.PLACEHOLDER_CALLER
import com.hp.sdd.common.library.logging.StandardLogTributary.Builder.Companion.PLACEHOLDER_LOG_LEVEL
import com.hp.sdd.common.library.logging.StandardLogTributary.Builder.Companion.PLACEHOLDER_PROCESS_ID
import com.hp.sdd.common.library.logging.StandardLogTributary.Builder.Companion.PLACEHOLDER_THREAD_ID
import com.hp.sdd.common.library.logging.StandardLogTributary.Builder.Companion.PLACEHOLDER_TIMESTAMP
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A simple, opinionated [LogTributary] implementation that writes to a simple text file. Configurable
 * placeholders/entries in the appended log header include:
 *
 * * Timestamp (%TIMESTAMP%)
 * * Process ID (%PID%)
 * * Thread ID (%TID%)
 * * Log level (%LOGLEVEL%)
 * * The target calling log (%CALLER%)
 *
 * These entries, along with any custom text, are included only in the reported log message for
 * disk-based traces, regardless of whether Timber logging is enabled or not.
 *
 * @see LogTributary
 */
class StandardLogTributary(
    name: String,
    parentDir: File,
    private val mTimberPassthru: Boolean,
    private val mLogHeader: String,
    private val mTimestampFormat: SimpleDateFormat
) : LogTributary<PrintWriter>(name, parentDir),
    FjordLogIFc {

    @SuppressLint("TimberMissingStringLiteral")
    override fun log(
        priority: Int,
        tag: String?,
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        // Pid and tid are taken on the calling thread. Read inside the coroutine, tid would be a
        // worker thread's.
        val pid: Int = Process.myPid()
        val tid: Int = Process.myTid()
        // stack[0] is this method, because the Throwable is created here. stack[1] is its direct
        // caller.
        val stack = Throwable().stackTrace

        val callerList = mutableListOf<StackTraceElement>()
        // Counts how often the caller's frame (same class, method, file and line) appears. The
        // count is at least 1, since stack[1] matches itself.
        for (element in stack) {
            if (element == stack[1]) {
                callerList.add(element)
            }
        }
        if (callerList.size > 1) {
            // the calling frame repeats (recursive logging), skip it
            return
        }

        // Without a tag, the header and the Timber tag use "Class/method#line" of the corrected
        // frame.
        val caller = if (tag == null) {
            val element = getCorrectedStackElement(stack)
            "${element.className}/${element.methodName}#${element.lineNumber}"
        } else {
            tag
        }
        // String.format is applied only when args exist, so a message with a literal '%' and no
        // args is written unchanged.
        val formattedMessage = when {
            message == null -> null
            args.isEmpty() -> message
            else -> formatMessage(message, args)
        }

        // A null message without a throwable sends nothing to Timber.
        if (mTimberPassthru) {
            if (throwable != null) {
                if (formattedMessage != null) {
                    Timber.tag(caller).log(priority, throwable, formattedMessage)
                } else {
                    Timber.tag(caller).log(priority, throwable)
                }
            } else {
                if (formattedMessage != null) {
                    Timber.tag(caller).log(priority, formattedMessage)
                }
            }
        }
        // For the disk based log, we enqueue this work on Dispatchers.IO to avoid blocking caller
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Any priority outside the six Log levels is written as "D".
                val levelString = when (priority) {
                    VERBOSE -> "V"
                    DEBUG -> "D"
                    INFO -> "I"
                    WARN -> "W"
                    ERROR -> "E"
                    ASSERT -> "A"
                    else -> "D"
                }
                val nowString = synchronized(mTimestampFormat) { mTimestampFormat.format(Date(System.currentTimeMillis())) }
                // Pid and tid are padded to width 5, e.g. pid 1234 becomes " 1234" and tid 56
                // becomes "   56". The caller is replaced last, so placeholder-like text inside a
                // tag stays literal.
                val logHeaderString = mLogHeader
                    .replace(PLACEHOLDER_TIMESTAMP, nowString)
                    .replace(PLACEHOLDER_PROCESS_ID, String.format("%5d", pid))
                    .replace(PLACEHOLDER_THREAD_ID, String.format("%5d", tid))
                    .replace(PLACEHOLDER_LOG_LEVEL, levelString)
                    .replace(PLACEHOLDER_CALLER, caller)

                // Writing and closing share mLock. Once mClosed is set, this pending entry is
                // still written, then the stream is closed and cleared.
                synchronized(mLock) {
                    getFileWriter()?.let { writer ->
                        throwable?.let { throwable.printStackTrace(writer) }

                        // A throwable without a message is written as a bare stack trace, with no
                        // header.
                        if (formattedMessage != null) {
                            writer.print(logHeaderString)
                            writer.println(formattedMessage)
                        }
                        // Flushing after each entry keeps the file current if the process dies.
                        writer.flush()
                    }
                    if (mClosed) {
                        try {
                            mFileOutput?.close()
                        } catch (e: Exception) {
                        }
                        mFileOutput = null
                    }
                }
            }
        }
    }

    /**
     * Formats with the default locale, unlike the timestamp.
     */
    private fun formatMessage(message: String, args: Array<out Any?>): String = message.format(*args)

    override fun getFileIO(fileOutputStream: FileOutputStream): PrintWriter? =
        PrintWriter(fileOutputStream)

    /** The Builder for StandardLogTributary */
    class Builder(context: Context, name: String) :
        LogTributary.Builder<PrintWriter, StandardLogTributary>(context, name) {

        companion object {
            const val DEFAULT_LOG_HEADER = "%TIMESTAMP% %PID% %TID% %LOGLEVEL% %CALLER%: "
            const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd kk:mm:ss.SSS"
            const val DEFAULT_TIMBER_PASSTHRU_ENABLED = true

            const val PLACEHOLDER_TIMESTAMP = "%TIMESTAMP%"
            const val PLACEHOLDER_PROCESS_ID = "%PID%"
            const val PLACEHOLDER_THREAD_ID = "%TID%"
            const val PLACEHOLDER_LOG_LEVEL = "%LOGLEVEL%"
            const val PLACEHOLDER_CALLER = "%CALLER%"
        }

        private var mTimberPassthruEnabled: Boolean = DEFAULT_TIMBER_PASSTHRU_ENABLED
        private var mLogHeader: String = DEFAULT_LOG_HEADER
        private var mTimestampFormat: String = DEFAULT_DATE_FORMAT

        /** Configure the presence of only the custom text that preceeds any text/messages/throwables reported. */
        fun setLogHeader(format: String?): Builder {
            // A null header becomes empty, so lines hold only the message.
            mLogHeader = format ?: ""
            return this
        }

        /** Configure whether values reported should be sent through to Timber logging before they are written to file */
        fun setTimberPassthruEnabled(passThruEnabled: Boolean): Builder {
            mTimberPassthruEnabled = passThruEnabled
            return this
        }

        /** Configure the format of the timestamp that can replace the %TIMESTAMP% placeholder on log messages */
        fun setTimestampFormat(format: String): Builder {
            mTimestampFormat = format
            return this
        }

        /** Concrete implementation of the builder method */
        override fun build(): StandardLogTributary {
            val outDir = SplunkProvider.getLoggingDirectory(mContext)
            // A blank name gets a random UUID, so unnamed tributaries never share a file.
            val logName =
                if (mName.isBlank()) "${UUID.randomUUID()}$mFileExtension" else "$mName$mFileExtension"

            // A blank relative path puts the file directly in the logging directory.
            val dir = if (mRelativePath.isBlank()) outDir else File(outDir, mRelativePath)
            return StandardLogTributary(
                logName,
                dir,
                mTimberPassthruEnabled,
                mLogHeader,
                SimpleDateFormat(mTimestampFormat, Locale.ROOT)
            )
        }
    }
}
