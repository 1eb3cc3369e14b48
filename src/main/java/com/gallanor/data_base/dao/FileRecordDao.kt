/*
 * Room access to common_file_record, listing a user's records for one device, with or without a
 * type filter, and deleting by key or entity.
 */
package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.gallanor.comres.type.RecordFileType
import com.gallanor.data_base.table.CommonFileRecord

@Dao
interface FileRecordDao {
    @Query("SELECT * FROM common_file_record")
    fun getAllRecord(): List<CommonFileRecord>

    /**
     * Adds the type filter; the overload below returns records of every type for the same uid and
     * did.
     */
    @Query("SELECT * FROM common_file_record WHERE uid IS (:uid)  AND did is (:did) AND type is (:type)")
    fun getRecord(uid: String,did:String,type: RecordFileType):MutableList<CommonFileRecord>

    @Query("SELECT * FROM common_file_record WHERE uid IS (:uid)  AND did is (:did)")
    fun getRecord(uid: String,did:String):MutableList<CommonFileRecord>

    @Insert
    fun insert(record: CommonFileRecord):Long

    @Query("DELETE FROM common_file_record WHERE `key` = (:key)")
    fun delete(key: Long)

    @Delete
    fun delete(record: CommonFileRecord)
}
