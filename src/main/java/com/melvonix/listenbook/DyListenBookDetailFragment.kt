/*
 * Drives one page of the listen-book player. For the item at its position argument it shows
 * playback controls, progress, lyrics, a spinning cover with a needle, an energy bar and a
 * paper-book offer, and it sends taps to ListenBookController and BookListenDailySelectionHelper.
 * Playback state comes back through listenBookServiceCallBack, and most of its handlers first
 * check isSamePlayBookId, so only the page whose item matches the controller's book redraws.
 * Detail and energy data arrive through two StateLiveData objects that the view model fills and
 * initObserver watches, while purchase, energy and page-change events arrive through EventBus
 * subscribers. Sizes are derived from playerBg's measured size, so sizing runs in posted blocks
 * after layout.
 */
package com.melvonix.listenbook

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import com.brirafen.common.base.BaseBindingFragment
import com.brirafen.common.event.ListenBookShowVipDialogEvent
import com.brirafen.common.event.MemberOpenSuccessEvent
import com.brirafen.common.vm.StateLiveData
import com.quavatec.os.app.baselib.base.DataStatus
import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.DebouncedClickListener
import com.brirafen.tools.utils.GsonUtil
import com.melvonix.listenbook.daily.BookListenDailySelectionHelper
import com.melvonix.listenbook.dialog.ListenBookDialog
import com.melvonix.listenbook.lyric.BookListenLyricHelper
import com.melvonix.listenbook.model.DailySelectionItem
import com.melvonix.listenbook.model.ListenBookDetailInfo
import com.melvonix.listenbook.model.PaperBookData
import com.melvonix.listenbook.utils.ListenBookUtils
import com.melvonix.listenbook.utils.ListenStudyEnergyRecordHelper
import com.melvonix.listenbook.vm.ListenBookViewModel
import xyz.doikki.videoplayer.util.PlayerUtils
import com.google.gson.JsonObject
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jalrorix.commonlib.component.BookMemberOpenDetail
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.commonlib.event.DyRefreshEventBuyMenberOpen
import com.jalrorix.commonlib.event.PaySuccessEvent
import com.jalrorix.commonlib.model.Data
import com.jalrorix.commonlib.model.DyMemberAlertInfo
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.ImageLoader
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.tools.StringUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import core.book.bean.ControllerEnergyStatusRes
import core.book.event.DyListenBookEnergyUpdateEvent
import diyi.book.R
import diyi.book.bean.ListenBookInfo
import diyi.book.databinding.FragmentListenBookDetailBinding
import diyi.book.event.ListenBookChangePageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener and seek bar listener. The owning activity and the shared
 * selection helper come in through the constructor and are used throughout for tracking, dialogs
 * and playback commands.
 */
class DyListenBookDetailFragment(
    val fragmentActivity: DyListenBookDetailActivity,
    val bookListenDailySelectionHelper: BookListenDailySelectionHelper
) : BaseBindingFragment<FragmentListenBookDetailBinding, ListenBookViewModel>(),
    View.OnClickListener, OnRangeChangedListener {

    /**
     * Entry of the helper's page data at this fragment's position. Its bookid is what
     * isSamePlayBookId compares with the controller's current book.
     */
    var currentPlayBookItem: DailySelectionItem? = null
    /**
     * Last detail that loaded successfully. It stays null until the first success, and while it is
     * null onResume requests it again. Taps read it for the paper-book and VIP actions.
     */
    private var mDetailData: ListenBookDetailInfo? = null
    /**
     * Receives the energy status requested in showEnergyProgress. The observer in initObserver
     * reads its type_score map.
     */
    val listen6to1DataVmLiveData = StateLiveData<ControllerEnergyStatusRes?>()
    /**
     * True while the user drags the seek bar. playUpdate skips its label and progress writes while
     * it is set, so the thumb isn't pulled back under the finger.
     */
    private var mIsDrag = false
    /**
     * Duration from the latest playUpdate, which the seek bar handlers use to scale progress into
     * a position. It stays 0 before the first update, so a drag made then maps to position 0.
     */
    private var mTotalTime = 0L
    /**
     * Filled by viewModel.getListenBookDetail, which is called from initObserver, from onResume
     * and on the member-open event.
     */
    val listenBookDetailLiveData = StateLiveData<ListenBookDetailInfo?>()
    private val bookListenLyricHelper by lazy {
        BookListenLyricHelper(fragmentActivity)
    }
    /**
     * Clears the drag flag. It is posted 500 ms after a drag ends and removed when a new drag
     * starts, so a pending run from an earlier drag can't clear the flag mid-drag.
     */
    private var runnableSeekBarStop = Runnable { mIsDrag = false }

    /**
     * The cover animator is created once, then paused and resumed, so the cover keeps its angle
     * across pauses. The needle animator is rebuilt on every start and stop.
     */
    var coverRotateAnimation: ObjectAnimator? = null
    var needleRotateAnimation: ObjectAnimator? = null
    /**
     * Needle angle in degrees, kept current by each needle animation's update listener so the next
     * animation starts where the last one left off. It moves between 0 and 20.
     */
    var needleRotate = 0f

    /**
     * Main-thread handler shared by the cover and needle work. onDestroy sets it to null, so any
     * later handler?. call does nothing.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Reads the position argument, using 0 when it is absent, and indexes the helper's page data
     * with it. It then restores the speed label and, when the controller's timeClose is 1, the
     * end-of-item close label. In pure listen mode it also binds the playback service.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        val position = arguments?.getInt(LISTEN_BOOK_POSITION, 0) ?: 0
        val dailySelectionArray = bookListenDailySelectionHelper.listenerPageData()
        currentPlayBookItem = dailySelectionArray[position]
        binding.playSpeedTxt.text = ListenBookController.currentSpeedStr
        if (ListenBookController.timeClose == 1) {
            binding.timedCloseTxt.text = "播完本条"
        }
        if (fragmentActivity.pureListenBook) {
            initListenBookListener()
        }
    }

    /**
     * Previous and next go through an 800 ms debounce so rapid taps don't step several chapters at
     * once; the other controls go straight to onClick. The playback callback is registered here
     * and removed in onDestroy.
     */
    override fun initListener() {
        binding.seekBar.setOnRangeChangedListener(this)
        binding.backward.setOnClickListener(this)
        binding.playIcon.setOnClickListener(this)
        binding.forward.setOnClickListener(this)
        binding.bookMenu.setOnClickListener(this)
        binding.playMode.setOnClickListener(this)
        binding.playSpeedParent.setOnClickListener(this)
        binding.timedClose.setOnClickListener(this)
        binding.openBook.setOnClickListener(this)
        binding.vipBtn.setOnClickListener(this)
        binding.paperParent.setOnClickListener(this)
        binding.playNext.setOnClickListener(DebouncedClickListener(binding.playNext, 800, this))
        binding.playPrev.setOnClickListener(DebouncedClickListener(binding.playPrev, 800, this))
        ListenBookController.setListenBookCallBack(listenBookServiceCallBack)
    }

    /**
     * Starts the detail request for this page's item before the observers are attached. Both
     * observers act only on SUCCESS states.
     */
    override fun initObserver() {
        viewModel.getListenBookDetail(currentPlayBookItem, currentPlayBookItem?.bookid, listenBookDetailLiveData)
        listen6to1DataVmLiveData.observe(this) { dataUiState ->
            if (dataUiState.status == DataStatus.SUCCESS) {
                val controllerEnergyStatusRes = dataUiState.data
                val mMap = controllerEnergyStatusRes?.type_score
                // The map is keyed by the control id as text, so the id goes through toString
                // before the lookup. When no entry matches, the bar keeps the values set in
                // showEnergyProgress.
                val controlIdString: String =
                    bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.geEnergyBeanControlId().toString()
                if (mMap?.containsKey(controlIdString) == true) {
                    // Replaces the 0 that showEnergyProgress set with the score stored for this
                    // control.
                    binding.energyProgress.initEnergy(
                        ListenStudyEnergyRecordHelper.scoreTotal,
                        mMap[controlIdString]!!.toInt()
                    )
                }
            }
        }
        listenBookDetailLiveData.observe(this) { dataUiState ->
            if (dataUiState.status == DataStatus.SUCCESS) {
                val detailInfo = dataUiState.data
                mDetailData = detailInfo
                // When the paper data is null, bindPaperData makes the paper row invisible.
                bindPaperData(mDetailData?.paper_book_data)
                ImageLoader.loadSimple(
                    ActivityTracker.getApplication(),
                    mDetailData?.icon,
                    binding.cover
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        // Only modes 0 and 1 set an icon here; any other value leaves the layout's image.
        // switchPlayMode flips the same mapping.
        when (ListenBookController.playMode) {
            0 -> {
                binding.playMode.setImageResource(R.mipmap.listen_book_play_mode_order)
            }

            1 -> {
                binding.playMode.setImageResource(R.mipmap.listen_book_play_mode_loop)
            }
        }
        // Posted so the sizing runs after the view is laid out. playerBg's size comes from the
        // screen width, and a second post then sizes the seek bar and the CD area from playerBg's
        // new measured size.
        binding.playerBg.post {
            val size: IntArray = Utils.getScreenSize(fragmentActivity)
            val deviceWidth: Int = size[0]
            Utils.getScreenSize(fragmentActivity)
            val layoutParams = binding.playerBg.layoutParams as ConstraintLayout.LayoutParams
            // Tablets use 75% of the screen width; phones use the full width less two dp_8
            // margins. Both give a height of 1.622 times the width, e.g. a 1000 px tablet width
            // gives 750 x 1216.
            if (AppUtil.isTablet) {
                layoutParams.width = (deviceWidth * 0.75f).toInt()
                layoutParams.height = (deviceWidth * 0.75f * 1.622f).toInt()
            } else {
                layoutParams.width =
                    deviceWidth - resources.getDimensionPixelOffset(R.dimen.dp_8) * 2
                layoutParams.height = (layoutParams.width * 1.622f).toInt()
            }

            layoutParams.topMargin = (resources.getDimensionPixelOffset(R.dimen.dp_10)).let {
                if (it > 0) it else 0
            }
            binding.playerBg.layoutParams = layoutParams

            // Nested post because playerBg.width and height only reflect the new layout params
            // after the next layout pass, and the seek bar and cdLayout depend on them.
            binding.playerBg.post {
                val layoutParams = binding.seekBar.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = binding.playerBg.width - resources.getDimensionPixelOffset(R.dimen.dp_20)
                // Integer math places the seek bar at 362/584 of the background height, e.g. a
                // height of 1168 gives a 724 px margin.
                layoutParams.topMargin = (binding.playerBg.height * 362 / 584)
                binding.seekBar.layoutParams = layoutParams

                val layoutParams2 = binding.seekBarWidth.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.width = binding.playerBg.width - resources.getDimensionPixelOffset(R.dimen.dp_60)
                layoutParams2.topMargin = (binding.playerBg.height * 362 / 584)
                binding.seekBarWidth.layoutParams = layoutParams2

                // The lyrics layout is chosen only when the current track info exists and has a
                // non-empty lrc_url.
                cdLayout(bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList() != null
                        && bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.trackInfoBean != null
                        && StringUtil.isNotEmpty(bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.trackInfoBean?.lrc_url))
            }
        }
        // The size is converted from sp to px: 12 sp on tablets and 10 sp otherwise.
        binding.energyProgress.setTextSize(
            DensityUtils.sp2px(
                binding.energyProgress.context,
                if (AppUtil.isTablet) 12f else 10f
            )
        )
    }

    /**
     * Receives playback callbacks from ListenBookController. Every handler except timedClose first
     * checks isSamePlayBookId.
     */
    private val listenBookServiceCallBack = object : ListenBookCallbackAdapter() {
        // When isPaused is true it shows the play icon and stops the disc; when false it shows the
        // pause icon and starts it.
        override fun onPause(isPaused: Boolean) {
            if (isSamePlayBookId()) {
                if (isPaused) {
                    binding.playIcon.setImageResource(R.mipmap.listen_book_play_icon)
                    stopCDAnimation()
                } else {
                    binding.playIcon.setImageResource(R.mipmap.listen_book_pause_icon)
                    startCDAnimation()
                }
            }
        }

        override fun isPlaying(isPlaying: Boolean) {
            if (isSamePlayBookId()) {

            }
        }

        // On a chapter change it refreshes prev and next, the energy bar and the lyrics, and the
        // lyrics step can switch the CD layout through cdLayout. It then looks up the chapter at
        // index to update the subtitle.
        override fun currentPlayIndex(index: Int) {
            if (isSamePlayBookId()) {
                reDrawPreOrNextBtn(index)
                showEnergyProgress()
                bookListenLyricHelper.showLyric(binding.lyricRL, binding.lyricText) {
                    cdLayout(it)
                }
                // forEachIndexed is inline, so this return leaves currentPlayIndex at the first
                // match. An index with no chapter leaves the subtitle unchanged.
                bookListenDailySelectionHelper.getBookChapterList()?.forEachIndexed { indexNext, bookChapter ->
                    if (index == indexNext) {
                        updateChapterName(bookChapter)
                        return
                    }
                }
            }
        }

        // Updates the time labels, the seek bar and the lyric line unless a drag is in progress or
        // a value is negative. The duration is stored even while dragging.
        override fun playUpdate(currentPosition: Long, bufferedPosition: Long, duration: Long) {
            if (isSamePlayBookId()) {
                mTotalTime = duration
                if (!mIsDrag && currentPosition >= 0 && duration >= 0) {
                    // The position is capped at the duration, e.g. 125000 against 120000 shows
                    // 120000.
                    val showPosition = if (currentPosition > duration) {
                        duration
                    } else {
                        currentPosition
                    }
                    binding.playPosition.text = PlayerUtils.stringForTime(showPosition.toInt())
                    binding.playDuration.text = PlayerUtils.stringForTime(duration.toInt())
                    // Progress is the position's share of SEEK_BAR_MAX, e.g. a quarter of the
                    // duration gives a quarter of SEEK_BAR_MAX. With duration 0 the position is
                    // also capped to 0, 0.0/0 is NaN and toInt gives 0, so the bar shows empty.
                    val per = (showPosition * 1.0 / duration * ListenBookController.SEEK_BAR_MAX).toInt()
                    val showProgress = if (per >= 0) per.toFloat() else 0f
                    binding.seekBar.setProgress(showProgress)

                    bookListenLyricHelper.updateLyricLayout(binding.lyricRL, currentPosition)
                }
            }
        }

        // Not gated by isSamePlayBookId, so every registered page updates its label. -1 hides the
        // label, -2 shows the end-of-item text, and any other value is formatted by
        // ListenBookUtils.timedCloseFormat.
        override fun timedClose(time: Long) {
            when (time) {
                -1L -> {
                    binding.timedCloseTxt.letGone()
                }

                -2L -> {
                    binding.timedCloseTxt.letVisible()
                    binding.timedCloseTxt.text = "播完本条"
                }

                else -> {
                    binding.timedCloseTxt.letVisible()
                    val showTimeCloseStr = ListenBookUtils.timedCloseFormat(time)
                    binding.timedCloseTxt.text = showTimeCloseStr
                }
            }
        }

    }

    /**
     * Resizes the lyric box, cover, CD disc and needle as fractions of playerBg's current size, so
     * it must run after playerBg has been laid out; callers post it. With lyrics the disc shrinks
     * and moves up and the subtitle row hides. For a 1000 px wide background, lyrics give a 239 px
     * cover, a 355 px disc and an 83 x 282 needle; without lyrics these are 455, 675 and 125 x
     * 425.
     */
    internal fun cdLayout(showLrc: Boolean) {
        if (showLrc) {
            binding.lyricLayout.letVisible()
            val lrcLayout = binding.lyricLayout.layoutParams as ConstraintLayout.LayoutParams
            lrcLayout.width = (binding.playerBg.width * 0.822f).toInt()
            // The lyric box is 82.2% of the width and 0.64 times that high, e.g. 822 x 526 for a
            // 1000 px background.
            lrcLayout.height = (binding.playerBg.width * 0.822f * 0.64f).toInt()
            lrcLayout.topMargin =
                (binding.playerBg.height * 125 / 584)
            binding.lyricLayout.layoutParams = lrcLayout

            val coverLayout = binding.cover.layoutParams as ConstraintLayout.LayoutParams
            coverLayout.width = (binding.playerBg.width * 0.239f).toInt()
            coverLayout.height = (binding.playerBg.width * 0.239f).toInt()
            binding.cover.layoutParams = coverLayout
            binding.llSubTitle.letGone()
        } else {
            binding.lyricLayout.letGone()
            val coverLayout = binding.cover.layoutParams as ConstraintLayout.LayoutParams
            coverLayout.width = (binding.playerBg.width * 0.4555f).toInt()
            coverLayout.height = (binding.playerBg.width * 0.4555f).toInt()
            binding.cover.layoutParams = coverLayout
            binding.llSubTitle.letVisible()
        }

        val cdLayoutLayout = binding.cdLayout.layoutParams as ConstraintLayout.LayoutParams
        cdLayoutLayout.width = (binding.playerBg.width * if (showLrc) {
            0.355f
        } else {
            0.675f
        }).toInt()
        // The disc height is set to its width, which keeps it square.
        cdLayoutLayout.height = cdLayoutLayout.width
        // With lyrics the disc sits 1.7% of playerBg's height above playerBg's top margin; without
        // lyrics it sits 13.4% of that height below it.
        cdLayoutLayout.topMargin = (if (showLrc) {
            binding.playerBg.marginTop - binding.playerBg.height * 0.017f
        } else {
            binding.playerBg.height * 0.134f + binding.playerBg.marginTop
        }).toInt()
        binding.cdLayout.layoutParams = cdLayoutLayout


        val needleLayout = binding.needle.layoutParams as ConstraintLayout.LayoutParams
        needleLayout.width = (binding.playerBg.width * if (showLrc) {
            0.083f
        } else {
            0.125f
        }).toInt() // 81/978
        // The needle is 3.4 times as tall as it is wide.
        needleLayout.height = (needleLayout.width * 3.4f).toInt()

        needleLayout.topMargin = (
                if (showLrc) {
                    binding.playerBg.height * 0.017f
                } else {
                    binding.playerBg.height * 0.197f
                }
                ).toInt()

        // The top and end margins move the needle toward the smaller, higher disc when lyrics
        // show.
        needleLayout.marginEnd = (
                if (showLrc) {
                    binding.playerBg.width * 0.266f
                } else {
                    binding.playerBg.width * 0.097f
                }
                ).toInt()
        binding.needle.layoutParams = needleLayout
    }

    /**
     * True when this page's item has the same bookid as the book the controller plays. Two null
     * ids also compare equal.
     */
    fun isSamePlayBookId(): Boolean {
        return currentPlayBookItem?.bookid == ListenBookController.bookId
    }

    /**
     * Section mode shows the chapter name; otherwise the audio name is shown.
     */
    fun updateChapterName(currentListenInfo: ListenBookInfo) {
        if (ListenBookController.isListenBookSection) {
            binding.subtitle.text = currentListenInfo.chapterName
        } else {
            binding.subtitle.text = currentListenInfo.audioName
        }
    }

    /**
     * Hides the in-page VIP bar and asks the controller to unlock the chapters in its current data
     * list.
     */
    private fun updateListenBookLockState() {//会员购买后更新数据
        CommonLogger.functionEnter("updateListenBookLockState", "会员购买后更新数据")
        binding.vipItemLayout.letGone()
        ListenBookController.updateChapterUnLock(ListenBookController.mListenBookDataList)
    }

    /**
     * This handler and the next two purchase handlers act only on the page that is playing, so
     * other pages don't issue the unlock again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMemberSuccessEvent(event: MemberOpenSuccessEvent?) {
        if (isSamePlayBookId()) {
            updateListenBookLockState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDyListenBookEnergyUpdateEvent(event: DyListenBookEnergyUpdateEvent) {
        // Only a visible bar is updated. The bar is hidden in section mode and when there is no
        // energy data, and then the event is ignored.
        if (binding.energyProgress.isVisible) {
            binding.energyProgress.setProgressEnergy2(event.currentEnergy)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaySuccessEvent(event: PaySuccessEvent) {
        if (isSamePlayBookId()) {
            updateListenBookLockState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMemberOpenNoBookIdEvent(response: DyRefreshEventBuyMenberOpen?) {
        if (isSamePlayBookId()) {
            updateListenBookLockState()
            // Besides the unlock, it reloads the detail using the helper's book id so that the
            // page reflects the new membership.
            viewModel.getListenBookDetail(currentPlayBookItem, bookListenDailySelectionHelper.getBookId(), listenBookDetailLiveData)
        }
    }

    /**
     * Turns a member_open action into the Data that the member-open panel takes. It returns null
     * when the action is null, lacks alertinfo, or alertinfo doesn't parse. Titles and items come
     * from alertinfo, openurl is read from the open button's action, and from is set to 3.
     */
    private fun initMemberOpenData(actionData: JsonObject?): Data? {
        val memberInfoTotal: DyMemberAlertInfo?
        return if (actionData != null) {
            var member: DyMemberAlertInfo? = null
            if (actionData.has("alertinfo")) {
                val alertInfo =
                    actionData.getAsJsonObject("alertinfo")
                member = GsonUtil.changeGsonToBean(alertInfo, DyMemberAlertInfo::class.java)
            }
            memberInfoTotal = member
            if (memberInfoTotal == null) return null
            val data = Data()
            data.subTitle = memberInfoTotal.listtitle
            // Spreads the alert's list array into a List.
            data.items = listOf(*memberInfoTotal.list)
            data.agreeTitle = memberInfoTotal.agreebutton.title
            val openActionData = memberInfoTotal.openbutton.action
            data.openTitle = memberInfoTotal.openbutton.title
            data.title = memberInfoTotal.title
            // tga_event is copied under the same key into a new object, and that object becomes
            // tgaAction.
            if (actionData.has("tga_event")) {
                val tgoAction = actionData.get("tga_event").asJsonObject
                val action = JsonObject()
                action.add("tga_event", tgoAction)
                data.tgaAction = action
            }
            if (openActionData.has("openurl")) {
                data.openUrl = openActionData.get("openurl").asString
            }
            data.from = 3
            data
        } else {
            return null
        }

    }

    /**
     * Dispatches by view id. Most branches also send a tracking label through
     * fragmentActivity.trackEvent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.playIcon -> {
                // For the same book, the label is chosen from the state before the toggle, and
                // resumeAndPause receives the current playing flag. For another book it receives
                // false, meaning the page is treated as not playing.
                if (isSamePlayBookId()) {
                    fragmentActivity.trackEvent(
                        if (bookListenDailySelectionHelper.isPlaying()) {
                            "暂停"
                        } else {
                            "播放"
                        }
                    )
                    bookListenDailySelectionHelper.resumeAndPause(
                        bookListenDailySelectionHelper.isPlaying(),
                        true
                    )
                } else {
                    fragmentActivity.trackEvent("播放")
                    bookListenDailySelectionHelper.resumeAndPause(false, true)
                }
                // Rebind the playback service if it is no longer connected
                if (!ListenBookController.mServiceConnected) {
                    ListenBookController.setListenBookCallBack(listenBookServiceCallBack)
                    // Once the service is bound again, playback runs at the helper's current
                    // index.
                    ListenBookController.setBindSuccessListener {
                        bookListenDailySelectionHelper.play(bookListenDailySelectionHelper.getCurrentIndex())
                    }
                    ListenBookController.initBindService()
                }
            }

            R.id.playPrev -> {
                fragmentActivity.trackEvent("上一章")
                ListenBookController.prev()
            }

            R.id.playNext -> {
                fragmentActivity.trackEvent("下一章")
                ListenBookController.next()
            }

            R.id.backward -> {
                // Backward passes 1 and forward passes 0 to seekTime. reDrawPreOrNextBtn gives
                // them 15-second icons.
                ListenBookController.seekTime(1)
            }

            R.id.forward -> {
                ListenBookController.seekTime(0)
            }

            R.id.bookMenu -> {
                // Syncs the menu's state with the current index before the chapter dialog opens. A
                // chosen chapter index is played through the helper.
                bookListenDailySelectionHelper.updateMenuDataState(bookListenDailySelectionHelper.getCurrentIndex())
                ListenBookDialog.bookMenuDialog(
                    fragmentActivity,
                    bookListenDailySelectionHelper
                ) { chapterIndex ->
                    bookListenDailySelectionHelper.play(chapterIndex)
                }
                fragmentActivity.trackEvent("目录")
            }

            R.id.playMode -> {
                switchPlayMode()
            }

            R.id.playSpeedParent -> {
                // The chosen speed updates this page's label and is passed on to the activity.
                ListenBookDialog.speedDialog(fragmentActivity, ListenBookController.currentSpeed) { speed, speedStr ->
                    setSpeedConfig(speed, speedStr)
                    fragmentActivity.trackEvent("倍速($speed)")
                }
            }

            R.id.timedClose -> {
                // The chosen value goes to the controller, and changes to the label arrive through
                // the timedClose callback.
                ListenBookDialog.timedCloseDialog(fragmentActivity) { timedCloseValue ->
                    ListenBookController.timedClose(timedCloseValue)
                    fragmentActivity.trackEvent("定时关闭(${ListenBookDialog.getTimeCloseStr(timedCloseValue)})")
                }
            }

            R.id.openBook, R.id.llTitle -> {//点击跳转原文
                openBook()
            }

            R.id.paperParent -> {
                // Posts the paper book's buy action from the loaded detail as an ActionEvent.
                EventBus.getDefault().post(ActionEvent("${mDetailData?.paper_book_data?.buy_action}"))
            }

            R.id.vipBtn -> {
                EventBus.getDefault().post(ActionEvent("${mDetailData?.vip_action}"))
            }
        }
    }

    /**
     * Builds an openbook command for the helper's book, posts it as an ActionEvent and then
     * finishes the activity. Section mode takes the page from startPageId and other modes from
     * pageId. page_id is added only when that id is positive, so a null or 0 id leaves it out.
     */
    private fun openBook() {
        var entityJsonStr: String
        fragmentActivity.trackEvent("原文")
        JsonObject().apply {
            addProperty("bookid", bookListenDailySelectionHelper.getBookId())
            addProperty("command", "openbook")
            addProperty("show_answer", false)
            addProperty("from_listen_book_detail", true)
            if (ListenBookController.isListenBookSection) {
                var pageId = bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.startPageId
                if ((pageId ?: 0) > 0) {
                    addProperty("page_id", "$pageId")
                }
            } else {
                var pageId = bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.pageId
                if ((pageId ?: 0) > 0) {
                    addProperty("page_id", "$pageId")
                }
            }
            entityJsonStr = this.toString()
        }
        EventBus.getDefault().post(ActionEvent(entityJsonStr))
        fragmentActivity.finishActivity()
    }

    /**
     * Toggles between order (0) and single loop (1), keeping the icon and the controller in step.
     * Any other mode is left unchanged.
     */
    private fun switchPlayMode() {
        when (ListenBookController.playMode) {
            0 -> {
                fragmentActivity.trackEvent("单曲循环")
                binding.playMode.setImageResource(R.mipmap.listen_book_play_mode_loop)
                ListenBookController.playMode(1)
            }

            1 -> {
                fragmentActivity.trackEvent("顺序播放")
                binding.playMode.setImageResource(R.mipmap.listen_book_play_mode_order)
                ListenBookController.playMode(0)
            }
        }
    }

    /**
     * Updates this page's label first, then lets the activity apply the speed.
     */
    private fun setSpeedConfig(speed: Float, speedStr: String) {
        binding.playSpeedTxt.text = speedStr
        fragmentActivity.setSpeedConfig(speed, speedStr)
    }

    /**
     * Unregisters the playback callback, cancels both animations and drops pending handler work.
     * The handler is then nulled, so later posts are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        ListenBookController.removeListenBookCallback(listenBookServiceCallBack)
        coverRotateAnimation?.cancel()
        needleRotateAnimation?.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * On the playing page in cube camp mode, prev, next and the menu are all disabled. On other
     * playing pages prev is disabled at index 0, next is disabled at the last chapter, and the
     * 15-second skips are enabled. Pages of other books get all four step buttons disabled. The
     * default -1 enables prev and enables next unless the chapter list is empty, where size - 1 is
     * also -1.
     */
    private fun reDrawPreOrNextBtn(currentIndex: Int = -1) {
        if (isSamePlayBookId()) {
            if (fragmentActivity.isCubeCamp) {
                binding.playPrev.setImageResource(R.mipmap.listen_book_pre)
                binding.playPrev.isEnabled = false
                binding.playNext.setImageResource(R.mipmap.listen_book_next)
                binding.playNext.isEnabled = false
                binding.bookMenu.setImageResource(R.mipmap.listen_book_menu_ban)
                binding.bookMenu.isEnabled = false
                CommonLogger.commonLogger("isCubeCamp=${fragmentActivity.isCubeCamp}, UI 展示")
            } else {
                if (currentIndex == 0) {
                    binding.playPrev.setImageResource(R.mipmap.listen_book_pre)
                    binding.playPrev.isEnabled = false
                } else {
                    binding.playPrev.setImageResource(R.mipmap.listen_book_prev_green_icon)
                    binding.playPrev.isEnabled = true
                }
                val mListenBookDataList = bookListenDailySelectionHelper.getBookChapterList()
                // A null chapter list leaves next enabled.
                if (mListenBookDataList != null && currentIndex == mListenBookDataList.size - 1) {
                    binding.playNext.setImageResource(R.mipmap.listen_book_next)
                    binding.playNext.isEnabled = false
                } else {
                    binding.playNext.setImageResource(R.mipmap.listen_book_next_green_icon)
                    binding.playNext.isEnabled = true
                }
            }
            binding.forward.setImageResource(R.mipmap.listen_book_fast_forward_15)
            binding.forward.isEnabled = true
            binding.backward.setImageResource(R.mipmap.listen_book_backward_15)
            binding.backward.isEnabled = true
        } else {
            binding.playPrev.setImageResource(R.mipmap.listen_book_pre)
            binding.playPrev.isEnabled = false
            binding.playNext.setImageResource(R.mipmap.listen_book_next)
            binding.playNext.isEnabled = false
            binding.forward.setImageResource(R.mipmap.listen_book_pre)
            binding.forward.isEnabled = false
            binding.backward.setImageResource(R.mipmap.listen_book_next)
            binding.backward.isEnabled = false
        }
    }

    /**
     * Redraws state that may have changed while the page was off screen: the buttons, energy bar,
     * lyrics, play icon and disc animation.
     */
    override fun onResume() {
        super.onResume()
        // The helper's current index is passed, so prev and next reflect the playing chapter.
        reDrawPreOrNextBtn(bookListenDailySelectionHelper.getCurrentIndex())
        showEnergyProgress()
        bookListenLyricHelper.showLyric(binding.lyricRL, binding.lyricText) {
            cdLayout(it)
        }
        // The playing flag comes from the helper, without the isSamePlayBookId check that the
        // callbacks use.
        if (bookListenDailySelectionHelper.isPlaying()) {
            binding.playIcon.setImageResource(R.mipmap.listen_book_pause_icon)
            startCDAnimation()
        } else {
            binding.playIcon.setImageResource(R.mipmap.listen_book_play_icon)
            stopCDAnimation()
        }
        // Requests the detail again only while no success has arrived.
        if (mDetailData == null) {
            viewModel.getListenBookDetail(currentPlayBookItem, currentPlayBookItem?.bookid, listenBookDetailLiveData)
        }
    }

    /**
     * Hides the activity's top VIP view and shows the bottom VIP bar with the given text. It then
     * centres playerBg in the remaining height: the screen height minus dp_30, dp_42, dp_71 and
     * the background height, halved, with dp_10 as the floor. E.g. a 2000 px screen, a 1200 px
     * background and 300 px of fixed heights leave 500, giving a 250 px margin.
     */
    private fun showBottomBuyVipMask(vipShowTxt: String?) {
        fragmentActivity.topShowVip().letGone()
        binding.vipText.text = vipShowTxt
        binding.vipItemLayout.letVisible()

        val layoutParams = binding.playerBg.layoutParams as ConstraintLayout.LayoutParams
        val contentHeight = Utils.getScreenSize(fragmentActivity)[1] - resources.getDimensionPixelOffset(R.dimen.dp_30) -
                resources.getDimensionPixelOffset(R.dimen.dp_42) - resources.getDimensionPixelOffset(R.dimen.dp_71) -
                layoutParams.height
        val topMargin = contentHeight / 2
        layoutParams.topMargin = if (topMargin >= resources.getDimensionPixelOffset(R.dimen.dp_10)) {
            topMargin
        } else {
            resources.getDimensionPixelOffset(R.dimen.dp_10)
        }
        binding.playerBg.layoutParams = layoutParams

        // Runs cdLayout again after the new margin is laid out, because the disc and needle
        // margins are taken from playerBg.
        binding.playerBg.post {
            cdLayout(bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList() != null
                    && bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.trackInfoBean != null
                    && StringUtil.isNotEmpty(bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.trackInfoBean?.lrc_url))
        }
    }

    /**
     * Hides the bar in section mode. With no current track info it returns without changing
     * visibility. When a book id and an energy bean exist, it requests the energy status and shows
     * the bar with the task score and 0, and the observer later fills in the stored value. Without
     * an energy bean it hides the bar.
     */
    private fun showEnergyProgress() {
        if (ListenBookController.isListenBookSection) {
            binding.energyProgress.letGone()
            return
        } else if (bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList() == null) {
            return
        }
        if (bookListenDailySelectionHelper.getBookId() != null && bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList() != null && bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.controlInfoEnergyBean != null) {
            viewModel.get6to1DataVm(
                bookListenDailySelectionHelper.getBookId()!!,
                bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.pageId!!,
                bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.sectionId!!.toString(),
                listen6to1DataVmLiveData
            )
            val taskScore =
                bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.controlInfoEnergyBean?.getDetail("任务学分")
            // A missing or empty score counts as 0.
            val score = if (StringUtil.isNotEmpty(taskScore)) {
                Integer.parseInt(taskScore!!)
            } else {
                0
            }
            binding.energyProgress.initEnergy(score, 0)
            binding.energyProgress.letVisible()
        } else {
            binding.energyProgress.letGone()
        }
    }

    /**
     * 开始CD封面图旋转动画
     */
    private fun startCDAnimation() {
        // Clears pending handler work first so only the latest start or stop runs. If the needle
        // has no width yet, the posted block retries every 100 ms until it does.
        handler?.removeCallbacksAndMessages(null)
        handler?.post {
            if (binding.needle.layoutParams.width <= 0) {
                //防止控件宽高为0的情况
                handler?.postDelayed({ startCDAnimation() }, 100)
                return@post
            }
            // The cover animator is built once and reused. A started animator that is paused
            // resumes, and one that hasn't started starts, so the cover continues from its paused
            // angle.
            if (coverRotateAnimation == null) {
                coverRotateAnimation = ObjectAnimator.ofFloat(binding.cover, "rotation", 0f, 360f).apply {
                    duration = 5000
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }
            }
            if (coverRotateAnimation!!.isStarted) {
                if (coverRotateAnimation!!.isPaused) {
                    coverRotateAnimation!!.resume()
                }
            } else {
                coverRotateAnimation!!.start()
            }

            //开始指针的动画
            needleRotateAnimation?.cancel()
            // The needle turns from its current angle to 20 degrees at a steady 40 degrees a
            // second: from 0 it takes 500 ms, and from 5 it takes 375 ms.
            needleRotateAnimation = ObjectAnimator.ofFloat(binding.needle, "rotation", needleRotate, 20f).apply {
                duration = ((20f - needleRotate) * 500f / 20f).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener {
                    needleRotate = it.animatedValue as Float
                }
            }
            // The pivot is centred horizontally and sits 19/30 of half the width down, e.g. a 60
            // px wide needle pivots at (30, 19).
            binding.needle.pivotX = binding.needle.width / 2f
            binding.needle.pivotY = binding.needle.width / 2f * 19f / 30f
            needleRotateAnimation?.start()
        }
    }

    /**
     * 停止CD封面图旋转动画
     */
    private fun stopCDAnimation() {
        // Uses the same retry as the start. It pauses the cover rather than cancelling it, so the
        // next start resumes at the same angle.
        handler?.removeCallbacksAndMessages(null)
        handler?.post {
            if (binding.needle.layoutParams.width <= 0) {
                //防止控件宽高为0的情况
                handler?.postDelayed({ stopCDAnimation() }, 100)
                return@post
            }
            coverRotateAnimation?.pause()

            //开始指针的动画
            needleRotateAnimation?.cancel()
            // Returns the needle to 0 at the same rate: from 20 it takes 500 ms, and from 8 it
            // takes 200 ms.
            needleRotateAnimation = ObjectAnimator.ofFloat(binding.needle, "rotation", needleRotate, 0f).apply {
                duration = (needleRotate * 500f / 20f).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener {
                    needleRotate = it.animatedValue as Float
                }
            }
            binding.needle.pivotX = binding.needle.width / 2f
            binding.needle.pivotY = binding.needle.width / 2f * 19f / 30f
            needleRotateAnimation?.start()
        }
    }

    override fun onRangeChanged(
        view: RangeSeekBar?,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // During a user drag only the time label follows the thumb; the player is told in
        // onStopTrackingTouch. The position is mTotalTime scaled by progress over SEEK_BAR_MAX,
        // e.g. 120000 at half of SEEK_BAR_MAX gives 60000.
        if (isFromUser) {
            val seekProgress =
                (mTotalTime * (view?.leftSeekBar?.progress!!) / ListenBookController.SEEK_BAR_MAX * 1f).toLong()
            binding.playPosition.text = PlayerUtils.stringForTime(seekProgress.toInt())
        }
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        // Sets the drag flag so playUpdate stops moving the thumb, and drops any pending flag
        // reset left from a previous drag.
        mIsDrag = true
        val seekProgress =
            (mTotalTime * (view?.leftSeekBar?.progress!!) / ListenBookController.SEEK_BAR_MAX * 1f).toLong()
        binding.playPosition.text = PlayerUtils.stringForTime(seekProgress.toInt())
        binding.playPosition.removeCallbacks(runnableSeekBarStop)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        mIsDrag = false
        val seekProgress =
            (mTotalTime * (view?.leftSeekBar?.progress!!) / ListenBookController.SEEK_BAR_MAX * 1f).toLong()
        // Seeks through the helper and stores the position on the current track info. The flag is
        // then cleared again 500 ms later.
        bookListenDailySelectionHelper.dragTime(seekProgress)
        bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.seekTime = seekProgress
        binding.playPosition.postDelayed(runnableSeekBarStop, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenBookChangePage(event: ListenBookChangePageEvent) {
        // Does nothing while the controller reports the click-read component. In section mode the
        // VIP dialog shows only when the buy engine is dy_exp and the page map holds false for the
        // page's startPageId; a missing entry is treated as bought. That branch also fills an
        // analytics map with status, page, book id and VIP flag. Outside section mode the book
        // info's lock flag decides.
        if (ListenBookController.hasDyComponentClickReadActivity()) return
        if (ListenBookController.isListenBookSection) {
            ListenBookController.getPagePositionMap()?.let { it ->
                val hasBuy = it[event.bookInfo.startPageId]
                if (TextUtils.equals(
                        ListenBookController.getBookInitInfo()?.dyBuyEngine,
                        "dy_exp"
                    ) && hasBuy != null && hasBuy == false
                ) {
                    EventBus.getDefault().post(ListenBookShowVipDialogEvent())
                    ThinkingAnalyticsHelper.createMap().apply {
                        this["status_name"] = "学习付费章节"
                        this["page"] = "听书"
                        this["book_id"] = bookListenDailySelectionHelper.getBookId()
                        this["vip"] = PreferenceUtil.isVip(fragmentActivity, Utils.getUserId())
                        ThinkingAnalyticsHelper.setup()
                    }
                }
            }
        } else {
            if (event.bookInfo.isLock) {
                EventBus.getDefault().post(ListenBookShowVipDialogEvent())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenBookShowVipDialogEvent(event: ListenBookShowVipDialogEvent) {
        // Parses the book's buy action, and a null parse does nothing. A member_open command opens
        // the member panel built by initMemberOpenData, or nothing when that returns null. Any
        // other command posts the raw action as an ActionEvent.
        val buyAction = ListenBookController.getBookInitInfo()?.dyBuyAction
        val actionData = GsonUtil.parseJsonString(buyAction, JsonObject::class.java)
        if (actionData != null) {
            val command = if (actionData.has("command")) {
                actionData.get("command").asString
            } else {
                ""
            }
            if (!TextUtils.isEmpty(command) && command == "member_open") {
                initMemberOpenData(actionData)?.let {
                    BookMemberOpenDetail(binding.rootView, fragmentActivity, it,
                        object : BookMemberOpenDetail.OnMemberOpenListener {
                            override fun onHide(ishint: Boolean) {}
                            // On success it sends MemberOpenSuccessEvent when the click-read
                            // component is active, and otherwise calls handlePaySuccessEvent
                            // directly for this book.
                            override fun onMemberOpenSuccess() {
                                if (ListenBookController.hasDyComponentClickReadActivity()) {
                                    EventBus.getDefault().post(MemberOpenSuccessEvent())
                                } else {
                                    handlePaySuccessEvent(PaySuccessEvent(bookListenDailySelectionHelper.getBookId(), ""))
                                }
                            }

                        }).show(ListenBookController.isBaseVersionBook())
                }
            } else {
                EventBus.getDefault().post(ActionEvent(buyAction))
            }
        }
    }

    /**
     * Null data makes the paper row invisible while keeping its space; otherwise it shows the
     * cover, title and price. Without a VIP price the plain price is shown, and the value label is
     * filled only when fake_price differs. With a VIP price the member price is shown in two sizes
     * instead.
     */
    private fun bindPaperData(data: PaperBookData?) {
        data?.let {
            binding.paperParent.letVisible()
            ImageLoader.loadSimple(fragmentActivity, data.cover, binding.paperCover)
            binding.paperTitle.text = data.name
            if (data.vip_price.isNullOrEmpty()) {
                if (data.price == data.fake_price) {
                    binding.priceold.text = ""
                    binding.pricetv.text = data.price ?: ""
                } else {
                    binding.priceold.text = "价值: " + (data.fake_price ?: "")
                    binding.pricetv.text = data.price ?: ""
                }
                binding.pricetv.setPadding(0, 0, 0, 0)
            } else {
                if (data.vip_price == data.fake_price) {
                    binding.priceold.text = ""
                } else {
                    binding.priceold.text = "价值: " + (data.fake_price ?: "")
                }
                val spanBuilder = SpannableString("会员价: " + data.vip_price)
                // The first 5 characters, the member-price prefix, are 14 dp and the rest, the
                // price, are 16 dp. The true flag makes the sizes dip.
                spanBuilder.setSpan(AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spanBuilder.setSpan(AbsoluteSizeSpan(16, true), 5, spanBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                binding.pricetv.text = spanBuilder
            }
        } ?: let { binding.paperParent.letInvisible() }
    }

    /**
     * Binds the playback service and plays the helper's current index once it is bound, then
     * stores the book id in preferences.
     */
    private fun initListenBookListener() {
        ListenBookController.apply {
            setBindSuccessListener {
                bookListenDailySelectionHelper.play(bookListenDailySelectionHelper.getCurrentIndex())
            }
            initBindService()
        }
        PreferenceUtil.setListenBookId(requireContext(), bookListenDailySelectionHelper.getBookId())
    }

    companion object {
        /**
         * Argument key for this page's index in the helper's page data.
         */
        const val LISTEN_BOOK_POSITION = "position"
    }
}
