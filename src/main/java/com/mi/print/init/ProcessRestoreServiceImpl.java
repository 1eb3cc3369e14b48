/*
 * Decides what happens when the system recreates an activity after the app's process was killed.
 * MainActivity, SharePrintDeviceListActivity and NotificationActivity restore their own state. Any
 * other activity sends the user to the splash screen through the router.
 */
package com.mi.print.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.component.ProcessRestoreService;
import com.gallanor.log.LogUtils;
import com.mi.print.MainActivity;
import com.mi.print.activity.NotificationActivity;
import com.mi.print.activity.shareprint.SharePrintDeviceListActivity;

@Route(path = "/mi_home/ProcessRestoreService")
public class ProcessRestoreServiceImpl implements ProcessRestoreService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void restoreProcessFromSystem(@NonNull Activity activity) {
        if (
                (activity instanceof MainActivity) ||
                        (activity instanceof SharePrintDeviceListActivity) ||
                        (activity instanceof NotificationActivity)
        ) {
            LogUtils.e("ProcessRestore", "normal restoreInstanceState");
        } else {
            LogUtils.e("ProcessRestore", "navigation to SplashActivity");
            // NEW_TASK together with CLEAR_TASK clears the existing task, including the recreated
            // activity, so the app starts again from the splash route instead of resuming partway
            // through a flow.
            ARouter.getInstance()
                    .build("/mi_home/activity/SplashActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(activity);
        }
    }
}
