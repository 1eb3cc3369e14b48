/*
 * Locates a printer on the local network by its MAC address and writes the found IP address back
 * onto the caller's device object, along with the port when found by service discovery. findDevice
 * starts a WLAN service discovery through SocketManager and, if asked, a full IP range scan at the
 * same time; both report to the same callback. The callback only ever receives onSuccess, so a
 * device that is not found produces log lines and no call at all. The manager is a lazily created
 * singleton whose constructor initializes SocketManager with the application.
 */
package com.gallanor.hpbase.utils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hiotservice.socket.SocketManager;
import com.gallanor.hiotservice.socket.WlanDiscoverCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.util.Map;
import java.util.Set;

public class HpFindDeviceManager {

    private static final String LOG_TAG = "HpFindDeviceManager";
    private static HpFindDeviceManager instance;

    private HpFindDeviceManager() {
        SocketManager.getInstance().init(ApplicationKt.getApplication());
    }

    /**
     * Created on the first call and reused afterwards, so SocketManager.init runs once through
     * this class.
     */
    public static HpFindDeviceManager getInstance() {
        if(instance == null){
            instance = new HpFindDeviceManager();
        }
        return instance;
    }

    /**
     * 打开全局扫描器，遍历mac地址找到ip地址
     *
     * @param callback 查找到的设备，ip地址相关字段已更新
     */
    private void scanFullIpRange(GallanorDevice device, Callback<GallanorDevice> callback) {
        LogUtils.w(LOG_TAG, "startFullIPSearch");

        // The scanner is a local object and is not kept after startScan, so stopDiscovery cannot
        // halt it.
        IpScanner ipScanner = new IpScanner(new IpScanner.OnScanListener() {
            @Override
            public void onScanFinished(Map<String, String> map) {
                // The device's MAC must be non-null since equalsIgnoreCase is called on it; case
                // is ignored, so "AA:BB" matches "aa:bb", and the first matching entry wins.
                String printerMac = device.getMac();
                String printerIp = null;
                Set<String> set = map.keySet();
                for (String macKey : set) {
                    if (printerMac.equalsIgnoreCase(macKey)) {
                        printerIp = map.get(macKey);
                        break;
                    }
                }
                if (printerIp != null) {
                    // Mutates the caller's device object and then passes that same object to the
                    // callback.
                    device.setHostName(printerIp);
                    callback.onSuccess(device);
                } else {
                    LogUtils.w(LOG_TAG, "全局扫描没有发现打印机IP");
                }
            }
        });
        ipScanner.startScan();
    }

    /**
     * @param device      需要有mac地址相关字段
     * @param productName 产品名，例如（"(Mi All-in-One Inkjet Printer)"）
     * @param callback    查找到的设备，ip地址相关字段已更新
     */
    public void findDevice(GallanorDevice device, String productName, boolean searchIp, Callback<GallanorDevice> callback) {
        // Both searches run concurrently with one callback, so with searchIp true onSuccess can
        // fire from either path or from both, and discovery may resolve more than one service.
        startWlanDiscovery(device, productName, callback);
        if (searchIp) {
            scanFullIpRange(device, callback);
        } else {
            LogUtils.w(LOG_TAG, "unstartFullIPSearch");
        }
    }

    /**
     * 调用品牌相关的wlan发现方式，结合设备mac地址，找到设备ip地址
     *
     * @param callback 查找到的设备，ip地址相关字段已更新
     */
    private void startWlanDiscovery(GallanorDevice device, String productName, Callback<GallanorDevice> callback) {
        SocketManager.getInstance().startDiscoveryByProduct(productName, "_ipp._tcp.", new String[]{"76786"}, new WlanDiscoverCallback() {

            @Override
            public void onServiceFound(GallanorDevice foundDevice) {
                LogUtils.w(LOG_TAG, "onServiceFound: "+foundDevice.toString());
            }

            @Override
            public void onServiceLost(GallanorDevice lostDevice) {
                LogUtils.d(LOG_TAG, "onServiceLost: ");
            }

            @Override
            public void onResolveFailed(GallanorDevice failedDevice, int errorCode) {
                LogUtils.d(LOG_TAG, "onResolveFailed: ");
            }

            @Override
            public void onDiscoveryStarted() {
                LogUtils.w(LOG_TAG, "onDiscoveryStarted: ");
            }

            @Override
            public void onServiceResolved(GallanorDevice resolvedDevice) {
                LogUtils.w(LOG_TAG, "onServiceResolved: "+resolvedDevice.toString());
                // The product name picks the product-info helper; any name other than the two
                // listed falls back to GingerProductInfo, the same as the inkjet name.
                IHpProductInfo productUtils = null;
                if ("(Mi Laser Printer K100)".equals(productName)) {
                    LogUtils.e(LOG_TAG, "onServiceResolved LambicProductInfo");
                    productUtils = new LambicProductInfo();
                } else if ("(Mi All-in-One Inkjet Printer)".equals(productName)) {
                    LogUtils.e(LOG_TAG, "onServiceResolved GingerProductInfo");
                    productUtils = new GingerProductInfo();
                } else {
                    LogUtils.e(LOG_TAG, "onServiceResolved GingerProductInfo");
                    productUtils = new GingerProductInfo();
                }
                // The resolved service's MAC is fetched and compared with the target's; port and
                // host name are copied only on a match, and a failed lookup is dropped silently.
                productUtils.getProductInfo(resolvedDevice, new Callback<GallanorDevice>() {
                    @Override
                    public void onSuccess(GallanorDevice deviceMac) {
                        if (HpDeviceManager.getInstance().isSameMac(device.getMac(), deviceMac.getMac())) {
                            device.setPort(resolvedDevice.getPort());
                            device.setHostName(resolvedDevice.getHostName());
                            callback.onSuccess(device);
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {}
                });
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.d(LOG_TAG, "onStartDiscoveryFailed: ");
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.d(LOG_TAG, "onStopDiscoveryFailed: ");
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                LogUtils.d(LOG_TAG, "onDiscoveryStopped: ");
            }
        });
    }


    /**
     * Stops only the SocketManager discovery.
     */
    public void stopDiscovery() {
        SocketManager.getInstance().stopDiscovery();
    }
}
