/*
 * Registers a Wi-Fi state receiver, built with the listener each subclass supplies, in onStart and
 * unregisters it in onStop.
 */
package com.gallanor.ginger;

import com.gallanor.ginger.Utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;

public abstract class AbstractWifiStateActivity extends BaseActivity {
    protected  WifiReceiver wifiReceiver;

    /**
     * get wifi state listener
     */
    public abstract WifiStateListener getWifiStateListener();

    @Override
    protected void onStart() {
        super.onStart();
        // The returned receiver replaces the field on every start, and onStop unregisters that
        // same instance.
        wifiReceiver = WifiStateUtil.registerWifiReceiver(this,getWifiStateListener());
    }

    /**
     * 取消注册
     */
    @Override
    public void onStop() {
        super.onStop();
        if (wifiReceiver!=null) {
            unregisterReceiver(wifiReceiver);
        }
    }
}
