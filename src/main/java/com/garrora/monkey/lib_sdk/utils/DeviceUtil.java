/*
 * Converts between dp, sp and pixels and reads screen and device facts. All of them come from the
 * display metrics and configuration of a given Context, or of the app context from
 * AppUtils.getContext. isShortScreen and getIME use that app context, so AppUtils.init must have
 * run before they are called.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.garrora.monkey.lib_sdk.common.retrofit.request.DeviceIdUtils;

/**
 * Screen sizes and units, and facts about the device.
 */
public class DeviceUtil {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which casts to 28 px.
        return (int) (dip * metrics(context).density + 0.5f);
    }

    public static int px2dip(Activity activity, int px) {
        return (int) (px / metrics(activity).density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        // scaledDensity includes the user's font scale, so the same px gives fewer sp when fonts
        // are enlarged: 42 px at scaledDensity 3.0 is 14 + 0.5, which casts to 14 sp.
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenW(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenH(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the system dimension up by name. When the platform has no such resource, the id is
        // 0 and the reported height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isPad(Context context) {
        // Masks out the screen size class; both large and xlarge layouts count as a pad.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A screen whose height is less than twice its width. */
    public static boolean isShortScreen() {
        DisplayMetrics m = metrics(AppUtils.getContext());
        // Comparing the longer side with the shorter one makes orientation irrelevant: 1080x1920
        // gives 1920 < 2160, a short screen, while 1080x2340 is not one.
        return Math.max(m.widthPixels, m.heightPixels) < 2 * Math.min(m.widthPixels, m.heightPixels);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** The device id of the SDK. */
    public static String getIME() {
        return DeviceIdUtils.getId(AppUtils.getContext());
    }

    /** Opens the app's page in the system settings. */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context, such as the application, start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
