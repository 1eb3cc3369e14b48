/*
 * Awards energy points while a listen-book track plays, based on the play completeness that
 * ListenRangTimeReportHelper reports. initEnergyRecord reads the per-play score and the task
 * total, sets the step size (target), resets the finish flags and registers a playback callback
 * once the controller binds. Each playUpdate runs energyChange, which grants one point per step
 * crossed below 80 and the remainder at or above it. Every grant goes through addEnergy. The
 * companion fields are shared by all instances, so a new initEnergyRecord resets them for every
 * helper.
 */
package com.melvonix.listenbook.utils

import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.utils.Logger
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.ListenBookCallbackAdapter

import core.book.energy.DyEnergyHelper

import diyi.book.bean.ListenBookInfo
import diyi.book.bean.PagesDTO

import java.util.concurrent.atomic.AtomicReference

import jalrorix.booksdk.DyWisdomBookServiceImp

class ListenStudyEnergyRecordHelper {
    private lateinit var listenBookInfo: ListenBookInfo
    private var mControlInfo: PagesDTO.ControlInfoBean? = null

    private val TAG = "ListenStudyEnergyRecordHelper"


    /**
     * Completeness at which the stepwise award stops and any remaining points are granted at once.
     */
    private val maxProgress = 80
    /**
     * Built when the helper is created, so ListenBookController.bookId must already be non-null or
     * construction throws.
     */
    private var componentEnergyHelper: DyEnergyHelper =
        DyEnergyHelper(AppUtil.app, ListenBookController.bookId!!)

    companion object {
        private var target = 0f
        private var score = 0
        var scoreTotal = 0
        private var isfirst = AtomicReference(true)
        private var isEnergyFinish = AtomicReference(false)
    }

    private var incrementalScore = 0

    private fun energyChange() {
        val finalTarget = ListenRangTimeReportHelper.getPlayCompleteness()
        Logger.d("微课播放进度2----1-----> 微课播放进度 " + finalTarget)
        if (finalTarget < maxProgress) {
            // On the first update after init, this skips steps already passed without paying for
            // them; completeness 35 with target 10 sets incrementalScore to 3, so the next point
            // comes at 40.
            if (isfirst.get()) {
                if (target > 0) {
                    isfirst.set(false)
                    incrementalScore = (finalTarget / target).toInt()
                }
            }

            // At most one point is granted per update, even if the completeness jumped past
            // several thresholds.
            if (finalTarget >= (target * (incrementalScore + 1))) {
                addEnergy(mControlInfo, 1)
                incrementalScore++
                Logger.d("微课播放进度2----1-----> 微课播放进度 target$target")
                Logger.d("微课播放进度2----1-----> 微课播放进度 finalTarget$finalTarget")
                Logger.d("微课播放进度2----1-----> 微课播放进度 incrementalScore$incrementalScore")
                Logger.d("微课播放进度2----333333-----> 微课播放进度 incrementalScore")
            }
        } else {

            // With score 10 and 7 steps counted, 3 points are added here; nothing is added, and
            // the finish flag stays false, while no step has been counted.
            if (incrementalScore != 0 && incrementalScore < score) {
                addEnergy(mControlInfo, score - incrementalScore)
                incrementalScore = score
                isEnergyFinish.set(true)
                Logger.d("微课播放进度 score " + score + " incrementalScore " + incrementalScore)
            }
        }
    }

    fun initEnergyRecord(listenBookInfo: ListenBookInfo) {
        Logger.d("微课播放进度2----1-----> 微课播放进度 initEnergyRecord getPlayCompleteness " + ListenRangTimeReportHelper.getPlayCompleteness())
        Logger.d("微课播放进度2----1-----> 微课播放进度 initEnergyRecord isEnergyFinish " + isEnergyFinish.get())
        Logger.d("微课播放进度2----1-----> 微课播放进度 initEnergyRecord isfirst " + isfirst.get())
        if (listenBookInfo.controlInfoBean == null) {
            return
        }
        if (listenBookInfo.controlInfoEnergyBean == null) {
            return
        }
        this.listenBookInfo = listenBookInfo
        mControlInfo = listenBookInfo.controlInfoBean
        val energyBean = listenBookInfo.controlInfoEnergyBean
        // If a detail is missing (the !! throws) or is not numeric, the defaults are a score of 10
        // and a total of 20.
        try {
            score = energyBean?.getDetail("单次学分")!!.toInt()
            scoreTotal = energyBean?.getDetail("任务学分")!!.toInt()
            incrementalScore = 0
        } catch (e: NumberFormatException) {
            score = 10
            scoreTotal = 20
            incrementalScore = 0
            e.printStackTrace()
        } catch (e: NullPointerException) {
            score = 10
            scoreTotal = 20
            incrementalScore = 0
            e.printStackTrace()
        }
        // A total of zero leaves the step size unset and no callback registered, so no energy is
        // ever granted.
        if (scoreTotal == 0) {
            return
        }
        // playback percentage needed for each single energy point
        target = 100f / score
        // New references replace the shared companion flags, resetting the state left by any
        // earlier book.
        isfirst = AtomicReference(true)
        isEnergyFinish = AtomicReference(false)
        // The containment check keeps repeated binds from adding the same callback twice.
        ListenBookController.setBindSuccessListener {
            if (!ListenBookController.containListenBookCallback(simpleListenBookCallBack)) {
                ListenBookController.setListenBookCallBack(simpleListenBookCallBack)
            }
        }
    }


    private val simpleListenBookCallBack: ListenBookCallbackAdapter =
        object : ListenBookCallbackAdapter() {
            override fun playUpdate(currentTime: Long, bufferTime: Long, totolTime: Long) {
                super.playUpdate(currentTime, bufferTime, totolTime)
                // Invalid times are ignored, and once the remainder has been granted, updates stop
                // changing energy.
                if (currentTime < 0 || totolTime <= 0) {
                    return
                }
                if (isEnergyFinish.get()) {
                    return
                }
                // The range list is filled lazily on the first valid update, with the total time
                // divided by 1000.
                if (ListenRangTimeReportHelper.playRangList.isEmpty()) {
                    ListenRangTimeReportHelper.initRang(listenBookInfo.url, totolTime / 1000)
                }
                energyChange()
            }
        }

    fun addEnergy(mControlInfo: PagesDTO.ControlInfoBean?, energy: Int) {
        if (mControlInfo != null) {
            // With a click-read activity present, the service receives the points and the task
            // total; otherwise the component helper first resolves the page and section, then adds
            // the points to the energy bean.
            if (ListenBookController.hasDyComponentClickReadActivity()) {
                DyWisdomBookServiceImp.dyWisdomBookServiceImp.addEnergyListenBook(mControlInfo, energy, scoreTotal)
            } else {
                componentEnergyHelper.getEnergyDataUpdatePageSuperNode(ListenBookController.bookId!!, listenBookInfo.pageId, listenBookInfo.sectionId) { pageId, sectionId ->
                    if (listenBookInfo.controlInfoEnergyBean != null) {
                        componentEnergyHelper.addEnergy(listenBookInfo.controlInfoEnergyBean, energy, pageId, sectionId)
                    }
                }

            }
        }
    }

    /**
     * Throws if initEnergyRecord returned early, because listenBookInfo is then never assigned.
     */
    fun getInitEnergyListenBookInfo(): ListenBookInfo {
        return listenBookInfo
    }
}
