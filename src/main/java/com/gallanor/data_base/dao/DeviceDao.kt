/*
 * Room data access for the common_device table, selecting a user's devices by uid and one device
 * by uid plus mac.
 */
package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.gallanor.data_base.table.CommonDevice

@Dao
interface DeviceDao {
    @Query("SELECT * FROM common_device")
    fun getAllDevice(): List<CommonDevice>

    @Query("SELECT * FROM common_device WHERE uid is (:uid)")
    fun getMyDevice(uid: String):List<CommonDevice>

    /**
     * IS also matches a NULL column to a NULL argument; returns null when no row matches.
     */
    @Query("SELECT * FROM common_device WHERE uid is (:uid) AND mac is (:mac)")
    fun queryDevice(uid: String,mac: String):CommonDevice?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(device: CommonDevice): Long

    /**
     * mac uses = so a row with NULL mac is never deleted here; returns the count of rows removed.
     */
    @Query("DELETE FROM common_device WHERE `mac` = (:mac) AND uid is (:uid)")
    fun delete(uid: String, mac: String):Int

    @Delete
    fun delete(device: CommonDevice)

    @Update
    fun update(device: CommonDevice):Int
}
