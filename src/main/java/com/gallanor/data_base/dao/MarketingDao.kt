package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.gallanor.data_base.table.MarketingData

/**
 * Splash marketing items kept on the phone, by id.
 */
@Dao
interface MarketingDao {
    /** Row id of the stored item; an item with the same id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: MarketingData): Long

    /** Number of rows changed. */
    @Update
    fun update(data: MarketingData): Int

    @Query("SELECT * FROM mkt_data WHERE id = :id")
    fun queryMkt(id: String): MarketingData?

    @Query("SELECT * FROM mkt_data")
    fun getAllMarketingData(): List<MarketingData>

    /** Number of rows deleted. */
    @Query("DELETE FROM mkt_data WHERE id = :id")
    fun delete(id: String): Int
}
