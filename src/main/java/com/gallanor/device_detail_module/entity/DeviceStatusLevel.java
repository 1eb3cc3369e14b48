/*
 * Eight status levels; ordinal values follow the declared order, CONNECTING first.
 */
package com.gallanor.device_detail_module.entity;

public enum DeviceStatusLevel {

    CONNECTING, ONLINE, IDLE, BUSY, INFO, WARN, ERROR, OFFLINE
}
