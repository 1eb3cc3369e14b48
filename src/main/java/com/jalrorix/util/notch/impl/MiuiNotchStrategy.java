/*
 * Works out the notch height only when the notch system property reads exactly "1". A force_black
 * global setting of 1 gives the status bar height; otherwise the platform's notch_height dimension
 * is used when it exists, else the status bar height.
 */
package com.jalrorix.util.notch.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.jalrorix.util.notch.base.BaseNotchStrategy;
import com.jalrorix.util.notch.utils.DeviceUtil;
import com.jalrorix.util.notch.utils.DisplayUtil;

public class MiuiNotchStrategy extends BaseNotchStrategy {

    private static final String TAG = "MiuiNotchStrategy";

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final int getNotchHeight(Window window) {
        // DeviceUtil gives an empty string when the property is missing, so such devices get 0
        // before the window is checked.
        if (!"1".equals(DeviceUtil.getSystemProperty("ro.miui.notch"))) {
            return 0;
        }

        if (window == null) {
            return 0;
        }

        Context context = window.getContext();

        if (isForceBlack(context)) {
            return DisplayUtil.getStatusBarHeight(context);
        }

        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return DisplayUtil.getStatusBarHeight(context);
    }

    /**
     * Whether the global "force_black" setting is on.
     *
     * @param context context
     */
    private static boolean isForceBlack(Context context) {
        // A missing setting reads as the default 0, so only an explicit 1 counts.
        return (Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1);
    }
}
