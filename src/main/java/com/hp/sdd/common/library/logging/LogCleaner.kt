package com.hp.sdd.common.library.logging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Worker that handles the periodic housekeeping: it sweeps Fjord and deletes log files
 * older than a day.
 */
class LogCleaner(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {

        Fjord.sweep()

        // We want to delete anything older than a day.
        val oldestTime = System.currentTimeMillis() - FILE_AGING_THRESHOLD
        // File names are compared as text with this cutoff, so FILENAME_DATE_FORMAT must sort in
        // the same order as time.
        val oldestFileName = synchronized(SplunkProvider.FILENAME_DATE_FORMAT) { SplunkProvider.FILENAME_DATE_FORMAT.format(Date(oldestTime)) }
        val loggingDir = SplunkProvider.getLoggingDirectory(applicationContext)
        var allDirs = SplunkProvider.getLoggingDirectories(applicationContext)

        do {
            // The list is a queue walked breadth first, so it must hold at least one directory on
            // entry.
            val currentDir = allDirs.removeAt(0) // start at the beginning of the list
            // listFiles returns null for an unreadable folder, and that folder is then skipped.
            currentDir.listFiles()?.forEach {
                // First add any sub-folders to the list to clean out also.
                if (it.isDirectory) {
                    allDirs.add(it)
                } else if (it.isFile) {

                    var deleteIt = false

                    // If it looks like one of ours, we'll run a test against the name.
                    // Otherwise, we'll see if it is older than our file aging threshold and
                    // delete it.
                    if (SplunkProvider.LOG_FILE_PATTERN.matcher(it.name).matches()) {
                        // Names that sort before the cutoff are older than a day.
                        deleteIt = oldestFileName > it.name
                    } else {
                        deleteIt = it.lastModified() < oldestTime
                    }

                    if (deleteIt) {
                        it.delete()
                    }
                } // end of it is a file
            } // end of for each file to clean out.

            // File.delete only removes empty folders, so a folder that still holds anything stays
            // until a later run.
            if (currentDir != loggingDir) {
                // We only want to get rid of the logging sub-directories.
                currentDir.delete()
            }
        } while (!allDirs.isEmpty())
        // Success is reported even when some deletes fail.
        return Result.success()
    }

    companion object {
        const val WORKMANAGER_TAG = "cleaner"
        /**
         * One day is 86,400,000 ms.
         */
        internal val FILE_AGING_THRESHOLD = TimeUnit.DAYS.toMillis(1)
    }
}
