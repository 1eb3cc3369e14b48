/*
 * Runs a single Wi-Fi scan and reports it through WifiScanCallback on the main thread. startScan
 * asks WifiManager to scan and registers a receiver for SCAN_RESULTS_AVAILABLE_ACTION. The
 * receiver fetches deduplicated results through WifiUtils and posts them to a main-looper handler.
 * The handler hands them to the callback and then calls stopScan, so each successful startScan
 * delivers at most one result list. The isScanning and isReceiverRegistered flags are shared by
 * these paths so the receiver is registered at most once.
 */
package com.gallanor.connectdevice.xiaomi.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.gallanor.connectdevice.common.WifiUtils;

import java.util.List;

public class WifiHelper {
    private static final String TAG = WifiHelper.class.getSimpleName();
    private WifiManager wifiManager = null;
    private Context context;
    private boolean isScanning = false;
    private boolean isReceiverRegistered;
    private WifiScanCallback callback;


    /**
     * Bound to the main looper, so onScanStart and onScanResult reach the callback on the UI
     * thread whichever thread posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_START:
                    if (callback!=null) {
                        callback.onScanStart();
                    }
                    break;
                case MSG_SCAN_RESULT:
                    List<ScanResult> wifiList = (List<ScanResult>) msg.obj;
                    if (callback!=null) {
                        callback.onScanResult(wifiList);
                    }
                    // Unregisters the receiver after the first result, so later scan broadcasts
                    // are ignored until startScan is called again.
                    stopScan();
                    break;
            }
        }
    };
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // The list is built on the receiver's thread and travels as msg.obj, which the
                // handler casts back to List<ScanResult>.
                List<ScanResult> wifilist = WifiUtils.getDeduplicatedScanResults(WifiHelper.this.context);
                handler.sendMessage(Message.obtain(handler, MSG_SCAN_RESULT, wifilist));
            }
        }
    };
    private static final int MSG_SCAN_START = 1;
    private static final int MSG_SCAN_RESULT = 2;


    public WifiHelper(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Can be called more than once: the flag lets unregisterReceiver run only while registered.
     * Clearing isScanning lets startScan run again.
     */
    public void stopScan() {
        if (isReceiverRegistered) {
            isReceiverRegistered = false;
            context.unregisterReceiver(scanReceiver);
        }
        isScanning = false;
    }

    public void startScan() {
        // A call while a scan is pending does nothing and fires no callback.
        if (isScanning) {
            return;
        }
        // Registration and the start message happen only when the system accepts the request. If
        // WifiManager.startScan returns false, onScanFailed runs at once on the calling thread,
        // not through the handler.
        if (wifiManager.startScan() && !isReceiverRegistered) {
            IntentFilter intent = new IntentFilter();
            intent.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(scanReceiver, intent);
            isReceiverRegistered = true;
            isScanning = true;
            // onScanStart is posted, so it arrives after startScan has returned.
            handler.sendEmptyMessage(MSG_SCAN_START);
        }else {
            if (callback!=null){
                callback.onScanFailed();
            }
        }
    }

    /**
     * May be null; every callback site checks for null before calling.
     */
    public void setCallback(WifiScanCallback callback) {
        this.callback = callback;
    }

    public interface WifiScanCallback {
        void onScanStart();

        void onScanResult(List<ScanResult> list);

        void onScanFailed();
    }

}
