/*
 * Opens the login screen by ARouter path and keeps one static callback, which moduleResult uses
 * once: it is cleared before it is invoked, so a later call finds none. With no callback stored,
 * moduleResult instead goes to the main activity with CLEAR_TOP and SINGLE_TOP, reusing an
 * existing instance and closing the activities above it.
 */
package com.gallanor.common_config.api;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterApi {

    private static UserModuleCallback sModuleCallback;

    public static void startLoginActivity(UserModuleCallback callback) {
        sModuleCallback = callback;
        ARouter.getInstance().build("/usercenter/LoginActivity").navigation();
    }

    public static void moduleResult(Activity activity) {
        if(sModuleCallback!=null) {
            UserModuleCallback callback = sModuleCallback;
            sModuleCallback = null;
            callback.onResult(activity);
        } else {
            ARouter.getInstance().build("/mi_home/activity/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(activity);
        }
    }

    public interface UserModuleCallback {

        void onResult(Activity activity);

    }
}
