// Part of the IoT SDK stand-in (outside SDK that no registry serves): device control settings.
package com.lanvirel.api;

import com.lanvirel.common.exception.MiotException;

public class DeviceManipulator {
    private volatile boolean lanCtrl = true;

    DeviceManipulator() {
    }

    /** Whether devices may be driven over the local network instead of through the cloud. */
    public void enableLanCtrl(boolean enable) throws MiotException {
        MiotManager.checkBound();
        lanCtrl = enable;
    }
}
