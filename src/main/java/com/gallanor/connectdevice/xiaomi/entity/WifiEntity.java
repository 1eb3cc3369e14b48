/*
 * Holds one Wi-Fi network's SSID, BSSID, capability string, password, creation time and a remember
 * flag. It is Serializable so it can be stored or passed as a whole. covertFromScanResult builds
 * an entry from a platform scan result and stamps it with the current time. The attached
 * ScanResult is transient, so a deserialized copy returns null from getScanResult.
 */
package com.gallanor.connectdevice.xiaomi.entity;

import android.net.wifi.ScanResult;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WifiEntity implements Serializable {

    public WifiEntity() {
    }

    public WifiEntity(String ssid, String password, String bssid, String capabilities, long createTime) {
        this.ssid = ssid;
        this.password = password;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.createTime = createTime;
    }

    private String ssid;
    private String password;
    private String bssid;
    private String capabilities;
    private long createTime;
    @Expose
    private transient ScanResult scanResult;
    /**
     * Defaults to false; neither constructor sets it.
     */
    private boolean remember;

    /**
     * Returns null for null input. A null password becomes "", while SSID, BSSID and capabilities
     * are copied as they are. The scanResult field itself is not set here.
     */
    public static WifiEntity covertFromScanResult(ScanResult result, String password) {

        if (result == null) {
            return null;
        }
        return new WifiEntity(result.SSID, password == null ? "" : password, result.BSSID, result.capabilities, System.currentTimeMillis());
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPassword() {
        return password;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

}
