package com.gallanor.common_config.account;

import com.gallanor.common_config.entity.MiDeviceEntity;

import java.util.List;

/**
 * The device list of ModuleConfig as Java calls it: Kotlin 2.2 calls its static accessors from another
 * compilation as instance methods.
 */
class ModuleConfigDevices {
    static List<MiDeviceEntity> get() {
        return ModuleConfig.getDeviceList();
    }

    static void set(List<MiDeviceEntity> devices) {
        ModuleConfig.setDeviceList(devices);
    }
}
