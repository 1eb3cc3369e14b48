package com.gallanor.mires.event;

/**
 * A printer found on the network whose service record is not as expected: its host.
 */
public class GingerAbnormalNsdPrinterInfo {
    private String host;

    public String getHost() {
        return host;
    }
}
