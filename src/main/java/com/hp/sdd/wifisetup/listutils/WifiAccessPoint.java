/*
 * A picker row for one scanned printer network, holding display name, SSID, BSSID, security
 * capabilities and a signal bucket, built from a ScanResult in WifiListUtils.
 */
package com.hp.sdd.wifisetup.listutils;

import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;

public class WifiAccessPoint extends ListItem {
    @Nullable
    public String name;
    @Nullable
    public String ssid;
    @Nullable
    public String bssid;
    @Nullable
    public String capabilities;
    public int signalLevel;

    public WifiAccessPoint(@Nullable String name, @Nullable String ssid,
                           @Nullable String bssid, @Nullable String capabilities,
                           int level) {
        this.name = name;
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
        // Integer.MAX_VALUE marks an unknown level and becomes -1. Any other RSSI is bucketed into
        // 0 to 3, so -40 dBm gives 3.
        if (level == Integer.MAX_VALUE) {
            this.signalLevel = -1;
        } else {
            this.signalLevel = WifiManager.calculateSignalLevel(level, 4);
        }

    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }
}
