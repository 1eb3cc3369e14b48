/*
 * Device storage helper that forwards every call to RouterUtil.dataBaseService and always scopes
 * the call to ModuleConfig.uid. When that service is null, lookups return an empty list, null or a
 * default PrinterSet, and writes report false. MiBindDeviceEntity values are first turned into
 * GallanorDevice through EntityTransferUtil, then saved through the GallanorDevice overload. In
 * debuggable builds, the results of device queries are logged by MAC address.
 */
package com.gallanor.device_service.manager

import android.content.pm.ApplicationInfo

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.communication.entity.device.MiBindDeviceEntity
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.device_service.utils.EntityTransferUtil
import com.gallanor.foundation.app.application
import com.gallanor.log.LogUtils

object MiDeviceDbManager {

    private val TAG = "MiDeviceDbManager"

    @JvmStatic
    fun find(): List<GallanorDevice> {
        val deviceList = RouterUtil.dataBaseService?.queryDevice(ModuleConfig.uid) ?: emptyList()

        // The debuggable flag is read from PackageManager on every call, so the per-device logging
        // runs only in builds marked debuggable.
        if ((application.packageManager.getApplicationInfo(application.packageName, 0).flags
                    and ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            deviceList.forEach {
                LogUtils.d(TAG,"查询数据库设备-2："+it.mac)
            }
        }
        return deviceList
    }

    @JvmStatic
    fun find(mac: String?): GallanorDevice? {
        // If the service is missing, or mac is null, the service decides the result; this method
        // adds no check of its own.
        val device = RouterUtil.dataBaseService?.queryDevice(ModuleConfig.uid,mac)
        if ((application.packageManager.getApplicationInfo(application.packageName, 0).flags
                    and ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            LogUtils.d(TAG,"查询数据库设备-1："+device?.mac)
        }
        return device
    }

    @JvmStatic
    fun saveOrUpdate(device: MiBindDeviceEntity?): Boolean {
        if(device == null){
            return false
        }
       // If the conversion yields null, the method returns false and nothing reaches the database.
       val gallanor = EntityTransferUtil.toGallanorDevice(device)
        if(gallanor == null){
            return false
        }
        return saveOrUpdate(gallanor)
    }

    @JvmStatic
    fun saveOrUpdate(device: GallanorDevice?): Boolean {
        // The second argument is always an empty string here, and a null device is passed on to
        // the service unchanged.
        return RouterUtil.dataBaseService?.insertDevice(ModuleConfig.uid,"",device) ?: false
    }

    @JvmStatic
    fun delete(mac: String?) : Boolean {
        return RouterUtil.dataBaseService?.deleteDevice(ModuleConfig.uid,mac) ?: false
    }

    @JvmStatic
    fun queryPrinterSet(mac: String?): PrinterSet {
        LogUtils.d(TAG, "queryPrinterSet："+mac)
        // The inner return gives a new default PrinterSet when the service is absent or the query
        // returns null, so callers never receive null.
        return RouterUtil.dataBaseService?.queryDeviceSet(ModuleConfig.uid,mac) ?: return PrinterSet()
    }

    @JvmStatic
    fun updatePrinterSet(mac: String?, printerSet: PrinterSet?) : Boolean{
        LogUtils.d(TAG, "updatePrinterSet："+mac)
        return RouterUtil.dataBaseService?.updatePrinterSet(ModuleConfig.uid,mac,printerSet) ?: false
    }
}
