/*
 * Router-provided, single-method entry; openScanDevice takes no arguments or callbacks.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 查找附近设备
 */
interface ScanDeviceService : IProvider {
    fun openScanDevice()
}
