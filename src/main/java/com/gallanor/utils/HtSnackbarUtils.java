/*
 * Shows red-on-pink warning snackbars on whichever activity is on top: one for a print job that
 * broke off and one for a LAN device that is printing. Each method first takes the top activity
 * from the activity stack. It shows the bar only when that activity is one of the app's two base
 * activity types, and otherwise logs and returns. The bar is attached to that activity's content
 * view and uses a custom length of 6000 instead of a Snackbar length constant.
 */
package com.gallanor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SnackbarUtils;
import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.R;
import com.gallanor.common_config.base.BaseComponentActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;

public class HtSnackbarUtils {

    private static final String TAG = "HtSnackbarUtils";

    /**
     * 提示类型的blankjSnackbar
     */
    @SuppressLint("WrongConstant")
    public static void showJobBreakOffSnackbar() {
        Activity activity = ActivityStack.getCurrentActivity();
        // A null top activity and an activity of any other type take the same early return and log
        // the same message, so no bar appears over other screens.
        if (activity == null || !(activity instanceof BaseComponentActivity || activity instanceof CommonActivity)) {
            LogUtils.e(TAG, "jobBreakOff:activity is null");
            return;
        }
        SnackbarUtils.with(activity.findViewById(android.R.id.content))
                .setMessage(ApplicationKt.getApplication().getString(R.string.xh_app_snackbar_all_printing_to_error_or_offline))
                .setMessageColor(Color.parseColor("#F43F31"))
                .setBgColor(Color.parseColor("#FEECEA"))
                .setAction(ApplicationKt.getApplication().getString(R.string.snackbar_button),
                        ApplicationKt.getApplication().getColor(R.color.theme_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the theme-colored button opens the device detail screen
                                // by route path alone, with no extras.
                                ARouter.getInstance().build("/Device_detail/DeviceDetailActivity")
                                        .navigation();
                            }
                        })
                .setDuration(6000)
                .show();
    }

    /**
     * Uses the same guard, colors and length as the break-off bar, but with a different message
     * and no action button.
     */
    @SuppressLint("WrongConstant")
    public static void showPrintingMessageSnackbar() {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity == null || !(activity instanceof BaseComponentActivity || activity instanceof CommonActivity)) {
            LogUtils.e(TAG, "printingMessage:activity is null");
            return;
        }
        SnackbarUtils.with(activity.findViewById(android.R.id.content))
                .setMessage(ApplicationKt.getApplication().getString(R.string.xh_app_snackbar_all_android_lan_device_to_printing))
                .setMessageColor(Color.parseColor("#F43F31"))
                .setBgColor(Color.parseColor("#FEECEA"))
                .setDuration(6000)
                .show();
    }
}
