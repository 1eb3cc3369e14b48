package com.gallanor.communication.entity;

/**
 * The device id the cloud gave a device.
 */
public class DidEntity {
    private String did;

    public String getDid() {
        return did;
    }
}
