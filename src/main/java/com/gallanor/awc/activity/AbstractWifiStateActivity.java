/*
 * Base for screens that listen to Wi-Fi state while visible. onStart registers a receiver built by
 * WifiStateUtil for the subclass's listener, and onStop unregisters it.
 */
package com.gallanor.awc.activity;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;

abstract public class AbstractWifiStateActivity extends BaseActivity {
    protected WifiReceiver wifiReceiver;

    abstract public WifiStateListener getWifiStateListener();

    @Override
    protected void onStart() {
        super.onStart();
        // Reassigned on every start, so each onStart/onStop pair handles its own receiver.
        wifiReceiver = WifiStateUtil.registerWifiReceiver(this, getWifiStateListener());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != wifiReceiver) {
            unregisterReceiver(wifiReceiver);
        }
    }
}
