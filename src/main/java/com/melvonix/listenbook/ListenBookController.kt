/*
 * Keeps one process-wide binding to ListenBookService and forwards playback commands to the bound
 * AIDL proxy, while caching the index, play mode, speed and timed-close value locally. Every
 * service event arrives at the single adapter mCallback, which updates local state and LiveData
 * and passes the event to each listener in mCallBackList. Commands sent before onServiceConnected
 * are dropped on the null proxy, except the data list, which is re-sent on connection, and work
 * queued through setBindSuccessListener. release() tears things down in order: service release,
 * reset of cached state, unbind, then the proxy is set to null. A one-second interval counts
 * listened seconds, and the count is reported and zeroed at each read-time report.
 */
package com.melvonix.listenbook

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brirafen.common.bean.BookInitializeInfo
import com.brirafen.tools.utils.CommonLogger
import com.melvonix.listenbook.daily.BookListenDailySelectionHelper
import com.melvonix.listenbook.dialog.ListenBookDialog
import com.melvonix.listenbook.floatView.ListenBookFloatViewController
import com.melvonix.listenbook.utils.ListenBookReportHelper
import com.melvonix.listenbook.utils.ListenRangTimeReportHelper
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.TrackMapHelper
import diyi.book.bean.ListenBookInfo
import diyi.book.bean.ListenBookInfoList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object ListenBookController {

    /**
     * Kept so that unbindService receives the same instance that was bound; while it is non-null,
     * initBindService will not bind again.
     */
    private var listenBookServiceConnection: ListenBookServiceConnection? = null

    /**
     * Null until onServiceConnected and again after release; each command uses a safe call, so it
     * is silently skipped while this is null.
     */
    private var mListenBookProxy: IListenBookAidlInterface? = null

    fun initBindService() {
        CommonLogger.commonLogger("===bindListenBookService===")
        // A non-null proxy or a stored connection means a bind already completed or is pending,
        // so no new bind is started.
        if (mListenBookProxy == null && listenBookServiceConnection == null) {
            bindListenBookService()
        }
    }

    /**
     * Binds through the application context so the binding does not depend on any activity. The
     * connection is stored before bindService, so a second initBindService made while the bind is
     * pending sees it and returns.
     */
    private fun bindListenBookService() {
        val intent = Intent()
        intent.setClass(ActivityTracker.getApplication(), ListenBookService::class.java)
        val connection = ListenBookServiceConnection()
        listenBookServiceConnection = connection
        ActivityTracker.getApplication().bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Removes the first element equal to the callback; if it is absent, nothing changes.
     */
    fun removeListenBookCallback(callback: IListenBookCallbackAidlInterface) {
        try {
            mCallBackList.remove(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The list does not check for duplicates, so a callback added twice is notified twice per
     * event; containListenBookCallback can be used to check first. The service only ever receives
     * the shared adapter mCallback, never the caller's callback.
     */
    fun setListenBookCallBack(callback: IListenBookCallbackAidlInterface) {
        try {
            mCallBackList.add(callback)
            mListenBookProxy?.setListenBookCallback(mCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCurrentIndex(index: Int) {
        // Logs the previous index, because the field is overwritten on the next line.
        CommonLogger.functionEnter("setCurrentIndex", mCurrentIndex.toString())
        mCurrentIndex = index
        try {
            mListenBookProxy?.setCurrentIndex(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListenBookDataList(dataList: ListenBookInfoList) {
        setListenBookDataList(dataList, true)
    }

    /**
     * The stored list is pushed again in onServiceConnected, so a list set before binding finishes
     * still reaches the service. The flag later chooses chapterName or audioName in
     * getPlayChapterName and controls whether range-time reports are sent.
     */
    fun setListenBookDataList(dataList: ListenBookInfoList?, listenBookSection: Boolean) {
        CommonLogger.functionEnter("setListenBookDataList", "size=${dataList?.bookList?.size}")
        mListenBookDataList = dataList
        isListenBookSection = listenBookSection
        try {
            mListenBookProxy?.setDataList(dataList)
            // When isBookInDailySelection(null) returns true, the method returns early and
            // dailySelectionInfoRawData is kept. In every other case it is cleared.
            if (listenBookSection) {
                if (BookListenDailySelectionHelper.isBookInDailySelection(null)) return
            }
            BookListenDailySelectionHelper.dailySelectionInfoRawData = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play() {
        try {
            mListenBookProxy?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The index is sent to the service before play(), so playback starts at that item; the local
     * index changes even when the proxy is null.
     */
    fun play(index: Int) {
        try {
            CommonLogger.functionEnter("play", index.toString())
            mCurrentIndex = index
            mListenBookProxy?.setCurrentIndex(index)
            mListenBookProxy?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun prev() {
        CommonLogger.functionEnter("prev")
        try {
            mListenBookProxy?.prev()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun next() {
        CommonLogger.functionEnter("next")
        try {
            mListenBookProxy?.next()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes the items of the passed list in place. A null list or a null bookList does nothing.
     */
    @JvmStatic
    fun updateChapterUnLock(listenBookInfoList: ListenBookInfoList?) {
        CommonLogger.functionEnter("updateChapterUnLock")
        listenBookInfoList?.bookList?.forEach {
            it.isLock = false
        }
    }

    fun seekTime(seekMode: Int) {
        CommonLogger.functionEnter("seekTime", seekMode.toString())
        try {
            mListenBookProxy?.seekTime(seekMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An unchanged mode returns before the service is called; for example, calling playMode(1)
     * twice sends it only once. The cache is updated before the remote call, so it keeps the new
     * value even if that call throws.
     */
    fun playMode(playMode: Int) {
        CommonLogger.functionEnter("playMode", playMode.toString())
        if (mPlayMode == playMode) return
        try {
            mPlayMode = playMode
            mListenBookProxy?.playMode(playMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the float is compared, so speed(1f, "1x") after speed(1f, "1.0X") returns early and the
     * stored label stays "1.0X".
     */
    fun speed(speed: Float, speedStr: String) {
        CommonLogger.functionEnter("speed", speed.toString(), speedStr)
        if (mCurrentSpeed == speed) return
        try {
            mCurrentSpeed = speed
            mCurrentSpeedStr = speedStr
            mListenBookProxy?.speed(speed)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The check comes before logging, so repeated values are not logged; the dialog is updated
     * before the service is told.
     */
    fun timedClose(timedClose: Int) {
        if (mTimedClose == timedClose) return
        CommonLogger.functionEnter("timedClose", timedClose.toString())
        try {
            mTimedClose = timedClose
            ListenBookDialog.updateTimedClose(timedClose)
            mListenBookProxy?.timedClose(timedClose)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun containListenBookCallback(callback: IListenBookCallbackAidlInterface): Boolean {
        return try {
            mCallBackList.contains(callback)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun resumeAndPause(pause: Boolean, fromUser: Boolean) {
        CommonLogger.functionEnter("resumeAndPause", pause.toString())
        try {
            mListenBookProxy?.resumeAndPause(pause, fromUser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dragTime(dragTime: Long) {
        CommonLogger.functionEnter("dragTime", dragTime.toString())
        try {
            mListenBookProxy?.dragTime(dragTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 when the service is unbound or the remote call throws.
     */
    fun getCurrentPosition(): Long {
        CommonLogger.functionEnter("getCurrentPosition")
        return try {
            mListenBookProxy?.currentPosition() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns false when the service is unbound or the remote call throws, so callers cannot tell
     * that case from "paused".
     */
    fun isPlaying(): Boolean {
        CommonLogger.functionEnter("isPlaying")
        return try {
            mListenBookProxy?.isPlaying ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Comes from the local cache, which is -1 until set by setCurrentIndex or play(index), or by
     * the service through currentPlayIndex.
     */
    fun getCurrentIndex(): Int {
        CommonLogger.functionEnter("getCurrentIndex", mCurrentIndex.toString())
        return mCurrentIndex
    }

    fun release(release: Boolean) {
        CommonLogger.functionEnter("release")
        trackEvent(getTopActivityPageName(), "关闭")
        try {
            // The service is released and reset() runs while the proxy is still set, so the
            // default mode, speed and timed-close values still reach the service before it is
            // dropped.
            mListenBookProxy?.release()
            reset()
            mListenBookProxy?.setListenBookCallback(null)
            // The flag only decides whether the floating view is released; all other teardown runs
            // either way.
            if (release) {
                ListenBookFloatViewController.getInstance().releaseFloatView()
            }
            ListenRangTimeReportHelper.releaseRang()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (listenBookServiceConnection != null) {
                unBindListenBookService()
            }
            mListenBookProxy = null
        }
    }


    private fun trackEvent(page: String, btnName: String) {
        val map = HashMap<String, String>()
        map["page"] = page
        map["button"] = btnName
        TrackMapHelper.getInstance()
    }

    /**
     * Clearing the field is what lets initBindService pass its guard next time.
     */
    private fun unBindListenBookService() {
        listenBookServiceConnection?.let {
            ActivityTracker.getApplication().unbindService(it)
        }
        listenBookServiceConnection = null
    }

    /**
     * Clearing mServiceConnected makes later setBindSuccessListener calls queue until the next
     * connection. Mode, speed and timed close are reset through their setters, which skip values
     * that are already current, so only changed values reach the service; listeners are cleared
     * and the read timer is stopped.
     */
    fun reset() {
        mServiceConnected = false
        playMode(0)
        speed(1f, "1.0X")
        ListenBookDialog.updateSpeedData(2)
        timedClose(0)
        mCallBackList.clear()
        stopReportTimerListenBook()
    }


    /**
     * A nested class, not an inner one; it reaches the object's members directly, so there is one
     * shared state however many connections exist.
     */
    class ListenBookServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            CommonLogger.commonLogger("onServiceConnected")
            mServiceConnected = true
            // Wraps the binder, then pushes the cached data list and the shared adapter, so state
            // set before the bind was ready is applied now.
            mListenBookProxy = IListenBookAidlInterface.Stub.asInterface(service)
            mListenBookProxy?.let {
                it.setDataList(mListenBookDataList)
                it.setListenBookCallback(mCallback)
                // Queued listeners run once, in the order they were added, and the list is then
                // emptied so that they do not run on a later reconnect.
                bindSuccessListenerList.forEach {
                    it.invoke()
                }
                bindSuccessListenerList.clear()
            }
        }

        /**
         * Leaves mListenBookProxy and mServiceConnected unchanged; later remote calls fail inside
         * the try blocks and are only printed.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            CommonLogger.commonLogger("onServiceDisconnected")
        }
    }


    private var bindSuccessListenerList: MutableList<()->Unit> = mutableListOf()

    /**
     * When the service is already connected, the listener runs at once on the caller's thread;
     * otherwise it waits for onServiceConnected.
     */
    fun setBindSuccessListener(bindSuccessListener : ()->Unit){
        if (mServiceConnected) {
            bindSuccessListener.invoke()
        }else{
            bindSuccessListenerList.add(bindSuccessListener)
        }
    }

    var mServiceConnected = false
    private var mCurrentIndex = -1
    private var mPlayMode = PLAY_MODE_ORDER
    private var mTimedClose = TIMED_CLOSE_NOT_OPEN
    /**
     * Copy-on-write iteration uses a snapshot, so listeners can be added or removed while an event
     * is being passed on without disturbing that loop.
     */
    private val mCallBackList = CopyOnWriteArrayList<IListenBookCallbackAidlInterface>()
    /**
     * One adapter instance is registered with the service, both on connection and on each
     * setListenBookCallBack, and it passes every event on to the listener list.
     */
    private val mCallback: ListenBookCallbackAdapter = object : ListenBookCallbackAdapter() {
        override fun isPlaying(isPlay: Boolean) {
            // postValue can be called off the main thread; observers receive the value later on
            // the main thread.
            mIsPlayingLiveData.postValue(isPlay)
            mCallBackList.forEach {
                it.isPlaying(isPlay)
            }
        }

        override fun currentPlayIndex(currentPlayIndex: Int) {
            // Keeps the cached index in step with changes the service makes itself, such as next
            // or prev.
            CommonLogger.functionEnter("currentPlayIndex", mCurrentIndex.toString())
            mCurrentIndex = currentPlayIndex
            mCallBackList.forEach {
                it.currentPlayIndex(currentPlayIndex)
            }
        }

        override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
            super.playStateChange(playWhenReady, playbackState)
            mCallBackList.forEach {
                it.playStateChange(playWhenReady, playbackState)
            }
        }

        override fun onPause(paused: Boolean) {
            trackEvent(getTopActivityPageName(), if (paused) "暂停" else "播放")
            mCallBackList.forEach {
                it.onPause(paused)
            }
        }

        override fun onCompleted(index: Int) {

        }

        override fun onError() {

        }

        override fun timedClose(timeLeft: Long) {
            mCallBackList.forEach {
                it.timedClose(timeLeft)
            }
        }

        override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
            mCallBackList.forEach {
                it.playUpdate(currentTime, bufferTime, totalTime)
            }
        }

        override fun reportUserListenTime(sectionId: Int, sectionName: String) {
            if (isListenBookSection) {
                reportUserListenTimeDetail(sectionId, sectionName)
            }
        }

        // Resets the seconds counter as a side effect; see reportReadTimeListenBook.
        override fun reportReadTime(needTime: Boolean, sectionId: Int, sectionName: String, isLock: Boolean) {
            reportReadTimeListenBook(needTime, sectionId, sectionName, isLock)
        }

        override fun reportRateTimeFinish(finishType: Int, sectionId: Int, sectionsCount: Int) {
            reportRateTimeFinishListenBook(finishType, sectionId, sectionsCount, true)
        }


        override fun startReportTimer() {
            startReportTimerListenBook()
        }

        override fun stopReportTimer() {
            stopReportTimerListenBook()
        }
    }

    /**
     * Disposing stops the counting but leaves readTime unchanged, so seconds already counted are
     * still reported by the next read-time report.
     */
    fun stopReportTimerListenBook() {
        CommonLogger.functionEnter("stopReportTimer")
        timerSubscribe?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerSubscribe = null
            }
        }
    }

    var timerSubscribe: Disposable? = null

    /**
     * Stops counting, reports the seconds collected so far, zeroes them and restarts only when
     * asked and still playing. For example, after 42 ticks on an unlocked section it reports
     * (bookId, sectionId, true, 42) and readTime becomes 0; a null bookId is sent as "".
     */
    fun reportReadTimeListenBook(needTime: Boolean, sectionId: Int, sectionName: String?, isLock: Boolean) {
        stopReportTimerListenBook()
        ListenBookReportHelper.reportDuration(bookId ?: "", sectionId, !isLock, readTime)
        readTime = 0
        if (needTime && isPlaying()) {
            startReportTimerListenBook()
        }
    }

    private var readTime = 0

    fun reportUserListenTimeDetail(sectionId: Int?, sectionName: String?) {
        ListenRangTimeReportHelper.reportRangData(bookId ?: "", sectionId.toString(), sectionName)
    }


    fun reportRateTimeFinishListenBook(finish_type: Int, sectionId: Int, sectionsCount: Int, is_have_audio: Boolean) {
        CommonLogger.functionEnter("reportRateTimeFinish")
        ListenBookReportHelper.reportFinish(bookId ?: "", sectionsCount, sectionId.toString(), finish_type, is_have_audio)
    }


    /**
     * Stopping first keeps a single interval alive; two live subscriptions would each add 1 per
     * second, doubling the count. Ticks are produced on the IO scheduler, but the increment runs
     * on the main thread.
     */
    fun startReportTimerListenBook() {
        CommonLogger.functionEnter("startReportTimer")
        stopReportTimerListenBook()
        // Counts listened seconds for the next duration report
        timerSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            readTime += 1
        }
    }


    /**
     * Set only by the service's isPlaying event, so it holds no value until the first event
     * arrives.
     */
    val mIsPlayingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val currentSpeed: Float
        get() = mCurrentSpeed
    val currentSpeedStr: String
        get() = mCurrentSpeedStr
    val playMode: Int
        get() = mPlayMode
    val timeClose: Int
        get() = mTimedClose

    private var mCurrentSpeed = 1f
    private var mCurrentSpeedStr = "1.0X"
    val SEEK_BAR_MAX = 1000
    const val PLAY_MODE_ORDER = 0
    const val PLAY_MODE_LOOP = 1
    const val PLAY_MODE_SHUFFLE = 2
    const val TIMED_CLOSE_NOT_OPEN = 0
    const val TIMED_CLOSE_PLAY_COMPLETED = 1
    const val TIMED_CLOSE_15_MIN = 2
    const val TIMED_CLOSE_30_MIN = 3
    const val TIMED_CLOSE_60_MIN = 4
    const val FAST_FORWARD_15 = 0
    const val FAST_BACKWARD_15 = 1
    const val PLAY_STATE_READY = 0
    const val PLAY_STATE_PLAY = 1
    const val PLAY_STATE_RESUME = 2
    const val PLAY_STATE_PAUSE = 3
    const val PLAY_STATE_FINISH = 4
    const val PLAY_STATE_STOP = 5
    const val PLAY_STATE_RELEASE = 6

    const val FAST_FORWARD_BACKWARD_15 = 15000


    private var pagePositionMap: HashMap<Int, Boolean>? = null
    fun getPagePositionMap(): HashMap<Int, Boolean>? = pagePositionMap
    fun setPagePositionMap(map: HashMap<Int, Boolean>) {
        pagePositionMap = map
    }
    var isShowNewGuide = false
    var isShowVIPGuide = false
    var isListenBookSection = true

    var mListenBookDataList: ListenBookInfoList? = null
    private var bookInitInfo: BookInitializeInfo? = null
    fun getBookInitInfo(): BookInitializeInfo? = bookInitInfo
    fun setBookInitInfo(info: BookInitializeInfo) {
        bookInitInfo = info
    }
    var isCubeCamp = false

    val bookChapterList: List<ListenBookInfo>? get() = mListenBookDataList?.bookList
    val bookId: String? get() = mListenBookDataList?.bookId
    val bookName: String? get() = mListenBookDataList?.bookName
    val bookCover: String? get() = mListenBookDataList?.bookCover
    val contentId: String? get() = mListenBookDataList?.contentId
    /**
     * The same as taking bookList at mCurrentIndex, returning null when the index is -1 or past
     * the end.
     */
    fun getCurrentPlayListenBookInfoList(): ListenBookInfo? {
        mListenBookDataList?.bookList?.forEachIndexed { i, it ->
            if (mCurrentIndex == i) {
                return it
            }
        }
        return null
    }

    fun getPlayChapterName(): String? {
        mListenBookDataList?.bookList?.forEachIndexed { i, it ->
            if (mCurrentIndex == i) {
                return if (isListenBookSection) it.chapterName else it.audioName
            }
        }
        return null
    }
    /**
     * Returns -1 when no item matches the current index, in the same way the two lookups above
     * return null.
     */
    fun getPlayChapterId():Int{
        mListenBookDataList?.bookList?.forEachIndexed { i, it ->
            if (mCurrentIndex == i) {
                return it.sectionId
            }
        }
        return -1
    }

    /**
     * Ignores -1 and locked chapters. Otherwise it clears every state and marks only that index;
     * for example, index 2 leaves just item 2 true. An index past the end throws from List.get.
     */
    fun updateMenuDataState(index: Int) {
        if (index == -1) return
        if (bookChapterList?.get(index)?.isLock == true) return
        bookChapterList?.forEach { it.state = false }
        bookChapterList?.forEachIndexed { i, it ->
            if (index == i) it.state = true
        }
    }

    /**
     * A case-sensitive substring check on engineType; a missing init info or engine type gives
     * false.
     */
    fun isBaseVersionBook(): Boolean {
        return getBookInitInfo()?.engineType?.contains("base") ?: false
    }

    /**
     * Maps the top activity's class name to a page label; any exception during lookup falls back
     * to the first label.
     */
    fun getTopActivityPageName(): String {
        return try {
            when (ActivityTracker.getTopActivity().javaClass.name) {
                SMART_EXERCISE_PAGE_NAME -> {
                    "智能练习"
                }
                LISTEN_DETAIL_PAGE_NAME -> {
                    "智能听书"
                }
                else -> {
                    "顶级页面"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "智能练习"
        }
    }

    const val SMART_EXERCISE_PAGE_NAME = "diyi.book.views.DyComponentClickReadActivity"
    const val LISTEN_DETAIL_PAGE_NAME = "com.melvonix.listenbook.DyListenBookDetailActivity"


    /**
     * References whose get() returns null are skipped; the result is true as soon as one activity
     * has the exact class name.
     */
    fun hasDyComponentClickReadActivity(): Boolean {
        ActivityTracker.getActivities()?.let { activities ->
            if (activities.isEmpty()) return false
            activities.forEach {
                it?.get()?.let { activity ->
                    if (TextUtils.equals(activity::class.java.name, SMART_EXERCISE_PAGE_NAME)) {
                        return true
                    }
                }
            }
        }
        return false
    }

}
