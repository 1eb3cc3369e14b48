/*
 * Room entity for the bap_data table, keyed by id, with one row per item. Its BapEntity value is
 * stored in the bap_entity column through BaPingConvertor.
 */
package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.gallanor.comres.entity.baping.BapEntity
import com.gallanor.data_base.convertor.BaPingConvertor

/**
 * Databases upgraded from an older version get this table from MIGRATION_2_3, so column names and
 * nullability here must match that SQL.
 */
@Entity(tableName = "bap_data")
@TypeConverters(BaPingConvertor::class)
data class BaPingData(
    @ColumnInfo(name = "id") @PrimaryKey
    var id: String,
    @ColumnInfo(name = "md5")
    var md5: String,
    @ColumnInfo(name = "play_count")
    var play_count: Int,
    @ColumnInfo(name = "start_time")
    var start_time: Long,
    @ColumnInfo(name = "end_time")
    var end_time: Long,
    @ColumnInfo(name = "local_path")
    var local_path: String,
    @ColumnInfo(name = "load_completed")
    var load_completed: Boolean,
    @ColumnInfo(name = "bap_entity")
    var bapEntity: BapEntity,
)
