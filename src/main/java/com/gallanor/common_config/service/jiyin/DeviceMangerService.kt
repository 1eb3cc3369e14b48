/*
 * ARouter provider contract for device screens and lookups: a DevicePage value picks the screen,
 * separate calls fetch one device by did or the device list for a uid, and printer choice reports
 * back through a callback.
 */
package com.gallanor.common_config.service.jiyin

import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.device.GallanorDevice

/**
 * Device pages open either from a GallanorDevice or from a did and owner_id pair.
 */
interface DeviceMangerService : IProvider {
    fun openPage(page: DevicePage, device: GallanorDevice?)
    fun openPage(page: DevicePage, did: String?, owner_id: String?)
    fun openDeviceChangePage(homeDeviceId: String, view: View?)
    fun openScanDevicePage(deviceId: String?)
    fun openPage(page: DevicePage)
    fun getDeviceInfo(did: String)
    fun getDeviceList(uid: String)
    fun selectPrinterDevice(selectPrinterListener: ((gallanorDevice: GallanorDevice) -> Unit))

    /**
     * Has the same function type as the listener passed to selectPrinterDevice.
     */
    var selectPrinterListener: ((gallanorDevice: GallanorDevice) -> Unit)?
}
