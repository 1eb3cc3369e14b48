/*
 * Exposes the device and printer-settings operations of RouterUtil.dataBaseService as static
 * methods callable from Java. Each method forwards to the service with the current
 * ModuleConfig.uid, so results depend on which user is active at call time. The two device queries
 * also log the returned MAC addresses, but only in debuggable builds. insertBindDevice converts a
 * bound-device entity through EntityTransferUtil and then calls insertDevice, so both insert paths
 * end in the same service call.
 */
package com.gallanor.mibase.manager

import android.content.pm.ApplicationInfo
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.communication.entity.device.MiBindDeviceEntity
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.foundation.app.application
import com.gallanor.log.LogUtils
import com.gallanor.mibase.utils.EntityTransferUtil

/**
 * All reads and writes are scoped to ModuleConfig.uid. If the database service is
 * unavailable, calls return false, null or empty defaults instead of throwing.
 */
object MiDeviceDbManager {

    private const val TAG = "MiDeviceDbManager"

    /**
     * 删除一个设备
     */
    @JvmStatic
    fun deleteDevice(mac: String?): Boolean {
        // false means either that the service is absent or that it reported failure; callers
        // cannot tell which.
        return RouterUtil.dataBaseService
            ?.deleteDevice(ModuleConfig.uid, mac) ?: false
    }

    /**
     * 查询数据库中该mac地址的设备
     */
    @JvmStatic
    fun queryDevice(mac: String?): GallanorDevice? {
        val gallanorDevice = RouterUtil.dataBaseService
            ?.queryDevice(ModuleConfig.uid, mac)

        // Reads the debuggable flag on every call, so the MAC logging appears only in debuggable
        // builds; the lookup result is returned unchanged either way.
        if ((application.packageManager.getApplicationInfo(
                application.packageName, 0
            ).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            LogUtils.d(TAG, "查询数据库设备-1：${gallanorDevice?.mac}")
        }

        return gallanorDevice
    }

    /**
     * 查询数据库，所有设备列表
     */
    @JvmStatic
    fun queryAllDevices(): List<GallanorDevice> {
        // An unavailable service yields an empty list rather than null, so callers can iterate
        // without checks.
        val gallanorDevicList = RouterUtil.dataBaseService
            ?.queryDevice(ModuleConfig.uid) ?: emptyList()

        if ((application.packageManager.getApplicationInfo(
                application.packageName, 0
            ).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            gallanorDevicList.forEach {
                LogUtils.d(TAG, "查询数据库设备-2：${it.mac}")
            }
        }

        return gallanorDevicList
    }

    /**
     * 查询数据库，打印机设置, 如果没有，默认设置
     */
    @JvmStatic
    fun queryPrinterSet(mac: String?): PrinterSet {
        LogUtils.d(TAG, "queryPrinterSet：$mac")
        // Falls back to a freshly constructed default PrinterSet when the service is missing or
        // has nothing stored for this MAC; that default is not written back.
        return RouterUtil.dataBaseService
            ?.queryDeviceSet(ModuleConfig.uid, mac) ?: PrinterSet()
    }

    /**
     * 插入一个设备
     */
    @JvmStatic
    fun insertBindDevice(bindDeviceEntity: MiBindDeviceEntity?): Boolean {
        if (bindDeviceEntity == null) {
            return false
        }

        // A conversion that yields null counts as a failed insert, the same as a null input.
        val gallanorDevice = EntityTransferUtil.toGallanorDevice(bindDeviceEntity) ?: return false
        return insertDevice(gallanorDevice)
    }

    /**
     * 插入一个设备
     */
    @JvmStatic
    fun insertDevice(device: GallanorDevice?): Boolean {
        return RouterUtil.dataBaseService
            ?.insertDevice(ModuleConfig.uid, "", device) ?: false
    }

    /**
     * 更新一条打印机设置
     */
    @JvmStatic
    fun updatePrinterSet(mac: String?, printSetting: PrinterSet?): Boolean {
        LogUtils.d(TAG, "updatePrinterSet：$mac")
        // Returns false when the service is unavailable; a null printSetting is passed to the
        // service as is.
        return RouterUtil.dataBaseService
            ?.updatePrinterSet(ModuleConfig.uid, mac, printSetting) ?: false
    }
}
