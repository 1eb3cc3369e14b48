/*
 * ARouter-provided service that the config module calls for host-level features. It covers base
 * URLs and the scanner SDK key, a server type setting, the connected SSID and router IP, opening
 * apps and web views, navigation after connecting a device or finishing a print, and printer
 * status queries and job reports. Lookups that take a Callback deliver their result through it
 * rather than returning a value.
 */
package com.gallanor.common_config.service.xiaomi;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpPrintSetEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.network.base.Callback;

public interface MiHomeService extends IProvider {
    String getBaseWebUrl();

    String getBasePaperRestorationUrl();

    String getBaseStudyUrl();

    void reportDeviceInfo(String str);

    String getRouterIpAddress();

    void openCommonlyApp(String appName);

    void openWebView(Context context, String url, String title);

    void connectDeviceCompleted(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity);

    void back2Home();

    String getImageScannerSDKAppKey();

    int getServerType();

    /**
     * Pairs with getServerType; what each int means is left to the implementation.
     */
    void setServerType(int serverType);

    String getConnectSsid();

    void getLambicDeviceStatus(Callback<HpStatusEntity> callback);

    /**
     * Both derive a value from an HpStatusEntity the caller already holds, unlike
     * getLambicDeviceStatus, which fetches one through a callback.
     */
    int getLambicErrorLevel(HpStatusEntity HpStatusEntity);

    String getLambicStatusText(HpStatusEntity HpStatusEntity);

    HpPrintSetEntity getLambicPrintSet(String hardwareKey);

    void getHpWifiDirectPw(String ip, Callback<HpWifiDirectEntity> callback);

    void getHpDeviceMac(String ip, Callback<String> callback);

    void closeAfterPrint();

    /**
     * Returns whether two MAC address strings match; the comparison rules belong to the
     * implementation.
     */
    boolean compareMac(String sourceMac, String targetMac);

    boolean shouldShowErrorSnackbar();

    boolean shouldAlertDeviceChange();

    void jobReport(GallanorDevice device, PrintJobMiPrintEntity miPrintEntity, String detail, int result);
}
