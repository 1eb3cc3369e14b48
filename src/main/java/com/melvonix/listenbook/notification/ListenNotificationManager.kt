/*
 * Builds the player's notification from the last book, book name and play state it was given.
 * updateNotification only stores the state and builds; setPlayState also posts the notification
 * under ListenBookService.notificationId. The three buttons send broadcasts limited to this app's
 * package. The channel is created on Android O and newer before each build.
 */
package com.melvonix.listenbook.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.melvonix.listenbook.ListenBookService
import diyi.book.bean.ListenBookInfo

/**
 * The listen-book player's notification: chapter, book and play state, with previous, play/pause
 * and next buttons whose broadcasts ListenBookNotificationBroadcast handles.
 */
class ListenNotificationManager(private val context: Context) {

    val notificationManagerService: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var notification: Notification? = null
        private set

    private var listenBook: ListenBookInfo? = null
    private var bookName: String? = null
    private var playing = false

    /**
     * Builds the notification but does not post it: notification only holds the result, unlike
     * setPlayState.
     */
    fun updateNotification(listenBook: ListenBookInfo?, playing: Boolean, bookName: String?, bookCover: String?) {
        this.listenBook = listenBook
        this.bookName = bookName
        this.playing = playing
        notification = build()
    }

    /** Rebuilds the shown notification with the play/pause button for the new state. */
    fun setPlayState(playing: Boolean) {
        // Keeps the book and name from the last updateNotification. Called before any update, the
        // title and text are null.
        this.playing = playing
        notification = build()
        notificationManagerService.notify(ListenBookService.notificationId, notification)
    }

    private fun action(icon: Int, title: String, action: String, code: Int): NotificationCompat.Action {
        // setPackage limits the broadcast to this app, so only its own receiver gets the button
        // press.
        val intent = Intent(action).setPackage(context.packageName)
        // Android 12 and newer requires FLAG_IMMUTABLE or FLAG_MUTABLE. The request codes 1, 2 and
        // 3 keep the buttons' PendingIntents apart. Play and pause share code 2 and the same
        // action, so FLAG_UPDATE_CURRENT updates that one PendingIntent.
        val pending = PendingIntent.getBroadcast(
            context, code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action(icon, title, pending)
    }

    private fun build(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is required on O and newer before posting. Creating it again with the same
            // id leaves the existing channel in place.
            notificationManagerService.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "听书", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The small icon shows the state, and the middle button offers the opposite action. The
        // title falls back to the book name when there is no book or chapter name. Ongoing only
        // while playing, so a paused notification can be swiped away.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(listenBook?.chapterName ?: bookName)
            .setContentText(bookName)
            .setOngoing(playing)
            .addAction(action(android.R.drawable.ic_media_previous, "上一首", ListenBookNotificationBroadcast.prevBtn, 1))
            .addAction(
                if (playing) action(android.R.drawable.ic_media_pause, "暂停", ListenBookNotificationBroadcast.startBtn, 2)
                else action(android.R.drawable.ic_media_play, "播放", ListenBookNotificationBroadcast.startBtn, 2)
            )
            .addAction(action(android.R.drawable.ic_media_next, "下一首", ListenBookNotificationBroadcast.nextBtn, 3))
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "listen_book"
    }
}
