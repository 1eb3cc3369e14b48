/*
 * Runs a count-up timer whose elapsed seconds live in defaultTime, while limiTime counts the
 * seconds left before the cap. startTimer launches a main-thread loop that formats the time,
 * pushes it through mData to dataLiveData once per second, and then advances the counters. start,
 * goOn, setPause, reset, close and comolete switch the status and start or cancel that job. Most
 * of them also report the elapsed time through postTime, which does nothing until jishiReqBean is
 * set.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.bean.TimerComponentModel
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import com.jalrorix.tools.ThinkingAnalyticsHelper
import diyi.book.bean.JishiReqBean
import diyi.book.api.BookApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import jalrorix.sdk.SdkConfig

class TimerComponentVm : BaseViewModel() {

    val dataLiveData = StateLiveData<TimerComponentModel>()
    val pauseClickCountLiveData = StateLiveData<Int>()
    var defaultTime: Int = 0
    /**
     * The cap is one more than 5 minutes in debug or 4 hours otherwise, so the loop runs 301 or
     * 14401 ticks from zero before the cap branch fires.
     */
    var limiTime = if (SdkConfig.DEBUG) (5 * 60 + 1) else (4 * 60 * 60 + 1)

    var pauseClickCount = 0
    var mData: TimerComponentModel? = null
        set(value) {

            field = value
            // Each non-null assignment republishes the model's status to dataLiveData right away.
            value?.setStatus(dataLiveData)
        }
    private var job: Job? = null
    var singleCount = 0 // 距离上次计时提交新的计时记录，重置的话为0

    //是否从外部定义了时间，默认为 0
    fun setDefaultData(time: Int) {
        defaultTime = time
        // The remaining budget is the cap minus the preset seconds; for example, time 125 in a
        // non-debug build gives 14401 - 125 = 14276.
        limiTime = (if (SdkConfig.DEBUG) (5 * 60 + 1) else (4 * 60 * 60 + 1)) - time

        mData = TimerComponentModel().apply {

            if (time > 0) {
                val min = time / 60
                val second = time % 60
                // Shows zero-padded minutes and seconds, so 125 becomes 2 and 5 and then "02:05";
                // status 2 is the same status setPause sets.
                timestr = "${if (min < 10) "0" + min else min}:${if (second < 10) "0" + second else second}"
                status = 2
            } else timestr = "00:00"
        }
    }

    var jishiReqBean: JishiReqBean? = null
    fun setShowStyle(mShowStyle: String) {
        mData?.style = mShowStyle
        mData?.setStatus(dataLiveData)
    }

    /**
     * A pause driven by the app goes through setPause(false), so it never counts toward the user's
     * pause limit; any accumulated time is also stopped and reported.
     */
    fun setPauseByAppStatu() {
        mData?.let {
            if (it.status == 1) {
                setPause(false)
            }
            if (defaultTime != 0) {
                stopTimer()
                postTime()
            }
        }
    }



    /**
     * Creates the model on first use; status 1 also republishes the current pause count so the
     * page shows the right number.
     */
    fun setDataStatus(status: Int) {
        if (mData == null)
            mData = TimerComponentModel()


        when (status) {

            //开始或者继续时，将点击次数同步页面状态
            1 -> {

                pauseClickCountLiveData.setSuccess(pauseClickCount)
            }
        }


        mData!!.setStatus(status, dataLiveData)
    }


    fun start() {
        setDataStatus(1)
        startTimer()

        trackEvent("开始计时")
    }


    /**
     * With defaultTime at 0 there is nothing to save. Otherwise the timer is stopped and a record
     * is posted only if seconds have passed since the last report, and 1 is signalled either way.
     */
    fun close() {
        if (mData == null) return

        if (defaultTime == 0) {
            eventLiveData.setSuccess(1)

        } else {
            stopTimer()

            if (singleCount != 0) {
                //保留记录时

                postTime()
            }
            eventLiveData.setSuccess(1)

        }
    }

    private fun trackEvent(btnName: String, lastTime: Int = -1) {
        val hashMap = HashMap<String, String>()
        hashMap["page"] = "智能练习-计时器"
        hashMap["button"] = btnName

        if (lastTime != -1) {
            hashMap["lasttime"] = "$lastTime"
        }
        ThinkingAnalyticsHelper.setup()

    }

    /**
     * Stops the timer, reports the elapsed seconds and signals 0 on eventLiveData; the timer loop
     * also calls this when the cap is reached.
     */
    fun comolete() {
        stopTimer()
        postTime()
        eventLiveData.setSuccess(0)
        trackEvent("完成计时", defaultTime)
    }

    fun reset() {
        pauseClickCount = 0
        pauseClickCountLiveData.setSuccess(0)
        mData?.timestr = ("00:00")
        limiTime = if (SdkConfig.DEBUG) (5 * 60 + 1) else (4 * 60 * 60 + 1)
        setDataStatus(0)
        stopTimer()
        // postTime reads defaultTime before it is cleared on the next line, so the reported
        // duration is the time elapsed before the reset.
        postTime()
        defaultTime = 0
        trackEvent("重新开始")
    }

    fun goOn() {
        startTimer()
        setDataStatus(1)
        trackEvent("继续计时")

    }

    //用户点击或者跟随整体应用状态运动
    fun setPause(isUser: Boolean) {
        // A user may pause at most 3 times, so later taps return early; app-driven pauses skip
        // this check and do not raise the count.
        if (isUser && pauseClickCount >= 3) {
            return

        }
        trackEvent("暂停", defaultTime)


        if (isUser)
            pauseClickCount += 1
        stopTimer()
        setDataStatus(2)

    }


    fun startTimer() {
        // The loop runs on the main dispatcher, and each tick shows defaultTime before the delay,
        // so the starting value appears at once and the count advances after each second.
        job = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                // After cancel, isActive is false, or delay throws a cancellation, and either one
                // ends the loop.
                if (isActive) {

                    if (limiTime > 0) {
                        //计时逻辑

                        val min = if (defaultTime / 60 < 10) "0${defaultTime / 60}" else "${defaultTime / 60}"
                        val second = if (defaultTime % 60 < 10) "0${defaultTime % 60}" else "${defaultTime % 60}"

                        mData?.timestr = ("$min:$second")

                        mData?.setStatus(dataLiveData)

                        delay(1000)

                        defaultTime += 1
                        defaultTime.toString()
                        limiTime--
                        singleCount += 1

                    } else {
                        //时间已经达到最大
                        defaultTime = if (SdkConfig.DEBUG) 5 * 60 else 4 * 60 * 60
                        // comolete cancels this same job, so on the next pass isActive is false
                        // and the loop returns.
                        comolete()
                    }
                } else {
                    return@launch

                }
            }
        }
    }

    fun stopTimer() {
        // Cancellation is cooperative: the loop stops at its next delay or isActive check.
        job?.cancel()
    }

    override fun onCleared() {
        // GlobalScope is not tied to this ViewModel, so the job must be cancelled here or it would
        // keep ticking.
        stopTimer()
        super.onCleared()
    }


    //提交保存计时记录到个人中心
    fun postTime() {
        jishiReqBean?.let {
            // The duration is captured when the call is made, while singleCount is reset to 0
            // inside the load block.
            val duration = defaultTime
            load {
                    singleCount = 0
                    jishiReqBean!!.duration = duration
                    ApiHandler.getBaseApi(BookApiService::class.java).reportUserTimer(it)
                }.result({ })
        }
    }


}
