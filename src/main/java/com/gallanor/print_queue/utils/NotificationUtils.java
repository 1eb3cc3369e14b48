/*
 * Builds and posts system notifications, creating a channel first on Android 8.0 and later, and
 * checks whether the app may post notifications at all. The title and channel-name constants are
 * read from string resources of ApplicationKt's application when the class loads. The notification
 * manager, last channel and last builder are static fields shared by every instance. The
 * constructor fills the manager and getInstance creates one instance lazily, so showNotification,
 * and buildNotification on Android 8.0 and later, need an instance built first.
 */
package com.gallanor.print_queue.utils;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.print_queue.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    public static final String FOREGROUND_TITLE = ApplicationKt.getApplication().getString(R.string.foreground_notification_printing_title);
    public static final String PRINTING_CHANNEL_ID = "LAMBIC_NOTIFICATION_PRINTINT_CHANNEL_ID";
    public static final String PRINTING_CHANNEL_NAME = ApplicationKt.getApplication().getString(R.string.foreground_notification_printing_channel_name);
    public static final String CONTENT_EXTRA_KEY = "LAMBIC_NOTIFICATION_PRINTING_CONTENT";

    public NotificationUtils(Application application) {
        // The manager goes into a static field, so each construction replaces the one used by all
        // instances.
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static NotificationUtils instance;
    private static NotificationChannel notificationChannel;
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static NotificationUtils getInstance(){
        if(instance == null){
            instance = new NotificationUtils(ApplicationKt.getApplication());
        }
        return instance;
    }

    public Notification buildNotification(String title, String content, String channelId,String channelName,
                                          int smallIcon, Bitmap largeIcon, PendingIntent intent){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, a channel with the given id, name and default importance
            // is registered on every call before the builder uses it.
            notificationChannel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(ApplicationKt.getApplication(), channelId);
        }else {
            notificationBuilder = new NotificationCompat.Builder(ApplicationKt.getApplication(),channelId);
        }
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setContentIntent(intent);
        // 10000 is the level passed to the small icon's drawable, which matters when the icon is a
        // level-list drawable.
        notificationBuilder.setSmallIcon(smallIcon, 10000);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS);
        // The pattern waits 200 ms, then vibrates for 1000 ms.
        notificationBuilder.setVibrate(new long[]{200, 1000});
        // Green light, on for 1000 ms and off for 1000 ms.
        notificationBuilder.setLights(Color.GREEN, 1000, 1000);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setWhen(System.currentTimeMillis());
        return notificationBuilder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel2(String channelId, String channelName) {
        NotificationChannel channel;
        channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) ApplicationKt.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isNotificationEnabled(Context context) {
        // On Android 8.0 and later, notifications switched off entirely (importance NONE) return
        // false before the app-ops check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = mNotificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow through reflection;
            // the argument to get is ignored because the field is static. The result is true only
            // when the mode for this uid and package is MODE_ALLOWED.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showNotification(String title, String content, String channelId,String channelName, int notificationId,
                                 int smallIcon, Bitmap largeIcon, PendingIntent intent) {
        // The notification is posted under notificationId, so a later call with the same id
        // replaces it.
        notificationManager.notify(notificationId,buildNotification(title,content,channelId,channelName,
                smallIcon,largeIcon,intent));
    }
}
