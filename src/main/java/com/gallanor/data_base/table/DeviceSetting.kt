package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 存放于数据库的设备详细信息bean
 * @param mac mac地址，主键
 * @param collate 多页打印逐份打印，默认值为 null
 */
@Entity(tableName = "device_setting")
data class DeviceSetting(
    @PrimaryKey
    @ColumnInfo(name = "mac")
    val mac: String,
    @ColumnInfo(name = "reverser_order")
    var reverserOrder: Boolean? = null,
    @ColumnInfo(name = "collate")
    var collate: Boolean? = null,
    @ColumnInfo(name = "allow_share")
    var allow_share: Boolean? = null
)
