/*
 * Builds and posts the single audio notification, and cancel removes it. show is called again on
 * each player change and replaces the notification under the same ID. Each button, and swiping the
 * notification away, sends a broadcast to AudioPlayReceiver that carries an operation number.
 */
package com.jalrorix.commonlib.audioplay;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** The notification of a page's audio: title, cover and previous / play-pause / next / close buttons. */
public final class AudioNotification {
    private static final String CHANNEL = "audio_play";
    /**
     * One fixed ID, so each show replaces the last notification and cancel removes it.
     */
    private static final int ID = 1002;

    private AudioNotification() {
    }

    public static void show(Context context, boolean playing, boolean previousEnabled, boolean nextEnabled, Bitmap cover, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with an existing id adds no
        // second channel, so this can run on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "音频播放", NotificationManager.IMPORTANCE_LOW));
        }
        // While playing, the notification is ongoing; when paused it can be swiped away, which
        // fires the delete intent with operation 11.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setLargeIcon(cover)
                .setOngoing(playing)
                .setDeleteIntent(operation(context, 11));
        if (previousEnabled) {
            builder.addAction(android.R.drawable.ic_media_previous, "上一个", operation(context, 0));
        }
        // Previous and next appear only when enabled; the middle button is always there and sends
        // 4, whether it shows play or pause.
        builder.addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, playing ? "暂停" : "播放", operation(context, 4));
        if (nextEnabled) {
            builder.addAction(android.R.drawable.ic_media_next, "下一个", operation(context, 1));
        }
        manager.notify(ID, builder.build());
    }

    public static void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
    }

    private static PendingIntent operation(Context context, int operation) {
        // The operation is also the request code, so each button keeps its own PendingIntent. With
        // one shared code, FLAG_UPDATE_CURRENT would overwrite the extra and every button would
        // send the last operation.
        Intent intent = new Intent(AudioPlayReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(AudioPlayReceiver.EXTRA_OPERATION, operation);
        return PendingIntent.getBroadcast(context, operation, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
