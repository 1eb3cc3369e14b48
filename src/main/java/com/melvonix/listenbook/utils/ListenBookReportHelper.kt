/*
 * Sends reading and listening progress to the server: chapter durations, finish events and
 * per-section completions. For a real login, each report goes straight to a new
 * ListenBookControlVm. Otherwise, duration and finish reports are wrapped in a JSON object with
 * "request" and "requestTrigger" keys and saved in NotLoginSaveDataPreferences. The three
 * requestNotLogin methods later read those saved lists, merge them into one batch body, and clear
 * the saved data only in their success callbacks. READ_RATE_REPORT_TIME is state shared by every
 * reportFinish call, and section reports are deduplicated through a key set in ListenPreferences.
 */
package com.melvonix.listenbook.utils

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.preferences.ListenPreferences
import com.brirafen.tools.preferences.NotLoginSaveDataPreferences
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.Md5Util
import com.brirafen.tools.utils.UserUtils
import com.melvonix.listenbook.vm.ListenBookControlVm
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.ReadDurationReportDetail
import com.jalrorix.commonlib.model.ReadDurationReportInfo
import com.jalrorix.commonlib.model.ReadRateReportInfo
import com.jalrorix.greendao.DaoManager
import com.jalrorix.greendao.entity.ReadRecodeEntity
import com.jalrorix.greendao.entity.ReadTimeEntity
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.Utils
import diyi.book.greendao.gen.ReadRecodeEntityDao
import diyi.book.greendao.gen.ReadTimeEntityDao
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 上报 阅读/听书 时长 工具
 */
object ListenBookReportHelper {
    /**
     * Only BOOK_FINISH_TYPE bypasses the 5000 ms throttle in reportFinish; any other finish_type
     * value is throttled.
     */
    const val BOOK_FINISH_TYPE = 1 //读完类型：1 读完
    const val LISTEN_FINISH_TYPE = 2 //读完类型读：2 听完

    /**
     * Holds the epoch milliseconds of the last finish report. Because it starts at 0, the first
     * call in a process always passes the 5000 ms check.
     */
    private var READ_RATE_REPORT_TIME = 0L //上次上报阅读完成的时间，5s后才可再次上报

    /**
     * 上报 阅读/听音频 时长
     * 时长大于3则上报，否则不上报
     *  @param  times 读本时长
     */
    fun reportDuration(book_id: String, chapter_id: Int, is_free: Boolean, times: Int) {
        // Durations of 3 or less are dropped silently: times = 3 sends nothing, while times = 4 is
        // reported.
        if (times > 3) {
            val detail = ReadDurationReportDetail(
                book_id,
                chapter_id,
                is_free,
                times
            )
            val info = ReadDurationReportInfo(
                mutableListOf(
                    detail
                )
            )
            // Guests store only the single detail, not the info list;
            // requestNotLoginReadDurationReport accepts both this shape and one holding a
            // "book_items" array.
            if (!UserUtils.isRealLogin()) {
                val requestJson = JsonObject()
                requestJson.add(
                    "request",
                    GsonUtil.parseJsonString(GsonUtil.createGsonString(detail),JsonObject::class.java)
                )
                requestJson.addProperty("requestTrigger", "reportDuration")
                NotLoginSaveDataPreferences.saveReadDurationReport(requestJson)
                return
            }
            // A new view model is created for each report, and no result callback is attached.
            ListenBookControlVm().readDurationReportVm(info)
        }
    }

    /**
     * 阅读/听音频 完成后上报
     * 读完本书时必须上报，其他情况距上次上报5s后才可上报一次
     * @param section_count 当前阅读完成的章节数量
     * @param complete_section_ids 阅读完成的章节id
     * @param is_have_audio 是否有音频
     * @param  finish_type 读本完成类型：1：读完，2：听完
     */
    fun reportFinish(
        book_id: String,
        section_count: Int,
        complete_section_ids: String,
        finish_type: Int,
        is_have_audio: Boolean
    ) {
        // Throttle example: with the last report at 10,000 ms and now at 14,000 ms, the gap of
        // 4,000 is not greater than 5000. A type 2 listen finish is therefore skipped, while type
        // 1 is still sent.
        if (System.currentTimeMillis() - READ_RATE_REPORT_TIME > 5000 || finish_type == BOOK_FINISH_TYPE) {
            val info = ReadRateReportInfo(
                book_id,
                section_count,
                complete_section_ids,
                finish_type,
                is_have_audio
            )

            if (!UserUtils.isRealLogin()) {
                val requestJson = JsonObject()
                requestJson.add(
                    "request",
                    GsonUtil.parseJsonString(GsonUtil.createGsonString(info),JsonObject::class.java)
                )
                requestJson.addProperty("requestTrigger", "reportFinish")
                requestJson.addProperty("bookid", book_id)
                NotLoginSaveDataPreferences.saveReadRateReport(requestJson)
                // The guest path has no network callback, so the throttle timestamp is set at save
                // time.
                READ_RATE_REPORT_TIME = System.currentTimeMillis()
                return
            }
            // Here the timestamp is set only when the call returns, on success or error. Calls
            // made while this request is still pending compare against the older time.
            ListenBookControlVm().readRateReportVm(info,object :NetJavaListener<Long>{
                override fun onSuccess(obj: Long?) {
                    READ_RATE_REPORT_TIME = System.currentTimeMillis()
                }
                override fun onError(throwable: Throwable?) {
                    READ_RATE_REPORT_TIME = System.currentTimeMillis()
                    CommonLogger.ifExecute("${throwable?.message}")
                }
            })
        }
    }

    /**
     * 阅读/听音频 切章 后上报
     * @param contentId 内容id
     * @param sectionId 章节id
     * netJavaListener 网络监听回调
     * 上报成功后把 bookId_sectionId 保存到sp，已保存的不再上报
     */
    fun reportReadSectionSuspendVM(
        bookId: String,
        sectionId: Int,
        contentId: String,
        netJavaListener: NetJavaListener<JsonObject>? = null
    ) {
        // For bookId " abc " and sectionId 12, the key is "abc_12". Trimming stops surrounding
        // spaces from producing separate keys.
        val saveKey = bookId.trim()+ "_"+sectionId
        if (ListenPreferences.reportReadSectionFinishStringSetMMKV.contains(saveKey)){//已上报过则不再上报
            return
        }
        val params = hashMapOf<String,Any>()
        params["content_id"] = contentId
        params["section_id"] = sectionId.toString()
        ListenBookControlVm().reportReadSectionSuspendVM(params, object : NetJavaListener<JsonObject> {
            override fun onSuccess(obj: JsonObject?) {
                netJavaListener?.onSuccess(obj)
                // The key is recorded only on success, so a failed report is sent again on the
                // next call. The caller's listener is notified before the key is saved, and the
                // set is reassigned so the preference setter stores it.
                ListenPreferences.reportReadSectionFinishStringSetMMKV = ListenPreferences.reportReadSectionFinishStringSetMMKV + saveKey//记录SP
            }
            override fun onError(throwable: Throwable?) {
                netJavaListener?.onError(throwable)
            }
        })
    }

    /**
     * 批量上报未登录时保存的阅读时长，成功后清除
     */
    fun requestNotLoginReadDurationReport() {
        val list = NotLoginSaveDataPreferences.getReadDurationReportList()
        // With nothing saved, no request is made.
        if (list.size == 0) return
        val bodyJson = JsonObject()
        val books = JsonArray()
        // Every saved detail is merged into this single "book_items" array, so one request carries
        // all guest durations.
        bodyJson.add("book_items", books)

        for (item in list) {
            // Entries without a "request" object are skipped. A request holding "book_items"
            // contributes its items; a bare detail saved by reportDuration is appended whole.
            if (item.has("request") && item["request"] is JsonObject) {
                val request = item["request"].asJsonObject
                if (request.has("book_items") && request["book_items"] is JsonArray) {
                    books.addAll(request["book_items"].asJsonArray)
                } else {
                    books.add(request)
                }
            }
        }
        ListenBookControlVm().readDurationReportMassVm(bodyJson,object : NetJavaListener<Any>{
            override fun onSuccess(obj: Any?) {
                CommonLogger.ifExecute("$obj")
                // Saved durations are cleared only here. On error they stay stored for a later
                // retry.
                NotLoginSaveDataPreferences.clearNotLoginReadDurationReport()
            }

            override fun onError(throwable: Throwable?) {
                CommonLogger.ifExecute("${throwable?.message}")
            }
        })
    }

    /**
     * 批量上报未登录时保存的阅读完成记录，成功后写入本地阅读记录并清除
     */
    fun requestNotLoginReadRateReport() {
        val list = NotLoginSaveDataPreferences.getReadRateReport_2()
        if (list.size == 0) return
        val bodyJson = JsonObject()
        val books = JsonArray()
        // Finish reports are batched under "data", unlike the "book_items" key used for durations.
        bodyJson.add("data",books)

        for (item in list) {
            if (item.has("request")) {
                // Each saved request object is appended unchanged, in stored order.
                val request = item["request"].asJsonObject
                books.add(request)
            }
        }

        ListenBookControlVm().readRateMassReportVm(bodyJson,object : NetJavaListener<Any>{
            override fun onSuccess(obj: Any) {
                val mDao = DaoManager.getInstance().getDao(ReadTimeEntityDao::class.java)
                val mRecodeDao = DaoManager.getInstance().getDao(ReadRecodeEntityDao::class.java)

                // The date string uses the device's default time zone, because no zone is set on
                // this formatter.
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)

                for (item in books) {
                    if (item is JsonObject){
                        // Missing fields fall back to "" for the ids and 0L for the start time.
                        // The local records are still written in that case.
                        val bookId = if (item.has("bookId")) item["bookId"].asString else ""
                        val audioId = if (item.has("_audioid")) item["_audioid"].asString else ""
                        val reportStartTime =  if (item.has("reportstarttime")) item["reportstarttime"].asLong else 0L
                        val dateStr: String =  sdf.format(Date(reportStartTime))
                        ActivityTracker.getApplication()
                        val id: String = Utils.generateId()
                        // The local read-time row spans exactly 1000 ms from the reported start,
                        // so it marks the book as read on that date.
                        var bean = ReadTimeEntity(
                            id,
                            bookId,
                            reportStartTime,
                            reportStartTime + 1000,
                            dateStr
                        )
                        mDao.insertOrReplace(bean)
                        ActivityTracker.getApplication()
                        val id2: String = Utils.generateId()
                        var bean2 = ReadRecodeEntity(id2, bookId, audioId)
                        mRecodeDao.insertOrReplace(bean2)
                        // This runs inside the item loop, so for each item every ReadTimeEntity
                        // row whose Userid is "0" is deleted again.
                        val mEntityList = mDao.queryBuilder().where(
                            ReadTimeEntityDao.Properties.Userid.eq("0")
                        ).build().list()
                        for (entity in mEntityList) {
                            mDao.delete(entity)
                        }
                    }
                }
                // The saved finish reports are cleared only after every item has been written
                // locally.
                NotLoginSaveDataPreferences.clearNotLoginReadRateReport()
            }

            override fun onError(throwable: Throwable?) {
                CommonLogger.ifExecute("${throwable?.message}")
            }
        })
    }

    /**
     * 批量上报未登录时保存的听音频记录，成功后清除
     */
    fun requestNotLoginUserAudioDurationReport() {
        val list = NotLoginSaveDataPreferences.getUserAudioDurationReport_2()
        if (list.size == 0) return
        val bodyJson = JsonObject()
        val books = JsonArray()
        bodyJson.add("data",books)
        // is_test is always sent as 0.
        bodyJson.addProperty("is_test",0)

        for (item in list) {
            books.add(item)
        }

        ListenBookControlVm().userAudioDurationMassReportVm(bodyJson,object : NetJavaListener<Any>{
            override fun onSuccess(obj: Any) {
                ActivityTracker.getApplication()
                // The key template is built once per success, and its prefix is whatever
                // Utils.generateId returns. The "%s" is filled with the MD5 of each audio URL.
                val keyFormat = Utils.generateId() + "_rang_%s"
                for (item in books) {
                    if (item is JsonObject){
                        // A missing duration is stored as -1.
                        val rang = if (item.has("duration")) item["duration"].asInt else -1
                        val audioId =  if (item.has("_mAudioUrl")) item["_mAudioUrl"].asString else ""
                        var key = String.format(keyFormat,Md5Util.md5(audioId))
                        ListenRangTimeReportHelper.setReportSP(key,rang)// 这里的key用userid作为唯一性标识
                        //游客的key以0作为userid
                        key = String.format("0_rang_%s",Md5Util.md5(audioId))
                        ListenRangTimeReportHelper.setReportSPClear(key)
                    }
                    // This clear call sits inside the loop, so it runs once for every element of
                    // books, whether or not the element is an object.
                    NotLoginSaveDataPreferences.clearNotLoginUserAudioDurationReport()
                }
            }

            override fun onError(throwable: Throwable?) {
                CommonLogger.ifExecute("${throwable?.message}")
            }
        })
    }

}
