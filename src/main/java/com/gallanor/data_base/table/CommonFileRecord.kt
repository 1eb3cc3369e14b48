/*
 * Describes one file record as a Room row, holding its path, name, type, size, insert time and
 * category together with the uid and did strings.
 */
package com.gallanor.data_base.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gallanor.comres.type.RecordFileType

@Entity(tableName = "common_file_record")
data class CommonFileRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "key")
    var key: Long = 0,
    @ColumnInfo(name = "filePath")
    val filePath: String,
    @ColumnInfo(name = "uid")
    val uid: String,
    @ColumnInfo(name = "did")
    val did: String,
    @ColumnInfo(name = "fileName")
    val fileName: String,
    @ColumnInfo(name = "fileType")
    val fileType: String,
    @ColumnInfo(name = "fileSize")
    val fileSize: Long,
    @ColumnInfo(name = "insertTime")
    val insertTime: Long,
    @ColumnInfo(name = "type")
    val type: RecordFileType,
) {
}
