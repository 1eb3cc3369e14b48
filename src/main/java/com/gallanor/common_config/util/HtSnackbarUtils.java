/*
 * Shows printing-related snackbars on whichever activity is on top of the activity stack,
 * anchoring each one to that activity's content view with the same fixed text and background
 * colors. When no activity is on top, both methods only log and show nothing. Only jobBreakOff
 * adds an action button, and it opens the device detail screen through the router.
 */
package com.gallanor.common_config.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SnackbarUtils;
import com.gallanor.common_config.R;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;

public class HtSnackbarUtils {
    private static final String TAG = "HtSnackbarUtils";

    @SuppressLint("WrongConstant")
    public static void jobBreakOff() {
        Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                // The snackbar is attached to the activity's content view, so it appears over
                // whatever screen the user is on. The duration 6000 is taken as milliseconds, so
                // it stays visible for six seconds.
                SnackbarUtils.with(activity.findViewById(android.R.id.content))
                        .setMessage(ApplicationKt.getApplication().getString(R.string.xh_app_snackbar_all_printing_to_error_or_offline))
                        .setMessageColor(Color.parseColor("#F43F31"))
                        .setBgColor(Color.parseColor("#FEECEA"))
                        .setAction(ApplicationKt.getApplication().getString(R.string.snackbar_button), ApplicationKt.getApplication().getColor(R.color.theme_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Navigation goes by route path, so the target screen must be
                                // registered with the router under exactly this string.
                                ARouter.getInstance().build("/Device_detail/DeviceDetailActivity")
                                        .navigation();
                            }
                        })
                        .setDuration(6000)
                        .show();
            } else {
                // No screen is available to host the snackbar, so the message is only logged and
                // the user sees nothing.
                LogUtils.d(TAG, "jobBreakOff:activity is null");
            }

    }

    @SuppressLint("WrongConstant")
    public static void printingMessage() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity != null) {
            // Uses the same colors and duration as jobBreakOff but has no action, so this message
            // only informs and offers nothing to tap.
            SnackbarUtils.with(activity.findViewById(android.R.id.content))
                    .setMessage(ApplicationKt.getApplication().getString(R.string.xh_app_snackbar_all_android_lan_device_to_printing))
                    .setMessageColor(Color.parseColor("#F43F31"))
                    .setBgColor(Color.parseColor("#FEECEA"))
                    .setDuration(6000)
                    .show();
        } else {
            // As in jobBreakOff, the message is dropped when no activity is on top.
            LogUtils.d(TAG, "printingMessage:activity is null");
        }
    }

}
