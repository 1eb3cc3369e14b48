package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.data_base.convertor.PrintJobConvertor

/**
 * Description:
 *      存放于数据库的打印任务信息bean
 */
@Entity(tableName = "lambic_print_job")
@TypeConverters(PrintJobConvertor::class)
data class LambicPrintJob constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "key")
    var key: Long = 0,
    @ColumnInfo(name = "uid")
    val uid: String,
    @ColumnInfo(name = "did")
    val did: String?,
    @ColumnInfo(name = "job_entity")
    var jobEntity: PrintJobMiPrintEntity,
    @ColumnInfo(name = "file_path")
    var filePath: String?,
    @ColumnInfo(name = "insert_time")
    var time: Long
)
