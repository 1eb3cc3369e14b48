package com.gallanor.comres.entity;

/**
 * Envelope of a device answer relayed by the Hiot cloud: the device's result object.
 */
public class DeviceDataEntity<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
