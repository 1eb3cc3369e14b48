/*
 * Room access to failed_print_job rows, filtering by uid, optionally by did, and by an insert_time
 * window chosen by the caller.
 */
package com.gallanor.data_base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.gallanor.data_base.table.FailedPrintJob

@Dao
interface FailedPrintJobDao {
    @Query("SELECT * FROM failed_print_job")
    fun getAll(): MutableList<FailedPrintJob>


    /**
     * BETWEEN is inclusive: startTime 1000 and endTime 2000 return rows stamped 1000 through 2000,
     * so the span comes only from the arguments.
     */
    @Query("SELECT * FROM failed_print_job WHERE uid IS (:uid) AND insert_time BETWEEN :startTime AND :endTime")
    fun get24HourJob(uid:String, startTime: Long, endTime: Long):MutableList<FailedPrintJob>

    @Query("SELECT * FROM failed_print_job WHERE uid IS (:uid)")
    fun getAllById(uid:String):MutableList<FailedPrintJob>

    @Query("SELECT * FROM failed_print_job WHERE uid IS (:uid) AND insert_time BETWEEN :startTime AND :endTime AND did IS (:did)")
    fun get24HourJobByDid(uid:String,did:String, startTime: Long, endTime: Long):MutableList<FailedPrintJob>

    /**
     * No conflict strategy, so Room's default ABORT makes a duplicate key throw; returns the new
     * row id.
     */
    @Insert
    fun insert(job: FailedPrintJob):Long

    @Query("DELETE FROM failed_print_job WHERE `key` = (:key)")
    fun delete(key: Long)

    @Delete
    fun delete(job: FailedPrintJob)
}
