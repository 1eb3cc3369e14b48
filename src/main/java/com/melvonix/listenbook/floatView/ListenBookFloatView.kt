/*
 * Implements a floating listening panel that mirrors the playback state reported through
 * ListenBookController. expandFloatView fills in the title and subtitle, shows the panel, starts
 * the disc rotation and calls initBindService. When the bind-success listener fires, it registers
 * a playback callback and plays the current index. The callback's onPause flips mPlaying, swaps
 * the play/pause icon, slides the cover and disc images apart or together, and toggles marquee
 * scrolling. autoConnectionPlay holds an auto-play request made before the service connects, and
 * closeFloatView releases the controller and hides the panel.
 */
package com.melvonix.listenbook.floatView

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.common.event.ListenBookGuideEvent
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.image.load
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.UserUtils
import com.gallanor.comres.view.CircleProgressView
import com.melvonix.listenbook.DyListenBookDetailActivity
import com.melvonix.listenbook.ListenBookCallbackAdapter
import com.melvonix.listenbook.ListenBookController
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.util.ScreenUtils
import diyi.book.R
import org.greenrobot.eventbus.EventBus

/**
 * 听书相关悬浮窗
 * 1. 可隐藏
 * 2. 可展示
 * 3. 点击后跳转听书详情界面
 * 4. 悬浮窗根据听书状态，子集view显示状态保持同步，听书状态通过 ListenBookCallBack 实时更新
 */

class ListenBookFloatView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    private var mWidth: Float = 0f
    private var mHeight: Float = 0f
    private var mLastPlayIndex = -1
    private var playStyle: ConstraintLayout? = null
    private var closeFloatView: ImageView? = null
    private var playCover: ImageView? = null
    private var playCoverCd: ImageView? = null
    internal var playIcon: ImageView? = null
    internal var playProgress: CircleProgressView? = null
    /**
     * Set true by expandFloatView and false by closeFloatView.
     */
    var viewExpand = false
    /**
     * Pending auto-play flag: expandFloatView(true) sets it when the service is not yet connected,
     * and the bind-success listener consumes and clears it.
     */
    private var autoConnectionPlay = false
    /**
     * Readable from outside, but assigned only by initView.
     */
    var floatDragView: ListenBookDragView? = null
        private set
    internal var tvTitle: TextView? = null
    private var tvSubtitle: TextView? = null
    private var vClick: View? = null
    private val offset = resources.getDimensionPixelOffset(R.dimen.dp_52)
    internal var mRotateAnim: ObjectAnimator? = null
    /**
     * Updated only by the onPause callback (true means playing); onClick reads it to decide which
     * resumeAndPause call to make.
     */
    internal var mPlaying = false
    private val defaultWidth = resources.getDimensionPixelOffset(R.dimen.dp_142)
    private val defaultHeight = resources.getDimensionPixelOffset(R.dimen.dp_52)

    // cd图变换距离
    internal var cdAnimationInstance = resources.getDimensionPixelOffset(R.dimen.listen_book_float_view_offset_cd)

    /**
     * Order matters: views must be found before listeners are attached and before the rotation
     * animator is built on playCoverCd.
     */
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.listen_book_float_view_layout, this)

        initWindow()

        initView(inflate)

        initListener()

        playCoverRotation()
    }

    private fun initListener() {
        vClick?.setOnClickListener(this)
        closeFloatView?.setOnClickListener(this)

        playIcon?.setOnClickListener(this)

        // Runs on each successful bind: it resolves any pending auto-play, registers the playback
        // callback, and then starts playing the current index.
        ListenBookController.setBindSuccessListener {
            CommonLogger.commonLogger("ListenBookFloatView initListener setBindSuccessListener ")
            //init data
            if (autoConnectionPlay) {
                autoConnectionPlay = false
                ListenBookController.resumeAndPause(false, false)
            }
            // The callback is registered before play() is called below.
            ListenBookController.setListenBookCallBack(object : ListenBookCallbackAdapter() {
                override fun onPause(paused: Boolean) {
                    CommonLogger.commonLogger("ListenBookFloatView onPause $paused")
                    mPlaying = !paused
                    // Paused: the disc slides from cdAnimationInstance back to 0, the cover moves
                    // out to cdAnimationInstance, and the title stops scrolling and ends with an
                    // ellipsis.
                    if (paused) {
                        mRotateAnim?.let {
                            it.pause()
                        }
                        playIcon?.setImageResource(R.mipmap.listen_book_float_window_btn_play)
                        defaultPlayIconTranslationX(cdAnimationInstance.toFloat(), 0f)
                        tvTitle?.marqueeRepeatLimit = 0
                        tvTitle?.ellipsize = TextUtils.TruncateAt.END
                    } else {
                        mRotateAnim?.let {
                            it.resume()
                        }
                        playIcon?.setImageResource(R.mipmap.listen_book_float_window_btn_pause)
                        expandFloatView(false)
                        defaultPlayIconTranslationX(0f, cdAnimationInstance.toFloat())
                        tvTitle?.marqueeRepeatLimit = -1
                        tvTitle?.ellipsize = TextUtils.TruncateAt.MARQUEE
                    }

                }

                override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
                    // 进度刷新
                    val percent = (currentTime * 1.0f / totalTime * 100f).toInt()
                    playProgress?.setProgress(percent)
                }

            })
            mLastPlayIndex = ListenBookController.getCurrentIndex()
            ListenBookController.play(ListenBookController.getCurrentIndex())
            trackEvent()
        }
    }

    private fun initView(view: View) {
        playStyle = view.findViewById(R.id.playStyle)
        closeFloatView = view.findViewById(R.id.closeFloatView)
        playCover = view.findViewById(R.id.playCover)
        playCoverCd = view.findViewById(R.id.playCoverCd)
        playIcon = view.findViewById(R.id.playIcon)
        playProgress = view.findViewById(R.id.playProgress)
        floatDragView = view.findViewById(R.id.floatDragView)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvSubtitle = view.findViewById(R.id.tvSubtitle)
        vClick = view.findViewById(R.id.vClick)
    }

    /**
     * Runs two 400 ms animations in opposite directions: the disc goes from→to while the cover
     * goes to→from, so the two images trade positions.
     */
    internal fun defaultPlayIconTranslationX(from: Float, to: Float) {
        playCoverCd?.let {
            val objectAnimator = ObjectAnimator.ofFloat(it, TRANSLATION_X, from, to)
            objectAnimator.duration = 400
            objectAnimator.start()
        }

        playCover?.let {
            val objectAnimator = ObjectAnimator.ofFloat(it, TRANSLATION_X, to, from)
            objectAnimator.duration = 400
            objectAnimator.start()
        }
    }

    /**
     * Fades the whole playStyle container between the two alpha values over 400 ms.
     */
    fun defaultPlayIconAlpha(from: Float, to: Float) {
        playStyle?.let {
            val objectAnimator = ObjectAnimator.ofFloat(it, ALPHA, from, to)
            objectAnimator.duration = 400
            objectAnimator.start()
        }
    }

    /**
     * Does nothing while the controller reports the VIP guide as showing; it starts the detail
     * screen from the tracked top activity, not from this view's context, passing isCubeCamp as an
     * extra.
     */
    private fun gotoListenDetails() {
        if (!ListenBookController.isShowVIPGuide) {
            val intent = Intent(context, DyListenBookDetailActivity::class.java)
            intent.putExtra("ACTIVITY_LISTEN_BOOK_DETAIL_IS_CAMP", ListenBookController.isCubeCamp)
            ActivityTracker.getTopActivity().startActivity(intent)
            ActivityTracker.getTopActivity().overridePendingTransition(R.anim.listen_book_detail_gesture_in, R.anim.listen_book_detail_fake_anim)
            CommonLogger.commonLogger("ListenBookFloatView onClick  isCubeCamp=${ListenBookController.isCubeCamp}")
        }
    }


    private fun initWindow() {
        mScreenWidth = ScreenUtils.getScreenWidth(context)
        mScreenHeight = ScreenUtils.getScreenHeight(context)
    }

    /**
     * Builds the animator without starting it: one full turn every 8000 ms at constant speed,
     * repeating without end. expandFloatView starts it, onPause pauses and resumes it, and
     * closeFloatView and release cancel it.
     */
    private fun playCoverRotation() {
        playCoverCd?.let {
            mRotateAnim = ObjectAnimator.ofFloat(it, ROTATION, 0f, 360f).apply {
                duration = 8000L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
    }

    private fun trackEvent() {

        val listKEY = HashMap<String, Any?>().apply {
            this["page"] = "智能练习"
            this["button"] = "听书"
            this["chapter_id"] = ListenBookController.getPlayChapterId().toString()
            this["chapter_name"] = ListenBookController.getPlayChapterName()
            this["book_id"] = ListenBookController.bookId
        }
        ThinkingAnalyticsHelper.setup()

    }

    /**
     * viewExpand is cleared at once, but releasing the controller, cancelling the rotation and
     * hiding the panel are posted to playStyle's queue; if playStyle is null, none of these steps
     * run.
     */
    fun closeFloatView() {
        CommonLogger.functionEnter("closeFloatView")
        viewExpand = false
        playStyle?.post {
            CommonLogger.commonLogger("浮窗关闭动画结束")
            ListenBookController.release(true)
            mRotateAnim?.cancel()
            playStyle?.letGone()
        }
    }

    /**
     * initBindService runs before mServiceConnected is checked. If already connected, auto-play
     * resumes straight away; otherwise it is deferred through autoConnectionPlay until the
     * bind-success listener fires.
     */
    fun expandFloatView(isAutoPlay: Boolean) {
        tvTitle?.text = ListenBookController.getPlayChapterName()
        tvSubtitle?.text = "《${ListenBookController.bookName}》"
        CommonLogger.functionEnter("expandFloatView")
        playStyle?.letVisible()
        viewExpand = true
        mRotateAnim?.start()
        CommonLogger.commonLogger("浮窗开启动画结束")

        ListenBookController.initBindService()
        if (isAutoPlay) {
            if (ListenBookController.mServiceConnected) {
                ListenBookController.resumeAndPause(false, false)
            } else {
                autoConnectionPlay = true
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vClick -> {
                if (UserUtils.isRealLogin()) {
                    gotoListenDetails()
                } else {
                    gotoListenDetails()
                }
            }
            R.id.playIcon -> {
                // mPlaying true sends resumeAndPause(true, true), false sends (false, true); the
                // icon changes only when the onPause callback later reports the new state.
                if (mPlaying) { // 播放
                    ListenBookController.resumeAndPause(true, true)
                } else {
                    ListenBookController.resumeAndPause(false, true)
                }
            }
            R.id.closeFloatView -> {
                // After closing, posts ListenBookGuideEvent(2) on the default EventBus.
                closeFloatView()
                EventBus.getDefault().post(ListenBookGuideEvent(2))
            }

        }
    }

    /**
     * Only cancels the rotation; unlike closeFloatView, it does not release the controller or hide
     * the panel.
     */
    fun release() {
        mRotateAnim?.cancel()
    }
    /**
     * Passing false does nothing. With true, expandFloatView(true) runs 200 ms later through
     * playCover's queue, and not at all if playCover is null.
     */
    fun setAutoPlay(isAutoPlay: Boolean) {
        if (isAutoPlay) {
            playCover?.postDelayed({ expandFloatView(true) }, 200)
        }
    }

    /**
     * Loads the image at the URL into the cover view through the load extension; it does nothing
     * if playCover was not found.
     */
    fun updateCover(coverUrl: String) {
        playCover?.let { it.load(coverUrl) }
    }
}
