package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.gallanor.comres.device.DeviceOwner
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.data_base.convertor.GallanorDeviceConvertor

@Entity(tableName = "common_device")
@TypeConverters(GallanorDeviceConvertor::class)
data class CommonDevice(
    @ColumnInfo(name = "key") @PrimaryKey(autoGenerate = true)
    var key: Long = 0L,
    @ColumnInfo(name = "mac")
    var mac: String,
    @ColumnInfo(name = "model")
    var model: String,
    @ColumnInfo(name = "pid")
    var pid: Int,
    @ColumnInfo(name = "uid")
    var uid: String,
    @ColumnInfo(name = "uid_mi")
    var uid_mi: String? = null,
    @ColumnInfo(name = "gallanor_device")
    var gallanorDevice : GallanorDevice,
    @ColumnInfo(name = "printer_set")
    var printerSet: PrinterSet? = null,
    @ColumnInfo(name = "update_time")
    var updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "device_owner")
    var owner: DeviceOwner? = null
) {
    /**
     * This no-argument constructor fills required text fields with empty strings, sets pid to 0
     * and creates a new GallanorDevice. Because key stays 0, Room treats it as unset and assigns a
     * new key on insert.
     */
    constructor() : this(mac = "", model = "", pid = 0, uid = "", gallanorDevice = GallanorDevice())
}
