/*
 * Lets Room store device, printer-setting and owner objects as JSON text columns, converting each
 * with JsonUtil in both directions. Every write falls back to an empty string when JsonUtil.toJson
 * yields null, so the stored value is never null.
 */
package com.gallanor.data_base.convertor

import androidx.room.TypeConverter

import com.gallanor.comres.device.DeviceOwner
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.foundation.other.JsonUtil

class GallanorDeviceConvertor {


    /**
     * Unlike the printer-set and owner pairs, the device pair accepts only non-null input.
     */
    @TypeConverter
    fun jsonToEntity(value: String): GallanorDevice? {
        return JsonUtil.parseJson(value, GallanorDevice::class.java)
    }

    @TypeConverter
    fun entityToJson(gallanorDevice: GallanorDevice): String {
        return JsonUtil.toJson(gallanorDevice)?:""
    }

    @TypeConverter
    fun printerSetToJson(printerSet: PrinterSet?): String {
        return JsonUtil.toJson(printerSet)?:""
    }

    @TypeConverter
    fun jsonToPrinterSet(value: String?):PrinterSet?{
        return JsonUtil.parseJson(value, PrinterSet::class.java)
    }

    @TypeConverter
    fun deviceOwnerToJson(deviceOwner: DeviceOwner?) : String {
        return JsonUtil.toJson(deviceOwner)?:""
    }

    @TypeConverter
    fun jsonToDeviceOwner(value: String?) : DeviceOwner? {
        return JsonUtil.parseJson(value, DeviceOwner::class.java)
    }

}
