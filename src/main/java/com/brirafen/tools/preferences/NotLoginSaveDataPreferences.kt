/*
 * Keeps three queues of report records (read duration, read rate and user audio duration) in the
 * MMKV store not_login_save_data, each saved as one JSON array string. A queue's string is parsed
 * into its in-memory list only once, on the first get or save call, and its init flag guards this.
 * After that, the list is the working copy. Every save appends to the list and rewrites the whole
 * string. Every clear empties both, so the string and the list stay in step.
 */
package com.brirafen.tools.preferences

import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.StringUtil
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV

/**
 * 描述：未登录保存数据
 */
object NotLoginSaveDataPreferences : BasePreference() {
    /**
     * mmkvWithID opens a separate MMKV instance, so these keys do not mix with those of other
     * preference objects.
     */
    override val kv: MMKV = MMKV.mmkvWithID("not_login_save_data")

    /**
     * Holds the JSON array text of the audio queue. An empty string means there is nothing to
     * parse.
     */
    private var userAudioDurationReport: String by preference("")//学生音频时长播放
    private var readRateReport: String by preference("")//阅读点读准确率上报
    private var readDurationReport: String by preference("")//阅读时长上报
    /**
     * The init flag is left as it is. If it is already false, the list stays empty with no reload.
     * If it is still true, the next load reads the emptied string and adds nothing.
     */
    fun clearNotLoginReadDurationReport() {
        readDurationReport=""
        readDurationReportList.clear()
    }
    fun clearNotLoginReadRateReport() {
        readRateReport=""
        readRateReportList.clear()
    }
    fun clearNotLoginUserAudioDurationReport() {
        userAudioDurationReport=""
        userAudioDurationReportList.clear()
    }


    //阅读时长
    private var initReadDurationReport = true
    /**
     * In-memory copy of the read duration queue, empty until the first get or save loads it.
     */
    private val readDurationReportList = ArrayList<JsonObject>()

    //阅读准确率
    private var initReadRateReport = true
    private val readRateReportList = ArrayList<JsonObject>()

    //音频
    private var initUserAudioDurationReport = true
    private val userAudioDurationReportList = ArrayList<JsonObject>()


    /**
     * Returns the live list rather than a copy, so later saves and clears show through to any
     * caller holding it.
     */
    fun getReadDurationReportList():List<JsonObject>{
        if (initReadDurationReport) {
            initReadDurationReport = false
            if (StringUtil.stringIsNotEmpty(readDurationReport)) {
                readDurationReportList.addAll(
                    GsonUtil.toList(
                        readDurationReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        return readDurationReportList
    }
    /*
    阅读时长
     */
    fun saveReadDurationReport(jsonObject:JsonObject) {
        //获取存储
        if (initReadDurationReport) {
            // Runs the same one-time load as the getter, so the new record is appended after the
            // stored ones instead of replacing them.
            initReadDurationReport = false
            if (StringUtil.stringIsNotEmpty(readDurationReport)) {
                readDurationReportList.addAll(
                    GsonUtil.toList(
                        readDurationReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        //新增数据
        readDurationReportList.add(jsonObject)
        //保存
        readDurationReport =
            GsonUtil.createGsonString(readDurationReportList)!!
    }

    //阅读准确率数据上报
    /**
     * 阅读准确率数据上报
     */
    fun saveReadRateReport(jsonObject:JsonObject) {
        //获取存储
        if (initReadRateReport) {
            initReadRateReport = false
            if (StringUtil.stringIsNotEmpty(readRateReport)) {
                readRateReportList.addAll(
                    GsonUtil.toList(
                        readRateReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        //新增数据
        jsonObject.addProperty("reportstarttime",System.currentTimeMillis())
        // The caller's own JsonObject is stored, now carrying reportstarttime in epoch
        // milliseconds, and the whole list is then written out again.
        readRateReportList.add(jsonObject)
        //保存
        readRateReport =
            GsonUtil.createGsonString(readRateReportList)!!
    }
    /**
     * 学生音频时长播放
     */
    fun saveUserAudioDurationReport(jsonObject:Map<String,Any?>) {
        //获取存储
        if (initUserAudioDurationReport) {
            // After the one-time load, the map is appended as a JsonObject made by writing it to
            // JSON text and parsing that back.
            initUserAudioDurationReport = false
            if (StringUtil.stringIsNotEmpty(userAudioDurationReport)) {
                userAudioDurationReportList.addAll(
                    GsonUtil.toList(
                        userAudioDurationReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        //新增数据
        userAudioDurationReportList.add(
            GsonUtil.changeGsonToBean (
                GsonUtil.createGsonString(jsonObject),
                JsonObject::class.java
            )
        )
        //保存
        userAudioDurationReport =
            GsonUtil.createGsonString(userAudioDurationReportList)!!
    }

    /**
     * Same lazy load as getReadDurationReportList, for the read rate queue, and it also returns
     * the live list.
     */
    fun getReadRateReport_2():List<JsonObject>{
        if (initReadRateReport) {
            initReadRateReport = false
            if (StringUtil.stringIsNotEmpty(readRateReport)) {
                readRateReportList.addAll(
                    GsonUtil.toList (
                        readRateReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        return readRateReportList
    }
    /**
     * Same lazy load for the audio queue, and it returns the live list.
     */
    fun getUserAudioDurationReport_2():List<JsonObject>{
        if (initUserAudioDurationReport) {
            initUserAudioDurationReport = false
            if (StringUtil.stringIsNotEmpty(userAudioDurationReport)) {
                userAudioDurationReportList.addAll(
                    GsonUtil.toList(
                        userAudioDurationReport,
                        JsonObject::class.java
                    )
                )
            }
        }
        return userAudioDurationReportList
    }

}
