/*
 * Reads this app's own PackageInfo afresh on each call for its version name and code, and draws
 * the app icon into a new bitmap.
 */
package com.gallanor.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.pm.PackageInfoCompat;

import com.gallanor.foundation.app.ApplicationKt;

/**
 * Version name, version code and icon of the installed app.
 */
public class PackageInfoUtils {

    private static PackageInfo packageInfo() {
        Context app = ApplicationKt.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the running app's own package is rethrown unchecked, so callers
            // need not handle it.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static long getVersionCode() {
        // Read as a long through PackageInfoCompat, which works on API levels before and after the
        // long version code.
        return PackageInfoCompat.getLongVersionCode(packageInfo());
    }

    public static Bitmap getAppIcon(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // Icons with no intrinsic size report -1, for example a plain colour drawable; max(1, ...)
        // keeps the bitmap at least 1×1, which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas so the icon is scaled to fill the bitmap.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
