/*
 * Holds a share request together with a flag for whether it is open; the flag is false until
 * setOpen is called.
 */
package com.gallanor.deviceshare.entity;

import com.lanvirel.common.share.SharedRequest;

/**
 * desc: 共享请求实体
 */
public class SharedRequestEntity {

    public SharedRequest getSharedRequest() {
        return sharedRequest;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private SharedRequest sharedRequest;

    private boolean isOpen;

    public void setSharedRequest(SharedRequest sharedRequest) {
        this.sharedRequest = sharedRequest;
    }
}
