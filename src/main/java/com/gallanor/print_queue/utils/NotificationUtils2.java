/*
 * Posts a simple notification that opens PrintQueueActivity when tapped, and tells whether the
 * app's main process is in the background or the screen is locked. showNotification takes a
 * channel-based path on Android 8.0 and later and a plain builder path below it. Both paths post
 * under id 1, so each new notification replaces the previous one. One instance is created eagerly
 * and returned by getInstance; the class keeps no other state.
 */
package com.gallanor.print_queue.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.gallanor.log.LogUtils;
import com.gallanor.print_queue.ui.PrintQueueActivity;

@Deprecated
public class NotificationUtils2 {

    private static NotificationUtils2 instance = new NotificationUtils2();

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showNotificationWithChannel(Activity activity,String text,int smallIcon,Bitmap largeIcon) {
        // 创建通知管理器
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);

        // 创建通知渠道
        NotificationChannel channel = new NotificationChannel("channel_01", "Gallanor", NotificationManager.IMPORTANCE_HIGH);
        // The channel, with high importance, is registered on every call under the same id the
        // builder below is bound to.
        channel.setDescription("");
        notificationManager.createNotificationChannel(channel);

        // 创建通知构造器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "channel_01");
        builder.setContentText(text);

        // 设置通知的发送时间
        builder.setWhen(System.currentTimeMillis());

        // 设置通知的小图标和大图标
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(largeIcon);

        // 设置通知是否可以被清除
        builder.setAutoCancel(true);

        // 设置通知的点击事件
        Intent intent = new Intent(activity, PrintQueueActivity.class);
        // Every call uses request code 0 and no flags for the same activity intent, so the system
        // can hand back the same PendingIntent each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        // 发送通知
        notificationManager.notify(1, builder.build());
    }

    private void showNotificationLegacy(Activity activity,String text,int smallIcon,Bitmap largeIcon) {

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);

        // Below Android 8.0 the channel id given to the builder has no effect and no channel is
        // created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "channel_01");
        builder.setContentText(text);

        // 设置通知的发送时间
        builder.setWhen(System.currentTimeMillis());

        // 设置通知的小图标和大图标
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(largeIcon);

        // 设置通知的点击事件
        Intent intent = new Intent(activity, PrintQueueActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        notificationManager.notify(1, builder.build());
    }

    // 判断当前app处于前台还是后台或者锁屏状态
    public boolean isAppInBackgroundOrLocked(Context context) {
        // 参数是context上下文
        if (context == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);

        // Only the process whose name equals the package name, the app's default process, is
        // checked; if none matches the method returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                // For example, importance FOREGROUND or VISIBLE makes this false, while a cached
                // or service-level process makes it true.
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND //“前后台”
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE; //”可见（锁屏界面,锁屏时）”

                boolean isLockedState = km.inKeyguardRestrictedInputMode(); // 锁屏时为true

                LogUtils.w("appProcess.importance = " + appProcess.importance
                        + " isBackground = " + isBackground + " isLockedState = " + isLockedState);

                // A locked keyguard makes the result true even when the process is in the
                // foreground.
                return isBackground || isLockedState;
            }
        }

        return false;
    }

    public void showNotification(Activity activity,String text,int smallIcon,Bitmap largeIcon) {
            // The path is chosen by SDK level because NotificationChannel exists only from Android
            // 8.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showNotificationWithChannel(activity,text,smallIcon,largeIcon);
            } else {
                showNotificationLegacy(activity,text,smallIcon,largeIcon);
            }
    }

    public static NotificationUtils2 getInstance(){
        return instance;
    }
}
