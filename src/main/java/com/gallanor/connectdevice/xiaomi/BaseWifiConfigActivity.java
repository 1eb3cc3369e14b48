/*
 * Base for the Wi-Fi setup screens that reads the Wi-Fi entity, device id, device and scan result
 * from the launching Intent under shared key constants, so sender and receiver agree on each name.
 */
package com.gallanor.connectdevice.xiaomi;

import android.content.Intent;
import android.net.wifi.ScanResult;

import com.gallanor.connectdevice.BaseActivity;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.lanvirel.common.abstractdevice.AbstractDevice;

public class BaseWifiConfigActivity extends BaseActivity {

    public static final String EXTRA_WIFI_ENTITY = "wifi_entity";
    public static final String EXTRA_DEVICE_ID = "intent_device_id";
    public static final String EXTRA_DEVICE = "device";
    public static final String EXTRA_SCAN_RESULT = "scan_result";


    protected WifiEntity getWifiEntity() {
        Intent intent = getIntent();
        // Each getter returns null when there is no Intent, and also when the extra was never put.
        if (intent == null) {
            return null;
        }
        // The cast assumes the sender stored a WifiEntity under this key.
        return (WifiEntity) intent.getSerializableExtra(EXTRA_WIFI_ENTITY);
    }


    protected String getConnectDeviceId() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra(EXTRA_DEVICE_ID);
    }

    protected AbstractDevice getDevice() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getParcelableExtra(EXTRA_DEVICE);
    }

    protected ScanResult getScanResult() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getParcelableExtra(EXTRA_SCAN_RESULT);
    }
}
