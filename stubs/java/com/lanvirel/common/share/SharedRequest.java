// Stand-in for the IoT SDK's request from another account to share a device with this one
// (outside SDK that no registry serves).
package com.lanvirel.common.share;

import com.lanvirel.common.device.Device;

public class SharedRequest {
    private final Device sharedDevice;
    private final String sender;
    private ShareStatus shareStatus = ShareStatus.pending;

    public SharedRequest(Device sharedDevice) {
        this(sharedDevice, null);
    }

    /** A request from the account sender to share sharedDevice with this one. */
    public SharedRequest(Device sharedDevice, String sender) {
        this.sharedDevice = sharedDevice;
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public Device getSharedDevice() {
        return sharedDevice;
    }

    public ShareStatus getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(ShareStatus shareStatus) {
        this.shareStatus = shareStatus;
    }
}
