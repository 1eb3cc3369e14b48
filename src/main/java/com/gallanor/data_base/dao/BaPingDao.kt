package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.gallanor.data_base.table.BaPingData

/**
 * In-app popups ("BaPing") kept on the phone, by id.
 */
@Dao
interface BaPingDao {
    /** Row id of the stored popup; a popup with the same id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: BaPingData): Long

    /** Number of rows changed. */
    @Update
    fun update(data: BaPingData): Int

    @Query("SELECT * FROM bap_data WHERE id = :id")
    fun query(id: String): BaPingData?

    @Query("SELECT * FROM bap_data")
    fun getAll(): List<BaPingData>

    /** Number of rows deleted. */
    @Query("DELETE FROM bap_data WHERE id = :id")
    fun delete(id: String): Int
}
