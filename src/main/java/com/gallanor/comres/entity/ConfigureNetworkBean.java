/*
 * Each of the six string fields has a getter and a setter and stays null until set. Nothing here
 * checks, trims or combines the values, so whatever the caller sets is what a reader of the bean
 * gets back.
 */
package com.gallanor.comres.entity;

/**
 * Wi-Fi settings sent to a printer over Bluetooth when it joins the network: network, password, country, the binding key and the user.
 */
public class ConfigureNetworkBean {
    private String ssid;
    private String password;
    private String countryCode;
    private String bindKey;
    private String uid;
    /**
     * The shown code gives type no fixed set of values; any string, or null, is accepted.
     */
    private String type;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
