/*
 * Runs BLE discovery and Wi-Fi provisioning through the FastBle BleManager singleton. initBle sets
 * up the manager. scanDevices or scanDevicesWithTimeout set the scan rule and keep rescanning
 * until stopScan, reporting each matching advertisement as a GallanorDevice named and keyed by its
 * Wi-Fi MAC. configureNetwork validates the SSID and password, connects to the chosen device and
 * hands the details to ConnectWlanUtils, relaying its events to the caller. The scanning and
 * configStopped flags and the current wlanUtils are the state shared by these calls and by
 * cancelConfiguration.
 */
package com.gallanor.hiotservice.ble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.ConfigureNetworkBean;
import com.gallanor.comres.entity.MiBeaconData;
import com.gallanor.comres.iot.hiot.ConfigNetStatus;
import com.gallanor.hiotservice.utils.StringUtil;
import com.gallanor.log.LogUtils;

import java.util.Arrays;
import java.util.List;

public class WlanManager {
    private static final String TAG = "WlanManager";
    /**
     * True from a scan request until stopScan; onScanFinished reads it to decide whether to start
     * another round, which keeps the scan running continuously.
     */
    private boolean scanning = false;
    private ConnectWlanUtils wlanUtils;
    /**
     * A record's service UUID bytes must equal this array exactly, in length and content, for the
     * device to be reported.
     */
    private static final byte[] scanFilterPrefix = {0, -4};

    //是否取消配网操作
    private boolean configStopped = false;

    /**
     * Element-wise equality that returns false when either array is null, including when both are.
     */
    private boolean bytesEqual(byte[] a, byte[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    private void configureScan(int timeOut) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(true, "")   // 只扫描指定广播名的设备
                .setDeviceMac(null)
                .setAutoConnect(false)         // 连接时的autoConnect参数
                .setScanTimeOut(timeOut)      // 扫描超时时间
                .build();   // 创建扫描配置
        // The rule stays in BleManager, so rescans started from onScanFinished reuse it without
        // calling configureScan again.
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    private void startScan(String[] idArr, BleScanCallback callback) {
        LogUtils.e(TAG, "startScan ");
        BleManager.getInstance().scan(new com.clj.fastble.callback.BleScanCallback() {
            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanStarted(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtils.d(TAG, "startScan: onScanning bleDevice = " + bleDevice.getName() + " MAC = " + bleDevice.getMac());
                // Parses the raw advertisement into the service UUID and product id that are
                // tested below.
                MiBeaconData miBeaconData = new MiBeaconData(bleDevice.getScanRecord());
                boolean isConfigNet = miBeaconData.isConfigNet();
                String productId = miBeaconData.getProductId();
                byte[] serviceUUID = miBeaconData.getServiceUUID();
                // Each entry of idArr is tested on its own, so a product id listed twice reports
                // the same device twice.
                for (String pid : idArr) {
                    if (bytesEqual(serviceUUID, scanFilterPrefix) && pid.equals(productId)) {
                        LogUtils.w(TAG, "搜索到的设备 " + bleDevice.getMac() + "  Record: " + Arrays.toString(bleDevice.getScanRecord()));
                        GallanorDevice gallanorDevice = new GallanorDevice();
                        gallanorDevice.setDeviceName(bleDevice.getName());
                        gallanorDevice.setMac(bleDevice.getMac());
                        gallanorDevice.setDevice(bleDevice);
                        gallanorDevice.setConnectType(Config.CONNECT_TYPE_BLE);
                        // The reported device is keyed by the Wi-Fi MAC derived from the BLE MAC;
                        // if none can be derived, the match is dropped and the loop moves to the
                        // next id.
                        String wifiMac = StringUtil.bleMacToWifiMac(bleDevice.getMac());
                        if (TextUtils.isEmpty(wifiMac)) {
                            continue;
                        }
                        // The name suffix is characters 12-13 and 15-16 of the Wi-Fi MAC; for
                        // AA:BB:CC:DD:EE:FF it is EEFF.
                        gallanorDevice.setDeviceName("JiYin Laser X200 [" + wifiMac.substring(12, 14) + wifiMac.substring(15, 17) + "]");
                        gallanorDevice.setMac(wifiMac);
                        // pid must be a decimal integer string, because parseInt throws
                        // NumberFormatException otherwise.
                        gallanorDevice.setPid(Integer.parseInt(pid));
                        LogUtils.w(TAG, "gallanorDevice = " + gallanorDevice);
                        callback.onScanning(gallanorDevice);
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // While scanning is still true, a finished round starts a new one with the same
                // ids and callback.
                if (scanning) {
                    startScan(idArr, callback);
                }
            }
        });
    }

    /**
     * Eagerly created shared instance; getInstance returns this same object.
     */
    public static WlanManager instance = new WlanManager();

    public void configureNetwork(BleDevice bleDevice, ConfigureNetworkBean configureNetworkBean, HtConfigureCallback iothConfigureCallback) {
        boolean isSuccess = true;
        // The SSID must be non-empty and at most 32 bytes in the default charset. A null password
        // fails, an empty one is accepted, and any other must be 8 to 63 bytes. A 33-byte SSID or
        // a 64-byte password, for example, ends here with onError and no BLE connection.
        if (TextUtils.isEmpty(configureNetworkBean.getSsid()) || configureNetworkBean.getPassword() == null ||
                (configureNetworkBean.getSsid().getBytes().length > 32)) {
            isSuccess = false;
        } else if (configureNetworkBean.getPassword().length() != 0 &&
                (configureNetworkBean.getPassword().getBytes().length < 8 ||
                        configureNetworkBean.getPassword().getBytes().length >= 64)) {
            isSuccess = false;
        }
        if (!isSuccess) {
            iothConfigureCallback.onError("Wifi名称长度不能超过32位字节，密码长度不得小于8位字节，不得超过63位字节");
            return;
        }
        // Cleared only after validation passes, so a cancel from an earlier run stops suppressing
        // the callbacks of this one.
        configStopped = false;
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // After cancelConfiguration, a connect failure is only logged and is not reported
                // to the caller.
                if (configStopped) {
                    LogUtils.w("configureNetwork: isCancelConfiguration: wlan config is stop!");
                    return;
                }
                iothConfigureCallback.onConnectResult(false, bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The successful connection is reported even if configuration was cancelled in the
                // meantime; only the ConnectWlanUtils step below is skipped.
                iothConfigureCallback.onConnectResult(true, bleDevice, null);
                LogUtils.d("configureNetworkBean===>" + configureNetworkBean.toString());

                if (configStopped) {
                    LogUtils.w("configureNetwork: onConnectSuccess: wlan config is stop!");
                    return;
                }
                // Each ConnectWlanUtils event is forwarded only while configStopped is false, so
                // none reaches the caller after a cancel.
                wlanUtils = new ConnectWlanUtils(bleDevice, configureNetworkBean, new ConnectWlanCallback() {
                    @Override
                    public void onSendInfo(boolean success) {
                        if (configStopped) {
                            LogUtils.w("configureNetwork: onSendInfo: wlan config is stop!");
                            return;
                        }
                        iothConfigureCallback.onSendInfo(success);
                    }

                    @Override
                    public void onAuthenticated(boolean success) {
                        if (configStopped) {
                            LogUtils.w("configureNetwork: onAuthenticated: wlan config is stop!");
                            return;
                        }
                        iothConfigureCallback.onAuthenticated(success);
                    }

                    @Override
                    public void onDeviceConnectWlan(ConfigNetStatus configNetStatus, byte[] bytes) {
                        if (configStopped) {
                            LogUtils.w("configureNetwork: onDeviceConnectWlan: wlan config is stop!");
                            return;
                        }
                        iothConfigureCallback.onDeviceConnectWlan(configNetStatus, bytes);
                    }
                });

                // wlanUtils is kept in the field so cancelConfiguration can call setCancel on it
                // while the run is in progress.
                wlanUtils.restart();
            }

            @Override
            public void onStartConnect() {
                iothConfigureCallback.onDisconnected();
            }

            @Override
            public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt gatt, int i) {

            }
        });


    }

    public void initBle(Application app) {
        BleManager.getInstance().init(app);
        // Allows one reconnect attempt after 5000 ms, with a 20000 ms connect timeout and a 5000
        // ms operation timeout; init must run before any scan or connect.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
    }


    public void scanDevicesWithTimeout(int timeOut, String[] idArr, BleScanCallback callback) {
        // timeOut becomes the length of each scan round in the rule, and rounds repeat until
        // stopScan.
        configureScan(timeOut);
        scanning = true;
        startScan(idArr, callback);
    }

    public void scanDevices(String[] idArr, BleScanCallback callback) {
        // Same as scanDevicesWithTimeout, with 30000 as the round length.
        configureScan(30000);
        scanning = true;
        startScan(idArr, callback);
    }

    public void cancelConfiguration() {
        // Drops all BLE links, then sets configStopped so that later configureNetwork events are
        // only logged. Any running ConnectWlanUtils is told to cancel and released; a null field
        // is skipped.
        BleManager.getInstance().disconnectAllDevice();
        configStopped = true;
        if (wlanUtils != null) {
            wlanUtils.setCancel(true);
            wlanUtils = null;
        }
    }

    public void stopScan() {
        // Cleared before cancelling, so an onScanFinished that follows does not start a new round.
        scanning = false;
        BleManager.getInstance().cancelScan();
    }

    public static WlanManager getInstance() {
        return instance;
    }

    public void destroy() {
        // Tears down the shared BleManager, which every scan and connection in this class uses.
        BleManager.getInstance().destroy();
    }
}
