/*
 * Room access to lambic_print_job, reading jobs by uid and did, by an inclusive insert_time range,
 * or by key, and writing them back by insert, update or delete.
 */
package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.gallanor.data_base.table.LambicPrintJob

@Dao
interface LambicJobDao {
    @Query("SELECT * FROM lambic_print_job")
    fun getAll(): MutableList<LambicPrintJob>

    @Query("SELECT * FROM lambic_print_job WHERE uid IS (:uid)AND did IS (:did)")
    fun getAllById(uid:String, did: String):MutableList<LambicPrintJob>

    @Query("SELECT * FROM lambic_print_job WHERE uid IS (:uid) AND insert_time BETWEEN :startTime AND :endTime AND did IS (:did)")
    fun get24HourJob(uid:String,did:String, startTime: Long, endTime: Long):MutableList<LambicPrintJob>

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM lambic_print_job WHERE `key` IS (:key)")
    fun getJobByKey(key: Long):LambicPrintJob?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(job: LambicPrintJob):Long

    /**
     * Without a conflict strategy this batch aborts on a duplicate key, unlike single insert,
     * which replaces; ids come back in argument order.
     */
    @Insert
    fun insertAll(vararg job: LambicPrintJob):MutableList<Long>

    /**
     * Returns rows changed, so 0 means no stored job had this entity's key.
     */
    @Update
    fun update(job: LambicPrintJob):Int

    @Query("DELETE FROM lambic_print_job WHERE `key` = (:key)")
    fun delete(key: Long)

    @Delete
    fun delete(job: LambicPrintJob)
}
