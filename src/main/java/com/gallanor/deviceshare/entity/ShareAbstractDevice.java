/*
 * Holds one device and the summary of the users it is shared with, which is one row of the
 * shared-device list.
 */
package com.gallanor.deviceshare.entity;

import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * desc: 共享设备实体
 */
public class ShareAbstractDevice {

    private AbstractDevice abstractDevice;//设备信息
    /**
     * null means the share query for this device has not answered yet; an empty string means it
     * answered with no users or failed.
     */
    private String sharedUsers;//共享用户名的摘要

    public AbstractDevice getAbstractDevice() {
        return abstractDevice;
    }

    public String getSharedUsers() {
        return sharedUsers;
    }

    public void setAbstractDevice(AbstractDevice abstractDevice) {
        this.abstractDevice = abstractDevice;
    }

    public void setSharedUsers(String sharedUsers) {
        this.sharedUsers = sharedUsers;
    }
}
