/*
 * Tracks which slots of the current audio the user has heard and reports the heard count, with
 * state kept in this singleton and persisted to shared preferences. initRang builds or restores
 * the slot list for a URL, updateListenState marks slots as playback moves, and reportRangData
 * counts marked slots and sends or stores them. The slot list is saved as JSON under a key made
 * from the user id and the URL's MD5, and the last reported count sits in the same preferences
 * file. releaseRang must run before mAudioUrl changes, because saving reads both the URL and the
 * list.
 */
package com.melvonix.listenbook.utils

import android.text.TextUtils
import com.brirafen.tools.preferences.ListenPreferences
import com.brirafen.tools.preferences.NotLoginSaveDataPreferences
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.Md5Util
import com.brirafen.tools.utils.UserUtils
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.model.ListenRangInfo
import com.melvonix.listenbook.vm.ListenBookControlVm
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import jalrorix.sdk.SdkConfig;

/**
 * 听书音频时长上报
 * 按区间记录收听状态，有变化才上报
 */
object ListenRangTimeReportHelper {

    // 完成率的时间间隔
    const val TIME_SPACE = 1000

    // 区间记录和上报记录的SP key，按用户区分
    private var SP_RANG_KEY: String
    private var SP_REPORT_KEY: String

    /**
     * The keys are built once, when the object is first used, so they keep the user id from that
     * moment.
     */
    init {
        ActivityTracker.getApplication()
        SP_RANG_KEY = Utils.getUserId() + "_rang_%s"
        ActivityTracker.getApplication()
        SP_REPORT_KEY = Utils.getUserId() + "_report_%s"
    }

    // 当前播放音频的URL 保证换了url 区间列表不错乱
    var mAudioUrl: String? = null

    // 总时长
    private var mTotalDuration = 0L

    // 区间数
    private var playRangNum = 0

    // 当前最新的播放区间索引
    private var mCurrentIndex = -1

    /**
     * debug模式下打印已收听的区间
     */
    private fun debugPrint() {
        if (SdkConfig.DEBUG) {
            playRangList.forEach {
                if (it.isListen) {
                    // Logs one line for each heard slot and only in debug builds.
                    CommonLogger.commonLogger("isListen:" + it.isListen)
                }
            }
        }
    }

    /**
     * 时间区间段的list
     */
    var playRangList = mutableListOf<ListenRangInfo>()
        /**
         * Other code can read the list but only this object can replace it; initRang swaps in the
         * restored list.
         */
        private set

    /**
     * Returns null when nothing is saved; the preferences file and the entry inside it share the
     * same key.
     */
    private fun getRangSP(): List<ListenRangInfo>? {
        val result = PreferenceUtil.getInstance(ActivityTracker.getApplication())
            .getSharedPrefs(getRangSPKey()).getString(getRangSPKey(), null)
        val type = object : TypeToken<List<ListenRangInfo>>() {}.type
        return if (result == null) {
            null
        } else {
            Gson().fromJson<List<ListenRangInfo>?>(result, type)
        }
    }

    private fun getRangSPKey(): String {
        // A null or empty URL leaves the placeholder empty, so all such audio share one key.
        return if (mAudioUrl != null && mAudioUrl!!.isNotEmpty()) {
            String.format(SP_RANG_KEY, Md5Util.md5(mAudioUrl))
        } else {
            String.format(SP_RANG_KEY, "")
        }
    }

    private fun getReportSPKey(): String {
        return String.format(SP_REPORT_KEY, Md5Util.md5(mAudioUrl))
    }

    /**
     * Returns -1 when no report has been saved, so the first non-zero count always counts as a
     * change.
     */
    private fun getReportSP(): Int {
        return PreferenceUtil.getInstance(ActivityTracker.getApplication())
            .getSharedPrefs(getRangSPKey()).getInt(getReportSPKey(), -1)
    }

    private fun setRangSP(value: List<ListenRangInfo>?) {
        PreferenceUtil.getInstance(ActivityTracker.getApplication())
            .getSharedPrefs(getRangSPKey()).edit().putString(getRangSPKey(), Gson().toJson(value))
            .apply()
    }

    /**
     * 按时长初始化区间，同一音频且完成率未到80%时不重新初始化
     */
    fun initRang(url: String, duration: Long) {
        CommonLogger.functionEnter("initRang", "url：$url duration：$duration getPlayCompleteness() " + getPlayCompleteness())
        // With an empty list the completeness is 0/0, which is NaN. NaN < 80 is false, so the same
        // URL is still set up. For example, the same URL with 30 of 100 slots heard returns here
        // and keeps the current list.
        if (TextUtils.isEmpty(url) || duration <= 0 || (mAudioUrl == url && getPlayCompleteness() < 80)) {
            return
        }
        // Saves the previous audio's slots under its own key before mAudioUrl is overwritten.
        releaseRang()
        // The multiply and divide cancel out. For example, a duration of 2500 gives 2500, and then
        // 2501 because 2500 % 1000 is 500.
        playRangNum = (duration * TIME_SPACE / TIME_SPACE).toInt()
        // 不能整除时多出一个区间
        if (duration % TIME_SPACE != 0L) {
            playRangNum += 1
        }
        mAudioUrl = url
        mTotalDuration = duration
        val currentSp = getRangSP()
        if (currentSp != null && currentSp.isNotEmpty()) {
            // The restored list is used as it is; its size is not checked against playRangNum.
            playRangList = currentSp as MutableList<ListenRangInfo>
        }

        // Starts a fresh list when nothing was restored, or when the restored list is at least 80%
        // heard and no book section is playing.
        if (playRangList.size == 0 || (getPlayCompleteness() >= 80 && !ListenBookController.isListenBookSection)) {
            CommonLogger.functionEnter("initRang"," 重置 ")
            playRangList.clear()
            // The range is inclusive, so there are playRangNum + 1 slots. For example, playRangNum
            // 3 gives 4 entries.
            for (i in 0..playRangNum) {
                playRangList.add(ListenRangInfo())
            }
        }
    }

    /**
     * 保存区间到本地后释放内存中的区间
     */
    fun releaseRang() {
        CommonLogger.functionEnter("releaseRang")
        // Must come before the clear and the null URL, or an empty list would be saved, or nothing
        // at all.
        saveLocalSP()
        playRangList.clear()
        mAudioUrl = null
        mCurrentIndex = -1
    }

    /**
     * 清除持久化保存的数据
     */
    fun setReportSPClear(sp: String) {
        // Clears every entry in the preferences file named sp, not only the report count.
        PreferenceUtil.getInstance(ActivityTracker.getApplication()).getSharedPrefs(sp).edit().clear().apply()
    }

    /**
     * 需要上报的时长
     */
    fun getNeedReportRang(): List<ListenRangInfo>? {
        // Returns null when no slots exist, but returns an empty list when slots exist and none
        // are heard.
        return if (playRangList.size > 0) {
            var needSecond = 0
            val needReportRang = mutableListOf<ListenRangInfo>()
            playRangList.forEach {
                if (it.isListen) {
                    needReportRang.add(it)
                    needSecond += 1
                }
            }
            CommonLogger.commonLogger("needSecond:$needSecond")
            needReportRang
        } else {
            null
        }
    }

    /**
     * 保存已上报的时长
     */
    fun setReportSP(playSecondNum: Int) {
        PreferenceUtil.getInstance(ActivityTracker.getApplication()).getSharedPrefs(getRangSPKey()).edit()
            .putInt(getReportSPKey(), playSecondNum).apply()
    }

    /**
     * The file comes from sp, but the key still comes from the current URL.
     */
    fun setReportSP(sp: String, playSecondNum: Int) {
        PreferenceUtil.getInstance(ActivityTracker.getApplication()).getSharedPrefs(sp).edit()
            .putInt(getReportSPKey(), playSecondNum).apply()
    }

    /**
     * 获取完成率
     */
    fun getPlayCompleteness(): Float {
        var completeNum = 0
        playRangList.forEach {
            if (it.isListen) {
                completeNum += 1
            }
        }
        // Gives a percentage from 0 to 100. For example, 45 heard out of 90 gives 50.0.
        return completeNum * 100f / playRangList.size
    }

    /**
     * 上报时长
     */
    fun reportRangData(bookId: String, sectionId: String, sectionName: String?) {
        val bookSectionKey = "${bookId.trim()}_${sectionId.trim()}"
        // Once a book section is marked finished it is never reported again.
        if (ListenPreferences.userAudioDurationReportFinishStringSetMMKV.contains(bookSectionKey)) {
            return
        }
        val needReportRang = getNeedReportRang()
        if (needReportRang != null) {
            val listenRangNum = needReportRang.size
            val localReportDuration = getReportSP()
            // Sends a report only when the heard count is above zero and differs from the last
            // saved count.
            if (listenRangNum != localReportDuration && listenRangNum > 0) {

                var duration: Int = listenRangNum
                var saveLocalDuration: Int = listenRangNum
                // 听完了，总时长上报
                if (duration >= playRangNum) {
                    // For example, with a total of 2500 and playRangNum 2501, hearing 2501 slots
                    // reports 2500 as the duration and saves 2501.
                    duration = mTotalDuration.toInt()
                    saveLocalDuration = playRangNum
                }
                val reportParams = mutableMapOf<String, Any?>()
                reportParams["bookid"] = bookId
                reportParams["section_id"] = sectionId
                reportParams["section_name"] = sectionName
                reportParams["duration"] = duration
                reportParams["total_duration"] = mTotalDuration
                CommonLogger.functionEnter(
                    "reportRangData",
                    "bookSectionKey：$bookSectionKey" + "  duration：$listenRangNum" + " playRangNum：$playRangNum" + " mAudioUrl $mAudioUrl" + " localReportDuration $localReportDuration"
                )
                if (UserUtils.isRealLogin()) {
                    // The callback reads mAudioUrl when it runs, so the saved count goes under
                    // whatever audio is current at that time.
                    ListenBookControlVm().reportListenTimeVm(reportParams) {
                        // The section is marked finished only when the heard count equals the
                        // total duration as an Int.
                        if (listenRangNum == mTotalDuration.toInt()) {
                            ListenPreferences.userAudioDurationReportFinishStringSetMMKV =
                                ListenPreferences.userAudioDurationReportFinishStringSetMMKV + bookSectionKey
                        }
                        // 只在比上次上报的时长大时才更新本地记录
                        if (saveLocalDuration > localReportDuration) {
                            setReportSP(saveLocalDuration)
                        }
                    }
                } else {
                    reportParams["_mAudioUrl"] = mAudioUrl
                    // Keeps the parameters together with the URL; the saved report count is not
                    // updated here.
                    NotLoginSaveDataPreferences.saveUserAudioDurationReport(reportParams)
                }
            }
        }
    }

    /**
     * 标记区间为已收听
     */
    fun updateListenState(index: Int) {
        // 只更新还没收听过的区间
        if (mCurrentIndex != index && playRangList.size > 0 && index < playRangList.size) {
            // Repeats of the same index are ignored. releaseRang sets this back to -1, so index 0
            // counts again after a reset.
            mCurrentIndex = index
            val rangInfo = playRangList[index]
            if (!rangInfo.isListen) {
                rangInfo.isListen = true
            }
        }
    }

    /**
     * 保存区间数据
     */
    fun saveLocalSP() {
        // Nothing is saved while no audio URL is set.
        if (mAudioUrl != null) {
            setRangSP(playRangList)
        }
    }
}
