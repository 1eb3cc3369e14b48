/*
 * Names the device screens that DeviceMangerService.openPage chooses between; the constants hold
 * no data, so only the enum identity reaches the implementation.
 */
package com.gallanor.common_config.service.jiyin

enum class DevicePage {
    /**
     * 设备管理列表
     */
    DEVICE_LIST,

    /**
     * 切换设备
     */
    DEVICE_CHANGE,

    /**
     * 设备信息
     */
    DEVICE_INFO,

    /**
     * 分享设备
     */
    DEVICE_SHARE,

    /**
     * 转移设备
     */
    DEVICE_TRANSFER,

    /**
     * 扫码添加设备
     */
    SCAN_ADD_DEVICE,

    /**
     * 用户设备管理
     */
    REQUEST_MANGER,

    /**
     * 用户设备管理列表
     */
    REQUEST_MANGER_LIST,

    /**
     * 固件升级
     */
    FIRMWARE_UPDATE
}
