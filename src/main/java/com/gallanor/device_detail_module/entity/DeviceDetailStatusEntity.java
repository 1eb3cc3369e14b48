/*
 * Pairs a status message with a DeviceStatusLevel in two private fields.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 打印机状态实体类
 *
 */
public class DeviceDetailStatusEntity {

    private String statusMessage;
    private DeviceStatusLevel statusLevel;

}
