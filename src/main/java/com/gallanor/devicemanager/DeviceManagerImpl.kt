/*
 * Implements DeviceMangerService, but the shown bodies do no work: lookups, page openers and init
 * return without side effects.
 */
package com.gallanor.devicemanager

import android.content.Context
import android.view.View

import com.gallanor.common_config.service.jiyin.DeviceMangerService
import com.gallanor.common_config.service.jiyin.DevicePage
import com.gallanor.comres.device.GallanorDevice

class DeviceManagerImpl : DeviceMangerService {

    /**
     * The property starts as null, and no code in this class assigns or invokes it.
     */
    override var selectPrinterListener: ((GallanorDevice) -> Unit)? = null

    override fun getDeviceList(uid: String) {

    }

    override fun getDeviceInfo(did: String) {

    }

    override fun openDeviceChangePage(homeDeviceId: String, root: View?) {

    }

    override fun selectPrinterDevice(selectPrinterListener: (GallanorDevice) -> Unit) {
        TODO("Not yet implemented")
    }

    /**
     * The three openPage overloads take the same page argument and differ only in the extra
     * context they accept: none, ids, or a device.
     */
    override fun openPage(page: DevicePage){
    }

    override fun openPage(page: DevicePage, did: String?, owner_id: String?) {

    }

    override fun openPage(page: DevicePage, device: GallanorDevice?) {
    }

    override fun openScanDevicePage(fromPage: String?) {
    }

    override fun init(context: Context?) {

    }
}
