package com.garrora.monkey.lib_sdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The SDK's app and environment settings, set up by TMOPhotoCorrectionManager.init with the
 * flavour "online" or "debug": the app context, the environment switches and the service hosts.
 * The app key and secrets are issued by the correction service to the app; this build has none.
 */
public class AppUtils {
    public static final String AppKey = "";
    public static final String AppSecret = "";

    private static final String HOST_ONLINE = "https://api.learnhub.example/";
    private static final String HOST_TEST = "https://test-api.learnhub.example/";
    private static final String CORRECTION_HOST_ONLINE = "https://correction.learnhub.example/";
    private static final String CORRECTION_HOST_TEST = "https://test-correction.learnhub.example/";

    private static Application sApplication;
    private static String sFlavors = "debug";

    public static void init(Application application, String flavors) {
        sApplication = application;
        sFlavors = flavors;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static boolean isOnline() {
        return "online".equals(sFlavors);
    }

    /** Debug builds talk to the online servers too when the app runs online. */
    public static boolean isFakeOnline() {
        return isOnline();
    }

    public static boolean isDebug() {
        return "debug".equals(sFlavors);
    }

    public static boolean isBeta() {
        return "beta".equals(sFlavors);
    }

    public static String getKsbHost() {
        return isOnline() ? HOST_ONLINE : HOST_TEST;
    }

    public static String getHost2() {
        return isOnline() ? CORRECTION_HOST_ONLINE : CORRECTION_HOST_TEST;
    }

    public static String getAppSecretKey() {
        return AppSecret;
    }

    public static String getAppSecretIV() {
        return AppSecret;
    }

    public static String getVersionName() {
        return AppInfoUtils.getVersionName(sApplication);
    }

    public static int getVersionCode() {
        return AppInfoUtils.getVersionCode(sApplication);
    }

    /** Only the app's main process sets up the SDK's services. */
    public static boolean shouldInit() {
        ActivityManager am = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return sApplication.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
