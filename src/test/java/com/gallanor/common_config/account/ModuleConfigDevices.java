package com.gallanor.common_config.account;

import com.gallanor.common_config.entity.MiDeviceEntity;

import java.util.List;

/**
 * The device list, current device, user and device ids of ModuleConfig as Java calls them: Kotlin 2.2 calls its static accessors from another
 * compilation as instance methods.
 */
public class ModuleConfigDevices {
    static List<MiDeviceEntity> get() {
        return ModuleConfig.getDeviceList();
    }

    static void set(List<MiDeviceEntity> devices) {
        ModuleConfig.setDeviceList(devices);
    }

    public static MiDeviceEntity current() {
        return ModuleConfig.getCurrentDevice();
    }

    public static void setCurrent(MiDeviceEntity device) {
        ModuleConfig.setCurrentDevice(device);
    }

    public static String uid() {
        return ModuleConfig.getUid();
    }

    public static String deviceId() {
        return ModuleConfig.getDeviceId();
    }
}
