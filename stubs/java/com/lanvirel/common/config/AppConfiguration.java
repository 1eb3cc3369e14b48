// Stand-in for the IoT SDK's app configuration (outside SDK that no registry serves): the app id
// and key that open() needs.
package com.lanvirel.common.config;

public class AppConfiguration {
    private long appId;
    private String appKey;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
