/*
 * Each start rebuilds the notification from the intent's content extra and posts it under the same
 * id, so a later start replaces the text; the content is null when the intent or extra is missing.
 * START_NOT_STICKY keeps the system from restarting the service after it is killed, and onDestroy
 * takes the notification down.
 */
package com.gallanor.print_queue.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.gallanor.print_queue.R
import com.gallanor.print_queue.ui.PrintQueueActivity
import com.gallanor.print_queue.utils.NotificationUtils

/**
 * Keeps the app in the foreground, with a "printing" notification that opens the print queue, while
 * a job is handed to a local printer.
 */
class LambicForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, PrintQueueActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationUtils.getInstance().buildNotification(
            NotificationUtils.FOREGROUND_TITLE, intent?.getStringExtra(NotificationUtils.CONTENT_EXTRA_KEY),
            NotificationUtils.PRINTING_CHANNEL_ID, NotificationUtils.PRINTING_CHANNEL_NAME,
            R.drawable.ic_launcher, null, open
        )
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE removes the notification as well as the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
    }
}
