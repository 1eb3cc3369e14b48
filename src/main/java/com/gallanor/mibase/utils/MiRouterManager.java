package com.gallanor.mibase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.type.DeviceType;

/**
 * The app's navigator for the modules that can't name the home module's screens: home, device
 * reset and Wi-Fi set-up screens, the print queue, teams, error help and web pages, by route.
 */
public class MiRouterManager {

    /**
     * Back to the main screen, closing the screens above it (the running one is reused).
     */
    public static void openMainActivity(Context context) {
        ARouter.getInstance().build("/mi_home/activity/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    public static void backToHome(Activity activity) {
        openMainActivity(activity);
    }

    public static void backToMiHome(Activity activity) {
        openMainActivity(activity);
    }

    public static void backToMain(Activity activity) {
        openMainActivity(activity);
    }

    /**
     * How to reset the printer's network, when the set-up screens can't find it.
     */
    public static void openDeviceResetActivity(Activity activity) {
        ARouter.getInstance().build("/hcd/activity/DeviceResetActivity").navigation(activity);
    }

    public static void openConnectWifiActivity(Activity activity) {
        ARouter.getInstance().build("/hcd/activity/ConnectWifiActivity").navigation(activity);
    }

    public static void openWifiConfigurationActivity(Activity activity) {
        ARouter.getInstance().build("/hcd/activity/WifiConfigurationActivity").navigation(activity);
    }

    /**
     * The print queue, after print jobs were sent.
     */
    public static void openPrintQueue2() {
        if (RouterUtil.getPrintQueueService() != null) {
            RouterUtil.getPrintQueueService().open();
        }
    }

    public static void openPrintJobPage() {
        openPrintQueue2();
    }

    /**
     * The detail page of the current device (its status, supplies and settings).
     */
    public static void openDeviceStatusPage() {
        ARouter.getInstance().build("/Device_detail/DeviceDetailActivity").navigation();
    }

    public static void openTeamListActivity() {
        ARouter.getInstance().build("/enterprise/TeamListActivity").navigation();
    }

    /**
     * The help page of a printer error of the current device.
     */
    public static void navigateToErrorAlert(PrinterStateAlertEntity alert, int jobType) {
        DeviceType deviceType = ModuleConfig.getDeviceType();
        if (RouterUtil.getPrintErrorService() != null) {
            RouterUtil.getPrintErrorService().openError(alert, deviceType == null ? DeviceType.LAGER : deviceType, jobType);
        }
    }

    public static void openUrl(String url) {
        startWebPage(url);
    }

    /**
     * A web page in the app's web screen.
     */
    public static void startWebPage(String url) {
        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", url)
                .navigation();
    }
}
