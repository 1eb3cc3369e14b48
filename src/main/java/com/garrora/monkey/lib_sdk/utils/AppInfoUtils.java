/*
 * Reads the host app's own package data from the PackageManager. packageInfo looks the app up by
 * its package name, and the version getters turn a failed lookup into an empty name or a code of 0
 * instead of an exception. getAppChannel does its own lookup with GET_META_DATA, since meta-data
 * is only filled in when that flag is asked for.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version and channel of the app that hosts the SDK.
 */
public class AppInfoUtils {
    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package fields, and versionName and versionCode are
            // among them.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The "CHANNEL" meta-data of the app, or "" when it has none. */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf also handles a numeric CHANNEL, which the manifest parser stores as
            // an Integer, so a value of 1001 comes back as "1001".
            return info.metaData == null || info.metaData.get("CHANNEL") == null
                    ? "" : String.valueOf(info.metaData.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
