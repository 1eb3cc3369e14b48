/*
 * Exposes home-module operations to other modules through the router, and most methods forward to
 * shared helpers for the current device, the screen stack, web pages or device endpoints. Device
 * state lives in ModuleConfig's current device, which connectDeviceCompleted sets and
 * getLambicDeviceStatus reads. init must run before setServerType, because it creates the
 * preferences helper that method writes to. The three base-URL getters all branch on getServerType
 * in the same way, so a new server type has to be added to each of them.
 */
package com.mi.print.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.MiHomeService;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.device.PrinterSet;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.hp.HpPrintSetEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.comres.type.DeviceTypeKtKt;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hpbase.utils.HpDataUploadUtils;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.hpbase.utils.HpPrinterStatusUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.constant.ConstantMiBase;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mibase.utils.ServerEnvironmentUtils;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.network.base.Callback;
import com.gallanor.print_error.ui.ErrorMiPrintActivity;
import com.gallanor.print_error.ui.ErrorVideoMiPrintActivity;
import com.gallanor.print_queue.ui.PrintQueueActivity;
import com.mi.print.MainActivity;

/**
 * ARouter finds this implementation by this path, so callers that resolve MiHomeService through
 * the router depend on it staying unchanged.
 */
@Route(path = "/mi_home/MiHomeService")
public class MiHomeServiceImpl implements MiHomeService {

    private static String TAG = "MiHomeServiceImpl";

    /**
     * Null until init runs, and setServerType dereferences it, so setServerType must not be called
     * before init.
     */
    private SharedPreferencesHelper preferencesHelper;

    @Override
    public void init(Context context) {
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * Unwinds the screen stack after a print finishes. The preview and page services are always
     * told to close first. Then the photo-pick and document-pick services are asked in that order,
     * and the first one that returns true has done the navigation, so the method stops there. Only
     * if neither returns true and FunctionActivity is on the stack does it go back to that
     * activity; otherwise the stack is left as it is.
     */
    @Override
    public void closeAfterPrint() {
        RouterUtil.getPrintPreviewService().closeAfterPrint();

        RouterUtil.getPageService().closeAfterPrint();

        if (RouterUtil.getPhotoPickService().closeAfterPrint()) {
            LogUtils.w("关闭到选图页面");
            return;
        }

        if (RouterUtil.getDocPickService().closeAfterPrint()) {
            LogUtils.w("关闭到选文档页面");
            return;
        }


        if (ActivityStack.isInsideActivity(FunctionActivity.class)) {
            ActivityStack.backToActivity(FunctionActivity.class);
            LogUtils.w("关闭到打印工具页面");
        }
    }

    /**
     * Converts the connection result into a device entity. When the conversion gives null, nothing
     * is stored or posted, but the main activity still opens. A non-null device becomes the
     * current device, is added to the device list and is posted with postStickData on the
     * REFRESH_HOME_DEVICE channel for the home screen to pick up.
     */
    @Override
    public void connectDeviceCompleted(Activity activity, ConnectDeviceResultEntity entity) {
        MiDeviceEntity device = MiDeviceEntity.getMiDeviceEntityFromConnectDevice(entity);
        if (device != null) {
            ModuleConfig.setCurrentDevice(device);
            ModuleConfig.addDevice(device);
            LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").postStickData(device);
        }

        MiRouterManager.openMainActivity(activity);
    }

    /**
     * Fails through the callback with a fixed message when there is no current device or it has no
     * GallanorDevice. Otherwise it queries status by host name and MAC, and the result arrives
     * later through the same callback.
     */
    @Override
    public void getLambicDeviceStatus(Callback<HpStatusEntity> callback) {
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getGallanorDevice() != null) {
            GallanorDevice device = ModuleConfig.getCurrentDevice().getGallanorDevice();
            HpPrinterStatusUtils.getPrinterStatus(device.getHostName(), device.getMac(),  callback);
        } else {
            callback.onFailed("Lambic Device is null");
        }
    }

    /**
     * Reads the stored printer settings for this serial number and copies the collate and
     * reverse-order flags into the returned entity.
     */
    @Override
    public HpPrintSetEntity getLambicPrintSet(String sn) {
        PrinterSet set = MiDeviceDbManager.queryPrinterSet(sn);
        return new HpPrintSetEntity(set.getCollate(), set.getReverserOrder());
    }

    /**
     * Reports only when the device model maps to DeviceType.LAMBIC. A null device or any other
     * type is just logged, and nothing is uploaded.
     */
    @Override
    public void jobReport(GallanorDevice device, PrintJobMiPrintEntity printJobEntity, String clientIp, int nodeId) {
        if (device != null && DeviceType.LAMBIC.equals(DeviceTypeKtKt.getDeviceType(device.getModel()))) {
            LogUtils.d(TAG, "当前是Lambic设备 开始jobReport");
            HpDataUploadUtils.reportPrintJob(device, printJobEntity, clientIp, nodeId);
        } else {
            LogUtils.d(TAG, "当前不是Lambic设备");
        }
    }

    /**
     * The upload runs on a new thread so the caller returns at once. deviceJson is parsed inside
     * that thread, and success or failure is only logged, so the caller never learns the outcome.
     */
    @Override
    public void reportDeviceInfo(String deviceJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HpDataUploadUtils.reportDeviceInfo(JsonUtil.parseJson(deviceJson, GallanorDevice.class), new HtCallback<EmptyEntity>() {
                    @Override
                    protected void onResult(EmptyEntity entity) {
                        LogUtils.w("bigdata->device_info->success");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.e("bigdata->device_info->failure" + code + msg);
                    }
                });
            }
        }).start();
    }

    @Override
    public int getLambicErrorLevel(HpStatusEntity hpStatusEntity) {
        return 0;
    }

    @Override
    public String getLambicStatusText(HpStatusEntity hpStatusEntity) {
        return "";
    }

    /**
     * Opens the in-app web view from whichever activity is current. The fixed page address takes
     * productCode as its tab query parameter through the %1$s placeholder.
     */
    @Override
    public void openCommonlyApp(String productCode) {

        Intent intent = new Intent(ActivityStack.getCurrentActivity(), WebViewActivity.class);

        String url = String.format("https://res.eco-vendor.example/static/print-app/public/doc_print.html?platform=miprint&tab=%1$s", productCode);

        intent.putExtra("intent_key_web_url", url);
        ActivityStack.gotoActivity(intent);
    }

    /**
     * Unlike openCommonlyApp, starts from the given context and also passes the title extra.
     */
    @Override
    public void openWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intent_key_web_url", url);
        intent.putExtra("intent_key_web_title", title);
        context.startActivity(intent);
    }

    /**
     * Maps the server type to a host: 1 gives the host with the dev- prefix, 2 gives the one with
     * the st- prefix, and any other value, including 0, gives the unprefixed host.
     */
    @Override
    public String getBaseWebUrl() {

        int serverType = getServerType();
        if (serverType == 1) {
            return "https://dev-web.print-vendor.example";
        } else if  (serverType == 2) {
            return "https://st-web.print-vendor.example";
        } else {
            return "https://web.print-vendor.example";
        }
    }

    /**
     * Uses the same server-type mapping as getBaseWebUrl, applied to the study hosts.
     */
    @Override
    public String getBaseStudyUrl() {
        int serverType = getServerType();
        if (serverType == 1) {
            return "https://dev-study.print-vendor.example";
        } else if  (serverType == 2) {
            return "https://st-study.print-vendor.example";
        } else {
            return "https://study.print-vendor.example";
        }
    }


    /**
     * Uses the same server-type mapping as getBaseWebUrl, applied to the paper-restoration API
     * hosts.
     */
    @Override
    public String getBasePaperRestorationUrl() {
        int serverType = getServerType();
        if (serverType == 1) {
            return "https://dev-api.paper-vendor.example";
        } else if  (serverType == 2) {
            return "https://st-api.paper-vendor.example";
        } else {
            return "https://api.paper-vendor.example";
        }
    }

    /**
     * True only while MainActivity or DeviceDetailActivity is the current activity.
     */
    @Override
    public boolean shouldAlertDeviceChange() {
        return ActivityStack.isCurrentActivity(MainActivity.class) || ActivityStack.isCurrentActivity(DeviceDetailActivity.class);
    }

    /**
     * False when any of the four listed screens is current, and true on every other screen.
     */
    @Override
    public boolean shouldShowErrorSnackbar() {
        boolean showError;

        showError = ! ActivityStack.isCurrentActivity(PrintQueueActivity.class) &&
                 ! ActivityStack.isCurrentActivity(DeviceDetailActivity.class) &&
                 ! ActivityStack.isCurrentActivity(ErrorMiPrintActivity.class) &&
                 ! ActivityStack.isCurrentActivity(ErrorVideoMiPrintActivity.class);

        return showError;
    }

    @Override
    public void back2Home() {
        ActivityStack.backToActivity(MainActivity.class);
    }

    @Override
    public boolean compareMac(String mac1, String mac2) {
        return HpDeviceManager.getInstance().isSameMac(mac1, mac2);
    }

    @Override
    public String getConnectSsid() {
        return WifiStateUtil.getCurrentSsid();
    }

    @Override
    public String getRouterIpAddress() {
        return WifiStateUtil.getWifiIpAddress();
    }

    /**
     * Stores the value only when ConstantMiBase.FLAG_ENABLED is set; otherwise the call does
     * nothing. getServerType reads through ServerEnvironmentUtils, not through this helper.
     */
    @Override
    public void setServerType(int serverType) {
        if (ConstantMiBase.FLAG_ENABLED) {
            preferencesHelper.putInt("share_preferences_server_type", serverType);
        }
    }

    @Override
    public int getServerType() {
        return ServerEnvironmentUtils.getServerType();
    }

    /**
     * Both device lookups below only pass the host and callback to HpInterfaceUtils, and the
     * result arrives through the callback.
     */
    @Override
    public void getHpDeviceMac(String host, Callback<String> callback) {
        HpInterfaceUtils.getMacAddress(host, callback);
    }

    @Override
    public void getHpWifiDirectPw(String host, Callback<HpWifiDirectEntity> callback) {
        HpInterfaceUtils.getWifiDirectInfo(host, callback);
    }

    @Override
    public String getImageScannerSDKAppKey() {
        // Scanner SDK Appkey
        String appKey = "YOUR_SCANNER_SDK_APP_KEY";
        LogUtils.e(TAG, "getImageScannerSDKAppKey");
        return appKey;
    }
}
