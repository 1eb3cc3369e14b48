package com.hp.sdd.common.library.logging

import android.content.Context
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.hp.sdd.common.library.InitContentProvider
import com.hp.sdd.common.library.widget.FnContextWrapper
import com.hp.sdd.library.skellington.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import timber.log.Timber

/**
 * An implementation of [android.content.ContentProvider] for performing initialization
 * purposes with the regard to the [Timber] logging library. If declared in the manifest,
 * it is created at startup time _before_ [android.app.Application.onCreate].
 *
 * @see InitContentProvider
 */
class SplunkProvider : InitContentProvider() {

    /**
     * Runs before Application.onCreate. Context may be null here, so cleanup scheduling is
     * skipped, but a tree is still planted.
     */
    override fun onCreate(): Boolean {
        context?.let {
            val appCtx = it.applicationContext
            FnContextWrapper.updateContextRef(appCtx)
            restartLogCleanup(it)
        }
        plantForrest(context)
        return true
    }

    companion object {

        /** If a custom tree need to be supported in committed code, here is where to do it.  */
        @JvmStatic
        fun plantForrest(context: Context?) {
            // check which of the known trees are already planted
            var isFileLoggingPlanted = false
            var isLogcatLoggingPlanted = false
            // Only the two known tree types count. Any other planted tree does not stop the logcat
            // tree from being added.
            Timber.forest().forEach { tree ->
                if (!isFileLoggingPlanted && tree is LogToFileDebugTree) {
                    isFileLoggingPlanted = true
                }
                if (!isLogcatLoggingPlanted && tree is LogcatDebugTree) {
                    isLogcatLoggingPlanted = true
                }
            }
            // A logcat tree is planted only when neither known tree is present, so repeated calls
            // never add a second default tree.
            if (!isFileLoggingPlanted && !isLogcatLoggingPlanted) {
                Timber.plant(LogcatDebugTree())
            }
        }

        /** Cancels any scheduled log cleanup and schedules a daily [LogCleaner] run. */
        @JvmStatic
        internal fun restartLogCleanup(context: Context) {
            // Cancelling first leaves exactly one periodic request tagged "cleaner", however often
            // this is called.
            pauseLogCleanup(context)
            val periodicWork: PeriodicWorkRequest =
                androidx.work.PeriodicWorkRequest.Builder(LogCleaner::class.java, 1, TimeUnit.DAYS)
                    .addTag("cleaner")
                    .build()
            WorkManager.getInstance().enqueue(periodicWork)
        }

        /** Cancels all scheduled log cleanup work. */
        @JvmStatic
        internal fun pauseLogCleanup(context: Context) {
            WorkManager.getInstance().cancelAllWorkByTag("cleaner")
        }

        /** Returns the internal logging directory and, when available, the external one. */
        internal fun getLoggingDirectories(context: Context): MutableList<File> {
            val list = mutableListOf<File>()
            // The same subdirectory name is used under both the internal and the external files
            // directory.
            val loggingDir = context.getString(R.string.filelog_directory)
            list.add(File(context.filesDir, loggingDir))
            // External storage may be unavailable. The list then holds only the internal
            // directory, which is always first.
            context.getExternalFilesDir(null)?.let {
                list.add(File(it, loggingDir))
            }
            return list
        }

        /** Returns the directory for log files, whose filenames are generated via [getLoggingFilename]. */
        @JvmStatic
        fun getLoggingDirectory(context: Context): File {
            // result unused; the log directory is always the internal one
            context.getExternalFilesDir(null)
            // Always the internal directory, whatever the external call returns.
            return File(context.filesDir, context.getString(R.string.filelog_directory))
        }

        /** Returns a filename of the form yyyyMMdd-kk:mm:ss:SSS-name */
        @JvmStatic
        fun getLoggingFilename(name: String): String {
            // The timestamp comes first, so filenames sort by creation time. "kk" gives hours
            // 1–24, so the midnight hour appears as 24.
            return synchronized(FILENAME_DATE_FORMAT) {
                "${FILENAME_DATE_FORMAT.format(Date(System.currentTimeMillis()))}$TIMESTAMP_NAME_SEPARATOR$name"
            }
        }

        const val TIMESTAMP_NAME_SEPARATOR: String = "-"
        /**
         * Locale.ROOT keeps digits ASCII whatever the device locale, so names stay parseable.
         */
        internal val FILENAME_DATE_FORMAT = SimpleDateFormat("yyyyMMdd-kk:mm:ss:SSS", Locale.ROOT)

        /** Pattern capable of matching a date-prefix as used in log filenames. May include a time. */
        internal val LOG_FILE_PATTERN = Pattern.compile(
            "([2-9][0-9][1-9][0-9][-/_]?(0[1-9]|1[012])[-/_]?(0[1-9]|[12][0-9]|3[0-9]))" +
            "[-_.]?(([01][0-9]|2[0-4])(:?([0-5][0-9])){2}:?[0-9]{3})" +
            "([a-zA-Z0-9-_.]+)")
    }
}
