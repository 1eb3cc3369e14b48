/*
 * Toggles the translucent-navigation window flag according to the system navigation style:
 * updateNavigationBar first checks that the device passes the Client support check, then makes the
 * bar translucent unless the global setting reports the three-button style.
 */
package com.norlatix.sdk.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.norlatix.sdk.common.data.Client;

/**
 * miui navigation related utils used for activity
 */
public class NavBarUtils {

    /**
     * Adds or clears only FLAG_TRANSLUCENT_NAVIGATION and leaves the other window flags as they
     * are.
     */
    public static void setNavBarTranslucent(Window w, boolean translucent) {
        if (translucent) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public static void updateNavigationBar(Activity activity) {
        // A null or finishing activity is ignored, so callers can pass one without checking.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        updateNavigationBar(activity, activity.getWindow());
    }

    public static void updateNavigationBar(Context activity, Window w) {
        if (!isSupportTransNav(activity.getApplicationContext())) {
            return;
        }
        // The bar is translucent only for gesture navigation: a setting value of 1 makes
        // isThreeBtnNavBar return false, so the flag is added.
        setNavBarTranslucent(w, !isThreeBtnNavBar(activity.getContentResolver()));
    }

    private NavBarUtils() {
    }

    // global settings
    public static final String FORCE_FSG_NAV_BAR = "force_fsg_nav_bar";

    /**
     * check whether support translucent on navigation bar
     */
    public static boolean isSupportTransNav(Context context) {
        return Client.isMiui(context);
    }

    /**
     * check whether is three button style on navigation bar
     *
     * @return true - three button; false - gesture
     */
    public static boolean isThreeBtnNavBar(ContentResolver resolver) {
        // A missing setting reads as the default 0, so devices without it are treated as
        // three-button.
        return Settings.Global.getInt(resolver, FORCE_FSG_NAV_BAR, 0) == 0;
    }
}
