// Stand-in for the IoT SDK's device network data (outside SDK that no registry serves).
package com.lanvirel.common.device;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
    private String host;
    private String ssid;
    private String bssid;

    public String getHost() {
        return host;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }
}
