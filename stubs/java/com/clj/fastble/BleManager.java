// Stand-in for FastBle's manager (the BLE library is served by no registry). Bluetooth radios and
// the devices behind them are not rebuilt here: a scan runs for the configured time and hears no
// device, and connecting, reading, writing and notifications fail with "device not connected".
// Answers arrive on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    public static final int ERROR_NOT_CONNECTED = 102;

    private static final BleManager INSTANCE = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    /** Log switch and link timings: with no radio behind this stand-in they change nothing. */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public synchronized void scan(BleScanCallback callback) {
        cancelScan();
        handler.post(() -> callback.onScanStarted(true));
        scanEnd = () -> callback.onScanFinished(new ArrayList<>());
        handler.postDelayed(scanEnd, scanRule.getScanTimeOut());
    }

    /** Ends a running scan at once; its callback still hears onScanFinished. */
    public synchronized void cancelScan() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            handler.post(scanEnd);
            scanEnd = null;
        }
    }

    private static BleException notConnected() {
        return new BleException(ERROR_NOT_CONNECTED, "device not connected");
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        handler.post(() -> {
            callback.onStartConnect();
            callback.onConnectFail(device, notConnected());
        });
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        handler.post(() -> callback.onWriteFailure(notConnected()));
    }

    public void read(BleDevice device, String serviceUuid, String characteristicUuid, BleReadCallback callback) {
        handler.post(() -> callback.onReadFailure(notConnected()));
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        handler.post(() -> callback.onNotifyFailure(notConnected()));
    }

    public void disconnect(BleDevice device) {
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
        cancelScan();
    }
}
