/*
 * Static holder of the application context set by init. getAppInfo uses that context lazily,
 * building one AppInfo on its first call and caching it. The other helpers read the configuration,
 * locale, build version and system properties directly.
 */
package com.norlatix.sdk.common.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.norlatix.sdk.util.SystemProperties;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * What the cashier knows about the app and the device it runs in. init() keeps the application
 * context.
 */
public class Client {
    private static Context sContext;
    private static AppInfo sAppInfo;

    public static void init(Context context) {
        // Call this before getAppInfo; with no context, the AppInfo constructor fails inside its
        // try and an AppInfo with empty fields is cached for good.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Synchronized so that concurrent first calls build only one AppInfo.
     */
    public static synchronized AppInfo getAppInfo() {
        if (sAppInfo == null) {
            sAppInfo = new AppInfo(sContext);
        }
        return sAppInfo;
    }

    public static int getDisplayWidthDp(Context context) {
        // Width in dp of the current configuration; BaseFragment compares it with 600 to decide on
        // extra padding.
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static boolean isMiui(Context context) {
        // True when the system property holds a non-empty value; a missing property reads as
        // empty.
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", ""));
    }

    public static int getMiuiUiVersionCode() {
        // A missing property gives 0.
        return SystemProperties.getInt("ro.miui.ui.version.code", 0);
    }

    public static boolean isLaterThanHoneycomb() {
        // True on Honeycomb itself as well as on later versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** Package, signing certificate digest (MD5, hex) and version of the app. */
    public static class AppInfo {
        private String mPackage = "";
        private String mSignature = "";
        private String mVersion = "";
        private int mVersionCode;

        AppInfo(Context context) {
            try {
                mPackage = context.getPackageName();
                PackageInfo info = context.getPackageManager().getPackageInfo(mPackage,
                        PackageManager.GET_SIGNATURES);
                mVersion = info.versionName;
                mVersionCode = info.versionCode;
                // Only the first signature is digested; with none, the signature stays empty.
                if (info.signatures != null && info.signatures.length > 0) {
                    StringBuilder hex = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5")
                            .digest(info.signatures[0].toByteArray())) {
                        // Each of the 16 digest bytes becomes two lowercase hex digits, so a byte
                        // of -1 gives "ff" and the result has 32 characters.
                        hex.append(String.format("%02x", b));
                    }
                    mSignature = hex.toString();
                }
            } catch (Exception ignored) {
            }
        }

        public String getPackage() {
            return mPackage;
        }

        public String getSignature() {
            return mSignature;
        }

        public String getVersion() {
            return mVersion;
        }

        public int getVersionCode() {
            return mVersionCode;
        }
    }
}
