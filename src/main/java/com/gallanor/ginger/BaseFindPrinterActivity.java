/*
 * Locates a chosen printer on the local network, either through mDNS service discovery or a full
 * IP scan, matching candidates by MAC address. On a match, the found host name (and, for
 * discovery, the port) is copied onto the chosen device object. That object then becomes
 * GingerConstant.currentDevice and the selected device, is saved through HpDeviceManager unless
 * saveDevice skips it, and a tap event is logged. Discovery runs on the shared WlanDiscoverManager
 * singleton and is stopped in onDestroy.
 */
package com.gallanor.ginger;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.hpbase.utils.IpScanner;
import com.gallanor.ginger.activity.net.WlanDiscoverCallback;
import com.gallanor.ginger.activity.net.WlanDiscoverManager;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.HpDeviceManager;

import java.util.ArrayList;
import java.util.Map;

public class BaseFindPrinterActivity extends BaseActivity {

    protected SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Every service resolved during discovery is appended here, matching or not, and removed when
     * lost; this class never clears it between discoveries.
     */
    protected ArrayList<GallanorDevice> discoveredDevices=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discovery runs on a singleton manager rather than on the activity, so it is stopped
        // explicitly here.
        WlanDiscoverManager.getInstance().stopDiscovery();
    }
    /**
     * Host name the device had when startDiscovery was called; startIpScan does not update it.
     */
    private String selectedHostName;

    protected void startDiscovery(final GallanorDevice device) {
        //查找打印机
        final String targetMac = device.getMac();
        // Recorded before discovery so that saveDevice can skip saving when the match reports the
        // same host name.
        selectedHostName = device.getHostName();
        setSelectedDevice(device);

        // The manager is initialised with this activity before each discovery start.
        WlanDiscoverManager.getInstance().init(this);
        WlanDiscoverManager.getInstance().startDiscovery(new WlanDiscoverCallback() {

            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                LogUtils.logDetail("onResolveFailed: serviceInfo:" + serviceInfo.toString() + " errorCode:" + errorCode);
            }

            @Override
            public void onServiceResolved(GallanorDevice serviceInfo) {
                try {
                    LogUtils.logDetail("onServiceResolved: " + serviceInfo.toString());
                    String mac = serviceInfo.getMac();

                    discoveredDevices.add(serviceInfo);
                    // Compares against the MAC captured before discovery began, not the device's
                    // current value.
                    if (HpDeviceManager.getInstance().isSameMac(targetMac, mac)) {
                        device.setHostName(serviceInfo.getHostName());
                        device.setPort(serviceInfo.getPort());
                        GingerConstant.currentDevice = device;
                        setSelectedDevice(device);
                        saveDevice( device);
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_FIND_PRINTER_SUCCESS_MDNS");
                    }
                } catch (Exception e) {
                    // Any exception while handling a resolved service is logged here and does not
                    // propagate out of the callback.
                    LogUtils.logDetail(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceLost(GallanorDevice serviceInfo) {
                LogUtils.logDetail("onServiceLost: " + serviceInfo.toString());
                // Removal relies on GallanorDevice equality, so an entry is dropped only if equals
                // treats the lost service as the same object.
                if(discoveredDevices.contains(serviceInfo)){
                    discoveredDevices.remove(serviceInfo);
                }
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                LogUtils.logDetail("onDiscoveryStopped: " + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.logDetail("onStartDiscoveryFailed: serviceType:" + serviceType + " errorCode:" + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.logDetail("onStopDiscoveryFailed: serviceType:" + serviceType + " errorCode:" + errorCode);
            }

            @Override
            public void onDiscoveryStarted() {
                LogUtils.logDetail("onDiscoveryStarted: ");
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                LogUtils.logDetail("onServiceFound: " + serviceInfo.toString());
            }
        });
    }

    private void saveDevice(GallanorDevice device) {
        // Saves only when the host name differs from the one recorded in startDiscovery and is not
        // the fixed address 192.168.223.1. selectedHostName is set only in startDiscovery and may
        // be null.
        if ((selectedHostName != null && selectedHostName.equals(device.getHostName())) || "192.168.223.1".equals(device.getHostName())) {

        } else {
            HpDeviceManager.getInstance().updateDevice(device);
        }
    }

    /**
     * Sets the device field and the localPrinterInfoUpdated flag, neither of which is declared in
     * this class.
     */
    protected void setSelectedDevice(GallanorDevice device) {
        this.device = device;
        localPrinterInfoUpdated=true;
    }

    protected  void startIpScan(final GallanorDevice device) {
        System.currentTimeMillis();
        new IpScanner(new IpScanner.OnScanListener() {
            @Override
            public void onScanFinished(Map<String, String> map) {
                String ip=null;
                // Takes the IP of the first MAC key that matches the device, in the map's
                // iteration order; if none matches, ip stays null.
                for (String mac : map.keySet()){
                    if(HpDeviceManager.getInstance().isSameMac(device.getMac(),mac)){
                         ip= map.get(mac);
                         break;
                    }
                }
                if(ip!=null){
                    // Only the host name changes here; the port is left as it was, unlike the mDNS
                    // path.
                    device.setHostName(ip);
                    GingerConstant.currentDevice = device;
                    setSelectedDevice(device);
                    saveDevice(device);
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MAIN_FIND_PRINTER_SUCCESS_FULL_IP_SEARCH");
                }else{
                    // Logged when no scanned MAC matches the device.
                    LogUtils.logMessage("\u5168\u5c40\u626b\u63cf\u6ca1\u6709\u53d1\u73b0\u6253\u5370\u673aIP");
                }
            }

        }).startScan();

    }

}
