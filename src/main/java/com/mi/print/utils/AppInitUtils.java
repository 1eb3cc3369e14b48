package com.mi.print.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * The privacy agreement, and the start-up work that waits for it. Once the user has agreed, the
 * SDKs of the app are started here: at app start (MiHomeInit) or right after agreeing
 * (PrivacyAuthActivity).
 */
public class AppInitUtils {
    private static final String SP_FILE = "share_preferences_file";
    private static final String KEY_AGREE_PRIVACY = "share_preferences_agree_ht_privacy";

    public static boolean isPrivacyAgreed() {
        return (boolean) new SharedPreferencesHelper(SP_FILE).get(KEY_AGREE_PRIVACY, false);
    }

    public static boolean isAgreePrivacy() {
        return isPrivacyAgreed();
    }

    public static void initAll(Context context) {
        Application application = (Application) context.getApplicationContext();
        // Routes of every module, for ARouter navigation and services.
        ARouter.init(application);
        // Statistics: pre-initialised at start, fully initialised only after the agreement.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
