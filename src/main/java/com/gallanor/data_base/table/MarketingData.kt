/*
 * Room entity for the table "mkt_data", keyed by the string id, with one column per property; the
 * nested MktEntity value is stored through MarketingConvertor.
 */
package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.data_base.convertor.MarketingConvertor

@Entity(tableName = "mkt_data")
@TypeConverters(MarketingConvertor::class)
data class MarketingData(
    @ColumnInfo(name = "id") @PrimaryKey var id: String,
    @ColumnInfo(name = "md5") var md5: String,
    @ColumnInfo(name = "play_count") var play_count: Int,
    @ColumnInfo(name = "start_time") var start_time: Long,
    @ColumnInfo(name = "end_time") var end_time: Long,
    @ColumnInfo(name = "local_path") var local_path: String,
    @ColumnInfo(name = "load_completed") var load_completed: Boolean,
    @ColumnInfo(name = "mkt_entity") var mtkEntity: MktEntity
) {
}
