/*
 * Registers a Wi-Fi state receiver with the subclass's listener in onStart and unregisters it in
 * onStop, so Wi-Fi callbacks arrive only while the activity is started.
 */
package com.gallanor.hcd;

import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;

public abstract class AbstractWifiStateActivity extends BaseActivity {
    protected WifiReceiver wifiReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        wifiReceiver = WifiStateUtil.registerWifiReceiver(this, getWifiStateListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wifiReceiver != null) {
            this.unregisterReceiver(wifiReceiver);
        }
    }

    public abstract WifiStateListener getWifiStateListener();
}
