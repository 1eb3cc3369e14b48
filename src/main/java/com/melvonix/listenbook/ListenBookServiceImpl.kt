/*
 * Runs chapter-by-chapter audio playback for the listen-book service as the binder stub its
 * clients call. It keeps the chapter list, the current index, the play mode and the timed-close
 * mode, and caches the latest progress reported by the player. A client sets the list with
 * setDataList, picks a chapter with setCurrentIndex and then calls play(), which checks the lock,
 * restarts finished chapters, starts the player and posts EventBus events. A lazily created player
 * reports back through one callback object: when a chapter ends, that callback saves progress and
 * moves on through controlPlayMode. The registered client callback and the optional notification
 * manager mirror every state change, and the first successful play promotes the service to the
 * foreground.
 */
package com.melvonix.listenbook

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.brirafen.common.event.ListenBookGuideEvent
import com.brirafen.common.event.ListenBookPlayAndResumeEvent
import com.brirafen.common.event.ListenStatus
import com.brirafen.common.event.StopAllMediaPlayEvent
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.StringUtil
import com.brirafen.tools.utils.UserUtils
import com.melvonix.listenbook.dao.ListenBookDao
import com.melvonix.listenbook.notification.ListenNotificationManager
import com.melvonix.listenbook.utils.ListenBookReportHelper
import com.melvonix.listenbook.utils.ListenRangTimeReportHelper
import com.example.exoaudioplayer.aduio.base.AudioPlayer
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory
import com.example.exoaudioplayer.aduio.base.PlayerCallback
import com.quavatec.os.app.baselib.utils.ToastUtils
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.PreferenceUtil
import diyi.book.bean.ListenBookInfo
import diyi.book.bean.ListenBookInfoList
import diyi.book.event.ListenBookChangePageEvent
import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * A null notificationManager makes every notification step a no-op through safe calls.
 * listenBookService supplies foreground control and the energy record helper. Client calls and
 * player callbacks both read and write the fields below.
 */
class ListenBookServiceImpl(
    val notificationManager: ListenNotificationManager?,
    val listenBookService: ListenBookService
) :
    IListenBookAidlInterface.Stub() {
    /**
     * 当前播放位置
     */
    private var mCurrentIndex = -1

    /**
     * 当前播放列表
     */
    private var mBookList: List<ListenBookInfo>? = null

    /**
     * 播放模式
     */
    private var mPlayMode = 0

    /**
     * 倒计时关闭定时器
     */
    private var mTimedCloseDisposable: Disposable? = null

    /**
     * Stays true until the first play() that reaches the player, which calls setForeGround once.
     * Later plays only refresh the notification in the ready handler.
     */
    private var isFirstPlay = true

    /**
     * This is the single client callback, replaced by setListenBookCallback. Every call on it is
     * null-safe, so with no client the reports are simply dropped.
     */
    private var mCallback: IListenBookCallbackAidlInterface? = null

    /**
     * These three values are copied from each playUpdate, so setListenBookCallback can replay them
     * to a client that registers again.
     */
    private var mCurrentTime: Long = 0
    private var mBufferTime: Long = 0
    private var mTotalTime: Long = 0
    /**
     * A percentage from 0 to 100 computed in playUpdate. Any value above 95 is snapped to 100.
     */
    private var mProgress: Int = 0
    //记录倒计时模式
    private var mTimeClose: Int = 0
    //是否变化了章节
    private var changeChapter = false

    private var mExoAudioPlayer: AudioPlayer? = null


    /**
     * Every access goes through this getter, so the first touch of the player, even isPlaying(),
     * creates it and registers the callback exactly once.
     */
    private val exoAudioPlayer: AudioPlayer?
        get() {
            if (mExoAudioPlayer == null) {
                mExoAudioPlayer = AudioPlayerFactory.getInstance(ActivityTracker.getApplication())
                mExoAudioPlayer?.setPlayerCallBack(object : PlayerCallback() {
                    // This handler and the other non-override handlers below only log.
                    fun speedChanged(speed: Float) {
                        CommonLogger.functionEnter("speedChanged", speed.toString())
                    }

                    fun onFocusChange(focusChange: Boolean) {

                    }

                    // Nothing happens here unless playWhenReady is true. State 3 starts reporting
                    // and refreshes the notification; state 4 finishes the chapter.
                    override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
                        CommonLogger.functionEnter(
                            "playStateChange",
                            "duration:${getCurrentListenBook()?.duration ?: 0}",
                            "getDuration():${getDuration()}",
                            "playWhenReady:$playWhenReady",
                            "playbackState:$playbackState"
                        )
                        //3: 准备就绪
                        if (playWhenReady && playbackState == 3) {
                            mCallback?.playStateChange(playWhenReady, 0)
                            mCallback?.startReportTimer()
                            // The range report gets the url and the duration in seconds. For
                            // example, a player duration of 185000 ms is sent as 185.
                            ListenRangTimeReportHelper.initRang(
                                getCurrentListenBook()?.url ?: "",
                                getDuration() / 1000
                            )
                            // The study energy record is kept only outside section mode.
                            if (!ListenBookController.isListenBookSection) {
                                getCurrentListenBook()?.also { listenBookService.listenStudyEnergyRecordHelper.initEnergyRecord(it) }
                            }
                            // apply is inline, so the return below leaves playStateChange itself.
                            // For a locked chapter, playback is paused through the controller and
                            // the notification is not updated. The !! requires a current chapter.
                            notificationManager?.apply {
                                val listenBook = getCurrentListenBook()
                                val bookName = ListenBookController.bookName
                                val bookCover = ListenBookController.bookCover
                                //章节已锁定时暂停播放
                                if (listenBook!!.isLock) {
                                    ListenBookController.resumeAndPause(true, false)
                                    return
                                }
                                updateNotification(listenBook, true, bookName, bookCover)
                                notificationManagerService.notify(
                                    ListenBookService.notificationId,
                                    notification
                                )
                            }
                        }
                        //4: 播放结束
                        if (playWhenReady && playbackState == 4) {

                            // Sends code 4 to the client and stops its report timer before
                            // deciding what comes next.
                            mCallback?.playStateChange(playWhenReady, 4)
                            mCallback?.stopReportTimer()
                            //需要展示VIP引导时通知引导页
                            if (ListenBookController.isShowVIPGuide) {
                                EventBus.getDefault().post(ListenBookGuideEvent(2))
                                return
                            }
                            //标记当前章节已听完并保存状态
                            getCurrentListenBook()?.also {
                                with(it) {
                                    isListenFinish = true
                                    ListenBookDao.updateListenBookState(
                                        ListenBookController.bookId ?: "",
                                        getCurrentListenBook()?.sectionId ?: 0,
                                        getCurrentListenBook()?.url ?: "",
                                        controlId,
                                        seekTime,
                                        studyProgress
                                    )
                                }
                            }
                            // Timed-close mode 1 ends playback after the current chapter. It
                            // resets the controller's mode to 0 and stops without advancing.
                            if (mTimeClose == 1) {
                                ListenBookController.timedClose(0)
                                stop()
                                return
                            }
                            // In every other case the next chapter is chosen by play mode, with
                            // fromAuto true.
                            controlPlayMode()
                        }
                    }

                    // On a player error, pause() keeps the same chapter and position.
                    override fun playError(error: ExoPlaybackException?) {
                        CommonLogger.functionEnter("playError", error?.message.toString())
                        pause()
                    }

                    // Progress is stored on the current chapter and in the DAO on every update.
                    override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
                        mCurrentTime = currentTime
                        mBufferTime = bufferTime
                        mTotalTime = totalTime
                        ListenRangTimeReportHelper.updateListenState((mCurrentTime / 1000).toInt())
                        mCallback?.playUpdate(currentTime, bufferTime, totalTime)

                        getCurrentListenBook()?.apply {
                            // For example, 30000 of 120000 ms gives 25, and 116000 of 120000 gives
                            // 96, which becomes 100. With totalTime 0 the float division gives 100
                            // for a positive time and 0 at time 0.
                            mProgress = (1f * currentTime / totalTime * 100).toInt()
                            if (mProgress > 95) {
                                // Completion is reported only while the stored progress is not yet
                                // 100, so it goes out once per chapter until the progress is
                                // reset.
                                if (studyProgress != 100) {
                                    mCallback?.reportRateTimeFinish(2, sectionId, sectionsCount)
                                }
                                mProgress = 100
                            }
                            studyProgress = mProgress
                            seekTime = currentTime
                            // controlId is saved only outside section mode; in section mode -1 is
                            // saved.
                            ListenBookDao.saveListenBookProgress(
                                ListenBookController.bookId ?: "",
                                sectionId,
                                currentTime,
                                mProgress,
                                url,
                                if (!ListenBookController.isListenBookSection) getCurrentListenBook()?.controlId
                                    ?: -1 else -1
                            )
                        }

                    }

                    fun onSeekComplete() {
                        CommonLogger.functionEnter("onSeekComplete")

                    }

                    fun onPrepared() {
                        CommonLogger.functionEnter("onPrepared")

                    }

                    fun onInfo(state: Int, progress: Int) {
                        CommonLogger.functionEnter("onInfo", state.toString(), progress.toString())

                    }

                    fun onError(errorType: Int, what: Int) {
                        CommonLogger.functionEnter("onError", errorType.toString(), what.toString())


                    }

                    fun onCompletion() {
                        CommonLogger.functionEnter("onCompletion")

                    }

                })
            }

            return mExoAudioPlayer
        }


    /**
     * 检查是否有精读界面或听书详情界面
     */
    private fun hasClickReadOrListenDetailActivity(): Boolean {
        // Tracked activities are compared by class name, and the scan returns true at the first
        // match. A null or empty list gives false, and a cleared weak reference yields a null name
        // that matches neither.
        val activityList = ActivityTracker.getActivities()
        if (activityList != null && activityList.size > 0) {
            for (weakReference in activityList) {
                if (TextUtils.equals(
                        weakReference.get()?.javaClass?.name,
                        "diyi.book.views.DyComponentClickReadActivity"
                    ) || TextUtils.equals(
                        weakReference.get()?.javaClass?.name,
                        "com.melvonix.listenbook.DyListenBookDetailActivity"
                    )
                ) {
                    //有精读和详情页面
                    return true
                }
            }
        }
        return false
    }


    /**
     * Unlike stop(), this keeps the loaded media by clearing playWhenReady, so resume() can
     * continue from the same spot. It reports read time for the current chapter.
     */
    private fun pause() {
        mCallback?.playStateChange(true, 3)
        exoAudioPlayer?.setPlayWhenReady(false)
        notificationManager?.setPlayState(false)
        mCallback?.onPause(true)
        mCallback?.isPlaying(false)
        mCallback?.reportReadTime(
            false,
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: "",
            getCurrentListenBook()?.isLock ?: false
        )
    }

    /**
     * Other media is told to stop before playback is enabled. No new media is loaded here, so
     * play() calls this before play(uri).
     */
    private fun resume() {
        mCallback?.playStateChange(true, 2)
        stopAllMediaPlay()
        exoAudioPlayer?.setPlayWhenReady(true)
        notificationManager?.setPlayState(true)
        mCallback?.onPause(false)
        mCallback?.isPlaying(true)
        mCallback?.startReportTimer()

    }

    /**
     * The notification is built with false as the second argument, while the ready handler passes
     * true. With no manager a null notification is passed to startForeground.
     */
    private fun setForeGround() {
        notificationManager?.apply {
            val listenBook = getCurrentListenBook()
            val bookName = ListenBookController.bookName
            val bookCover = ListenBookController.bookCover
            updateNotification(listenBook, false, bookName, bookCover)
        }
        listenBookService.startForeground(
            ListenBookService.notificationId,
            notificationManager?.notification
        )
    }

    /**
     * Random indices are drawn until one differs from mCurrentIndex, which is then updated. For
     * example, with three chapters and current index 1, the result is 0 or 2.
     */
    private fun shufflerNext(): Int {
        var nextIndex = 0
        do {
            nextIndex = mBookList!!.indices.random()
        } while (mCurrentIndex == nextIndex)
        mCurrentIndex = nextIndex
        return nextIndex
    }

    /**
     * Unlike pause(), this stops the player, so resumeAndPause then sees a non-ready state and
     * goes through play(). It also posts a STOP event.
     */
    private fun stop() {
        mCallback?.playStateChange(true, 5)
        exoAudioPlayer?.stop()
        notificationManager?.setPlayState(false)
        mCallback?.onPause(true)
        mCallback?.isPlaying(false)
        mCallback?.reportReadTime(
            false,
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: "",
            getCurrentListenBook()?.isLock ?: false
        )
        EventBus.getDefault()
            .post(
                ListenBookPlayAndResumeEvent(
                    ListenStatus.STOP,
                    ListenBookController.bookId ?: "",
                    getCurrentListenBook()?.sectionId ?: 0
                )
            )
    }


    /**
     * intervalRange emits 0 to timeDown-1, the first value at once and then one per second, and
     * each value lowers temp by 1000 and sends it. With 900, the client gets 899000 first and 0
     * about 899 s later, and completion then pauses playback.
     */
    private fun timedCloseCountDown(timeDown: Long) {
        var temp = 1000L * timeDown
        mTimedCloseDisposable = Flowable.intervalRange(
            0,
            timeDown,
            0,
            1,
            TimeUnit.SECONDS
        )//从0开始,共发射timeDown次，每隔1秒发射一次，（比如定时15分钟，那么定时900次，停止操作和最后一次一起执行）
            .observeOn(
                AndroidSchedulers.mainThread()
            ).doOnNext {
                if (it != timeDown) {
                    temp -= 1000
                    mCallback?.timedClose(temp)
                }
            }.doOnComplete {
                // On completion the controller's mode is reset to 0, playback is paused rather
                // than stopped, and -1 is sent to the client.
                CommonLogger.commonLogger("倒计时完成")
                ListenBookController.timedClose(0)
                pause()
                mCallback?.timedClose(-1)
                mTimedCloseDisposable?.dispose()
            }.subscribe()
    }

    /**
     * 根据播放模式控制播放
     * @param fromAuto 是否为播放完成后自动触发
     */
    fun controlPlayMode(fromAuto: Boolean = true) {
        // Mode 0 at the last index (for example, index 4 of 5) stops on automatic end and replays
        // the current chapter on a manual request. The cube camp never advances. Mode 1 always
        // replays the current chapter.
        when (mPlayMode) {
            0 -> {
                CommonLogger.commonLogger("===顺序播放==")
                if (mCurrentIndex == mBookList?.size!! - 1) {
                    if (fromAuto) {
                        stop()
                    } else {
                        play()
                    }
                } else {
                    //cube阵营 不切换章节
                    if (ListenBookController.isCubeCamp) {
                        if (fromAuto) {
                            stop()
                        } else {
                            play()
                        }
                    } else {
                        //播放下一首
                        next()
                    }
                }
            }
            1 -> {
                CommonLogger.commonLogger("===单曲循环==")
                play()
            }
        }
        // On automatic end, listen time is reported for the chapter that is current after
        // navigation; next() already reported the previous one.
        if (fromAuto) {
            mCallback?.reportUserListenTime(
                getCurrentListenBook()?.sectionId ?: 0,
                getCurrentListenBook()?.chapterName ?: ""
            )
        }
    }

    /**
     * 全局获取当前播放对象
     */
    fun getCurrentListenBook(): ListenBookInfo? {
        //注意有播放队列的情况下再获取当前对象
        return if (mBookList != null && mBookList!!.size > mCurrentIndex && mCurrentIndex >= 0) {
            // The index must lie in 0 to size-1. With three chapters, an index of 3 or -1 returns
            // null.
            mBookList!![mCurrentIndex]
        } else {
            null
        }

    }

    /**
     * In the cube camp this does nothing. Read and listen time are reported before the index
     * moves, so they refer to the chapter being left.
     */
    override fun next() {
        if (ListenBookController.isCubeCamp) {
            CommonLogger.commonLogger("ListenBookService next()  isCubeCamp=${ListenBookController.isCubeCamp}")
            return
        }
        mCallback?.reportReadTime(
            false,
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: "",
            getCurrentListenBook()?.isLock ?: false
        )
        mCallback?.reportUserListenTime(
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: ""
        )
        val nextIndex = mCurrentIndex + 1
        // For example, with four chapters at index 3, nextIndex 4 is not below 4. The index stays
        // at 3, a toast is shown, and play() restarts that chapter.
        if (nextIndex < mBookList?.size!!) {
            setCurrentIndex(nextIndex)
        } else {
            setCurrentIndex(mBookList?.size!! - 1)
            Toast.makeText(ActivityTracker.getApplication(), "已是最后章节", Toast.LENGTH_SHORT).show()
        }
        play()
    }

    override fun play() {
        CommonLogger.functionEnter("service-play", mCurrentIndex.toString())
        //未设置播放位置时不播放
        if (mCurrentIndex != -1) {
            // Clearing this means a later resumeAndPause resumes directly instead of restarting
            // this chapter.
            changeChapter = false
            stopAllMediaPlay()
            getCurrentListenBook()?.also {

                it.apply {
                    //锁定了的 直接返回
                    if (isLock) {
                        // A locked chapter stops playback and steps the index back by one, so
                        // moving from 2 to a locked 3 leaves index 2. A locked chapter at index 0
                        // sets -1, which disables play() until a new index is set.
                        stop()
                        mCurrentIndex--
                        mCallback?.currentPlayIndex(mCurrentIndex)
                        // The page change is posted only while a reading or detail page is open.
                        if (hasClickReadOrListenDetailActivity()) {
                            EventBus.getDefault()
                                .post(ListenBookChangePageEvent(it))
                        }
                        ToastUtils.toastNormal(ActivityTracker.getApplication(), "体验结束")
                        // Only users who are not really logged in get an extra PAUSE event.
                        if (!UserUtils.isRealLogin()) {
                            EventBus.getDefault().post(
                                ListenBookPlayAndResumeEvent(
                                    ListenStatus.PAUSE,
                                    ListenBookController.bookId ?: "",
                                    sectionId
                                )
                            )
                        }
                        return
                    }


                    // In section mode the last-read page is saved only when no reading or detail
                    // page is open. The section id is always saved, and the section is reported to
                    // the backend when bookId and contentId are both non-empty. The !! requires
                    // startPageId and sectionId.
                    if (ListenBookController.isListenBookSection) {
                        //没有精读或详情页面时，更新书本最后阅读页
                        if (!hasClickReadOrListenDetailActivity()) {
                            PreferenceUtil.setBookLastRead2(
                                ActivityTracker.getApplication(),
                                ListenBookController.bookId,
                                getCurrentListenBook()?.startPageId!!
                            )
                        }

                        PreferenceUtil.setBookLastReadSectionId(
                            ActivityTracker.getApplication(),
                            ListenBookController.bookId,
                            getCurrentListenBook()?.sectionId!!
                        )
                        //维护节点关联的最后阅读内容 跟随当前播放的book对象走  更新到后台
                        if (StringUtil.stringIsNotEmpty(ListenBookController.bookId) &&
                            StringUtil.stringIsNotEmpty(ListenBookController.contentId)
                        ) {
                            ListenBookReportHelper.reportReadSectionSuspendVM(
                                ListenBookController.bookId!!, getCurrentListenBook()?.sectionId!!,
                                ListenBookController.contentId!!
                            )
                        }
                    }
                    EventBus.getDefault().post(ListenBookChangePageEvent(it))
                    mCallback?.currentPlayIndex(mCurrentIndex)
                    // Section mode relies only on the finished flag. Otherwise a chapter also
                    // counts as finished above 80 percent, so at 85 percent it restarts from 0.
                    val isFinished = if (ListenBookController.isListenBookSection)
                        isListenFinish else
                        isListenFinish || it.calculateCurrentStudyProgress() > 80f
                    //是否读完
                    if (isFinished) {
                        // Resetting seekTime and the flag before saving makes the seekTo below
                        // start from the beginning.
                        seekTime = 0
                        isListenFinish = false
                        ListenBookDao.updateListenBookState(
                            ListenBookController.bookId ?: "",
                            getCurrentListenBook()?.sectionId ?: 0,
                            getCurrentListenBook()?.url ?: "",
                            getCurrentListenBook()?.controlId ?: -1,
                            getCurrentListenBook()?.seekTime ?: 0,
                            getCurrentListenBook()?.studyProgress ?: 0,
                            false
                        )
                    }
                    CommonLogger.functionExecute("mp3_url:${it.url}")

                    val uri = Uri.parse(it.url)

                    //播放音乐
                    resume()
                    // The media is loaded and then moved to the saved seekTime, in milliseconds.
                    exoAudioPlayer?.play(uri)
                    exoAudioPlayer?.seekTo(seekTime)
                    EventBus.getDefault()
                        .post(
                            ListenBookPlayAndResumeEvent(
                                ListenStatus.PLAY,
                                ListenBookController.bookId ?: "",
                                getCurrentListenBook()?.sectionId ?: 0
                            )
                        )
                    // Only the first play that reaches the player makes the service a foreground
                    // service.
                    if (isFirstPlay) {
                        isFirstPlay = false
                        setForeGround()
                    }
                }
            }
            // Code 1 is sent whenever an index is set, even if the index has no chapter. A locked
            // chapter returns before this line.
            mCallback?.playStateChange(true, 1)
        }

    }

    /**
     * This mirrors next(): a no-op in the cube camp, reports for the chapter being left, and at
     * index 0 it stays at 0, shows a toast and replays.
     */
    override fun prev() {
        if (ListenBookController.isCubeCamp) {
            CommonLogger.commonLogger("ListenBookService prev()  isCubeCamp=${ListenBookController.isCubeCamp}")
            return
        }
        mCallback?.reportReadTime(
            false,
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: "",
            getCurrentListenBook()?.isLock ?: false
        )
        mCallback?.reportUserListenTime(
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: ""
        )
        val prevIndex = mCurrentIndex - 1
        if (prevIndex >= 0) {
            setCurrentIndex(prevIndex)
        } else {
            setCurrentIndex(0)
            Toast.makeText(ActivityTracker.getApplication(), "已是第一章节", Toast.LENGTH_SHORT).show()
        }
        play()
    }

    /**
     * The order is: pause and report, release the player, dispose the countdown, cancel the
     * notification, leave the foreground, then post RELEASE.
     */
    override fun release() {
        mCallback?.playStateChange(true, 6)
        CommonLogger.functionEnter("service-release")
        pause()
        mCallback?.reportUserListenTime(
            getCurrentListenBook()?.sectionId ?: 0,
            getCurrentListenBook()?.chapterName ?: ""
        )
        exoAudioPlayer?.releasePlayer()
        if (mTimedCloseDisposable != null && !mTimedCloseDisposable!!.isDisposed) {
            mTimedCloseDisposable!!.dispose()
        }
        notificationManager?.apply {
            notificationManagerService?.cancel(ListenBookService.notificationId)
        }
        listenBookService.stopForeground(true)
        EventBus.getDefault()
            .post(
                ListenBookPlayAndResumeEvent(
                    ListenStatus.RELEASE,
                    ListenBookController.bookId ?: "",
                    getCurrentListenBook()?.sectionId ?: 0
                )
            )
    }

    override fun resumeAndPause(pause: Boolean, fromUser: Boolean) {
        CommonLogger.commonLogger("ListenBookService resumeAndPause pause ${pause} fromUser ${fromUser}")
        if (pause) {
            // The PAUSE event is posted before pause(). Only a pause from the user also reports
            // listen time.
            EventBus.getDefault().post(
                ListenBookPlayAndResumeEvent(
                    ListenStatus.PAUSE,
                    ListenBookController.bookId ?: "",
                    getCurrentListenBook()?.sectionId ?: 0
                )
            )
            pause()
            if (fromUser) {
                mCallback?.reportUserListenTime(
                    getCurrentListenBook()?.sectionId ?: 0,
                    getCurrentListenBook()?.chapterName ?: ""
                )
            }
        } else {
            //isLock 锁住了 别让点
            val listenBook = getCurrentListenBook()
            // Resuming is refused when there is no current chapter or it is locked.
            if (listenBook == null || listenBook.isLock) {
                return
            }


            //4: 播放结束
            val isFinished = exoAudioPlayer?.playbackState == 4
            //未结束、非空闲(1)且未切换章节时直接恢复播放
            if (!isFinished && exoAudioPlayer?.playbackState != 1 && !changeChapter) {
                EventBus.getDefault().post(
                    ListenBookPlayAndResumeEvent(
                        ListenStatus.PLAY,
                        ListenBookController.bookId ?: "",
                        getCurrentListenBook()?.sectionId ?: 0
                    )
                )
                resume()
            } else {
                //看完
                if (listenBook.isListenFinish) {
                    controlPlayMode(false)
                } else {
                    play()
                }
            }
        }
    }

    /**
     * Mode 0 moves 15000 ms forward, capped at one second before the end. For example, at 170000
     * of 180000, 185000 is cut to 179000. Mode 1 moves back, clamped at 0, and other modes do not
     * seek.
     */
    override fun seekTime(seekMode: Int) {
        when (seekMode) {
            0 -> {
                //快进15s
                var seek = getCurrentPosition() + 1000 * 15
                if (seek > getDuration()) {
                    seek = getDuration() - 1000
                }
                CommonLogger.functionExecute("快进：$seek")
                exoAudioPlayer?.seekTo(seek)
            }
            1 -> {
                var seek = getCurrentPosition() - 1000 * 15
                //快退15s
                if (seek < 0) {
                    seek = 0
                }
                CommonLogger.functionExecute("快退：$seek")

                exoAudioPlayer?.seekTo(seek)
            }
        }

        // Seeking while paused starts playback again.
        if (exoAudioPlayer?.isPlaying != true) {
            resume()
        }

    }

    /**
     * No bounds are checked, and nothing plays until play() is called. Setting the same index,
     * such as 2 to 2, leaves changeChapter false.
     */
    override fun setCurrentIndex(index: Int) {
        CommonLogger.functionEnter("___setCurrentIndex", mCurrentIndex.toString())
        changeChapter = (mCurrentIndex != index)
        mCurrentIndex = index


    }

    override fun setListenBookCallback(callback: IListenBookCallbackAidlInterface?) {
        // Cached state is replayed only when the same callback registers again and a chapter is
        // selected. A new callback gets nothing until the next update.
        if (mCallback == callback && mCurrentIndex != -1) {
            mCallback?.isPlaying(exoAudioPlayer?.isPlaying ?: false)
            mCallback?.playUpdate(mCurrentTime, mBufferTime, mTotalTime)
            mCallback?.currentPlayIndex(mCurrentIndex)
        }
        mCallback = callback
    }


    /**
     * The mode is stored and any countdown is cancelled first. Modes 0 and 1 only inform the
     * client (-1 and -2), modes 2 to 4 count 900, 1800 or 3600 seconds, and other values only
     * store the mode.
     */
    override fun timedClose(closeMode: Int) {
        mTimeClose = closeMode
        mTimedCloseDisposable?.dispose()
        when (closeMode) {
            0 -> {
                mCallback?.timedClose(-1)
            }
            1 -> {
                mCallback?.timedClose(-2)
            }
            2 -> {
                //15min
                timedCloseCountDown(900)
            }
            3 -> {
                //30min
                timedCloseCountDown(1800)
            }
            4 -> {
                //60min
                timedCloseCountDown(3600)
            }
            else -> {
            }
        }
    }

    override fun currentPosition(): Long {
        return getCurrentPosition()
    }

    /**
     * This seeks directly with no clamping and no resume, unlike seekTime.
     */
    override fun dragTime(time: Long) {
        exoAudioPlayer?.seekTo(time)
    }

    override fun isPlaying(): Boolean {
        return exoAudioPlayer?.isPlaying ?: false
    }

    /**
     * The new mode takes effect the next time controlPlayMode runs.
     */
    override fun playMode(playMode: Int) {
        mPlayMode = playMode
    }

    /**
     * The index is not reset, so it may point past a shorter list, and getCurrentListenBook then
     * returns null.
     */
    override fun setDataList(bookList: ListenBookInfoList?) {
        mBookList = bookList?.bookList
    }

    override fun speed(speed: Float) {
        exoAudioPlayer?.setSpeed(speed)
    }

    private fun getCurrentPosition(): Long {
        // The position is 0 when the player is null.
        return exoAudioPlayer?.currentPosition ?: 0
    }

    private fun getDuration(): Long {
        return exoAudioPlayer?.duration ?: 0
    }


    /**
     * Posting this event is how other players are asked to stop. resume() and play() both post it
     * before starting audio.
     */
    private fun stopAllMediaPlay() {
        //先停止其他地方播放的资源文件
        EventBus.getDefault()
            .post(StopAllMediaPlayEvent())
    }


}
