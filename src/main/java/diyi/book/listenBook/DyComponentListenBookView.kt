/*
 * Shows a playback widget for one listen-book audio control on a book page, using one of four
 * layouts picked by the control's style. The secondary constructor inflates the layout and decides
 * from the control's payment detail and the controller's purchase type whether a lock icon shows.
 * It then registers a playback callback with ListenBookController and fills the progress bar from
 * stored progress. Playback events come back through that callback to restyle the play button and,
 * for the second and third layouts, to move the seek bar and time labels, but only while the
 * playing audio belongs to this control. The third layout also swings a needle and spins a cover
 * through a status field shared by the needle listener, the play and pause helpers and the cover
 * rotation.
 */
package diyi.book.listenBook

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import com.brirafen.tools.utils.DateUtil
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.ListenBookCallbackAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jalrorix.tools.ThinkingAnalyticsHelper

import diyi.book.R
import diyi.book.bean.DYBookBuyType
import diyi.book.bean.PagesDTO
import diyi.book.controller.DyMagicClickReadController

import java.util.Objects

/**
 * The primary constructor unwraps the context with !!, so a null context throws before anything
 * else runs; the constructor at the secondary declaration delegates here with null attributes.
 */
@SuppressLint("LongLogTag")
class DyComponentListenBookView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The four TYPE values are matched against the control's style to pick both the layout and the
     * play-button logic; any other style falls back to the fourth layout and the default image
     * branch.
     */
    companion object {
        private const val TAG = "DyComponentListenBookView"

        /**
         * 默认状态没有播放音频
         */
        const val TYPE_ONE = 71

        /**
         * 播放页面
         */
        const val TYPE_TWO = 72

        /**
         * 修改样式3
         */
        const val TYPE_THREE = 73

        /**
         * 原逻辑对接听书控件
         */
        const val TYPE_FOUR = 74

        //指针从最远端到最近端
        const val ROTATION_INIT_NEEDLE = 28f

        //动画时间
        const val DURATION_NEEDLE_ANIAMTOR = 500

    }

    //type:控件样式

    private var type:Int = 0


    /**
     * Must be set before currentPlayControlInfoBean or setStylePlayDefault runs, because both
     * dereference it with !!.
     */
    var controlInfoBean: PagesDTO.ControlInfoBean?=null
    /**
     * Holds the last playback time divided by 100, so playUpdate can skip repeated updates within
     * the same bucket.
     */
    var currentSeekBarTime = 0L

    /**
     * 锁图标
     */
    lateinit var locakIv: ImageView

    /**
     * 控件View
     */
    private var view: View? = null

    /**
     * 指针旋转动画
     */
    private var mNeedleAnimator: ObjectAnimator? = null

    /**
     * 封面旋转动画
     */
    private var mRotateAnim: ObjectAnimator? = null

    // 指针/封面旋转动画状态
    private enum class NeedleAnimatorStatus {
        /**
         * The needle cycle is IN_FAR_END, then TO_NEAR_END, then IN_NEAR_END (cover spins), then
         * TO_FAR_END, then back to IN_FAR_END; the transitions are driven by the needle animator's
         * start and end callbacks plus manual changes when reverse() is called mid-swing.
         */
        IN_FAR_END, //位于起始位置
        IN_NEAR_END, //位于指定位置
        TO_NEAR_END, //正动画
        TO_FAR_END, // 反动画
    }

    /**
     * Starts at the far end, which is the only state from which playAnimator calls start() instead
     * of reverse().
     */
    private var needleAnimatorStatus: NeedleAnimatorStatus = NeedleAnimatorStatus.IN_FAR_END

    /**
     * 付费类型
     */

    private var canfree: String?= null

    /**
     * 返回当前播放的音频是否属于本控件
     */
    private fun currentPlayControlInfoBean(): Boolean {
        // Returns false when nothing is playing; otherwise compares the playing item's controlId
        // with this control's id. For example, if control "A" plays, a second view on the page for
        // "B" gets false and keeps its play icon.
        val isSameControl =
            ListenBookController.getCurrentPlayListenBookInfoList()?.let { it.controlId == controlInfoBean!!.control_id } ?: false
        return isSameControl
    }

    /**
     * 功能： 设置旋转属性，旋转动画
     */
    private fun initObjectAnimatorNeedle() {
        // Called from a post block so the container is already measured; before layout
        // measuredWidth would be 0 and the pivot would sit at the left edge.
        val needContainer = view!!.findViewById<ConstraintLayout>(R.id.clNeedle)
        val pivotXvalue = needContainer.measuredWidth
        val pivotYvalue = needContainer.measuredHeight
        // Pivot at the top-right corner, so the rotation from 0 to 28 degrees swings the needle
        // around that corner.
        needContainer.pivotX = pivotXvalue.toFloat()
        needContainer.pivotY = 0f
        mNeedleAnimator =
            ObjectAnimator.ofFloat(needContainer, ROTATION, 0f, ROTATION_INIT_NEEDLE).also {
                it.duration = DURATION_NEEDLE_ANIAMTOR.toLong()
                it.interpolator = AccelerateInterpolator()
                it.addListener(object : AnimatorListenerAdapter() {
                    // On a forward finish the needle has reached the record, so the cover starts
                    // spinning; on a reverse finish only the status resets. Any other status means
                    // the run was redirected, so nothing changes.
                    override fun onAnimationEnd(animation: Animator) {
                        when (needleAnimatorStatus) {
                            NeedleAnimatorStatus.TO_NEAR_END -> {
                                needleAnimatorStatus = NeedleAnimatorStatus.IN_NEAR_END
                                playDiscAnimator()
                            }

                            NeedleAnimatorStatus.TO_FAR_END ->
                                needleAnimatorStatus = NeedleAnimatorStatus.IN_FAR_END
                            else -> {}
                        }
                    }

                    // The status moves only from the two resting states; when reverse() is called
                    // mid-run, the caller sets the moving status itself.
                    override fun onAnimationStart(animation: Animator) {
                        when (needleAnimatorStatus) {
                            NeedleAnimatorStatus.IN_FAR_END ->
                                needleAnimatorStatus = NeedleAnimatorStatus.TO_NEAR_END
                            NeedleAnimatorStatus.IN_NEAR_END ->
                                needleAnimatorStatus = NeedleAnimatorStatus.TO_FAR_END
                            else -> {}
                        }
                    }
                })

            }
    }

    /**
     * 功能： 设置听书的seekBar的进度即滑动的时间
     */
    private fun initProgress() {
        // Only the second and third layouts contain the seek bar and time labels, so the other
        // styles leave here before findViewById would return null.
        if (TYPE_TWO != this.type && TYPE_THREE != this.type) {
            return

        }
        val seekBar = view!!.findViewById<RangeSeekBar>(R.id.sb_number)

        // The local name hides the field; from here on it is the stored listen-book info for this
        // control id, not the page's control bean.
        val controlInfoBean = mController?.listenBookHelper?.getControlIdToListenBookInfo(this.controlInfoBean?.control_id)
        //1.设置听书进度（RangeSeekBar）0-1000
        val currentStudyRatio = controlInfoBean?.calculateCurrentStudyProgress()?:0f
        // The study ratio maps to the bar as ratio times 10, so 45.5 gives 455; a ratio above 80,
        // a negative ratio or missing info puts the bar at 0.
        val current = if (currentStudyRatio > 80.0f || currentStudyRatio < 0.0f) 0 else (currentStudyRatio * 10).toInt()
        seekBar.setProgress(current.toFloat())
        //2.设置已听播放时间，和总时长
        val startText = view!!.findViewById<TextView>(R.id.startText)
        // Above 80 the start label reads 00:00 to match the reset bar; otherwise it shows the
        // stored seek time, or 0 when there is none.
        if (currentStudyRatio > 80.0f) {
            startText.text = "00:00"
        } else {
            //已听 当前播放时间，播放进度播放时
            val seekTime = controlInfoBean?.seekTime?:0L
            startText.text = DateUtil.msFormatToString(seekTime)
        }
        val endText = view!!.findViewById<TextView>(R.id.endText)
        // The end label comes from the current page's track info for this control id, formatted by
        // the seconds variant, and shows 0 when the track is not found.
        val listenBookTrackInfoBean = mController?.currentPage?.listenBookTrackInfoBeanRelateMap?.get(this.controlInfoBean?.control_id)
        endText.text = DateUtil.msFormatToStringSecond(listenBookTrackInfoBean?.track_duration?.toLong()?: 0f.toLong())
        //3.滑动进度监听（左右滑块）
        seekBar.setOnRangeChangedListener(object : OnRangeChangedListener{
            override fun onRangeChanged(
                seekBar: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only drags by the user rewrite the start label, so programmatic setProgress
                // calls from setSeekBarUpdateTime do not echo back here.
                if (isFromUser && seekBar != null){
                    // The time is the total times the progress share of SEEK_BAR_MAX. For example,
                    // a total of 200000 with the thumb at half of SEEK_BAR_MAX gives 100000;
                    // seekBarTotalTime stays 0 until the first playUpdate, so earlier drags show
                    // 00:00.
                    val floatTime = (seekBarTotalTime * seekBar.leftSeekBar!!.progress/ ListenBookController.SEEK_BAR_MAX * 1.0f ).toLong()
                    startText.text = DateUtil.msFormatToString(floatTime)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // Blocks playUpdate from moving the bar during the drag and cancels any pending
                // reset left over from an earlier drag.
                seekBarFromUser = true
                removeCallbacks(runnableSeekBarStop)
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // The drag seeks only when the playing audio belongs to this control; otherwise
                // the bar just moves visually.
                if (ListenBookController.getCurrentPlayListenBookInfoList() != null &&
                    Objects.equals(ListenBookController.getCurrentPlayListenBookInfoList()?.controlId, this@DyComponentListenBookView.controlInfoBean?.control_id)){
                    // The same formula as the live label, applied to the final thumb position and
                    // then pushed to the player and stored as the item's seek time.
                    val time =(seekBarTotalTime *view?.leftSeekBar?.progress!!/ ListenBookController.SEEK_BAR_MAX *1.0f).toLong()
                    com.melvonix.listenbook.ListenBookController.dragTime(time)
                    ListenBookController.getCurrentPlayListenBookInfoList()?.seekTime = time
                }
                // Keeps seekBarFromUser true for 500 ms after release, so progress reports sent
                // before the seek takes effect do not pull the thumb back.
                postDelayed(runnableSeekBarStop, 500)
            }

        })
    }

    //控件播放的暂停按钮的样式
    private fun initStylePlay1() {
        // Shows a pause state only if the shared player is playing and the playing item is this
        // control; setStylePlay12 checks the second part.
        setStylePlay(ListenBookController.isPlaying())
        val playView = view!!.findViewById<ImageView>(R.id.playView)
        val playViewLottie = view!!.findViewById<LottieAnimationView>(R.id.playViewLottie)
        playView.setOnClickListener(this)
        playViewLottie.setOnClickListener(this)

    }

    private fun initStylePlay2() {
        val playView = view!!.findViewById<ImageView>(R.id.playView)
        val playViewLottie = view!!.findViewById<LottieAnimationView>(R.id.playViewLottie)
        playView.setOnClickListener(this)
        playViewLottie.setOnClickListener(this)

        //动画View与播放按钮大小保持一致
        playViewLottie.post {
            val params = playViewLottie.layoutParams
            params.width = playView.measuredWidth
            params.height = playView.measuredHeight
        }


        // The second layout always starts showing the play icon; the playback callback later
        // switches it to the pause icon.
        setStylePlay(false)
    }

    private fun initStylePlay3() {
        val ivFloatBg = view!!.findViewById<ConstraintLayout>(R.id.ivFloatBg)
        if (ivFloatBg != null) { // 初始化封面旋转动画
            // The cover animator is created once: one full turn every 8000 ms, linear and
            // repeating forever; playCoverRotation pauses and resumes it instead of recreating it.
            if (mRotateAnim == null) {
                mRotateAnim = ObjectAnimator.ofFloat(ivFloatBg, ROTATION, 0f, 360f).also {
                    it.duration = 8000L
                    it.interpolator = LinearInterpolator()
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.repeatMode = ObjectAnimator.RESTART
                }
            }
        }
        //封面
        val playCoverBookView: ImageView? = view!!.findViewById(R.id.playCoverBook)
        if (playCoverBookView != null) {
            // The cover URL comes from the controller's helper for this control, so a null
            // controller leaves the URL null.
            val imgUrl = mController?.listenBookHelper?.controlInfoCover(controlInfoBean)
            ImageLoader.loadSimple(playCoverBookView.context, imgUrl, playCoverBookView)
        }
        //书名
        view!!.findViewById<TextView>(R.id.tvSubtitle).text = "《${ListenBookController.bookName}》"
        view!!.findViewById<ImageView>(R.id.ivPlay).setOnClickListener(this)
        // Both the play icon and the spinning cover background take clicks; onClick treats either
        // one as a play request for this style.
        ivFloatBg.setOnClickListener(this)
        //专辑名称
        val enName = controlInfoBean?.getDetail("audio_name")
        view!!.findViewById<TextView>(R.id.tvTitle).text = enName
    }

    private fun initTitleMarqueeView() {
        // Only the second layout scrolls its title; isSelected turns on the marquee of a TextView
        // that is set up for it.
        if (TYPE_TWO == type) {
            //专题名称
            val enName = controlInfoBean?.getDetail("audio_name")
            view!!.findViewById<TextView>(R.id.tvTitle).apply{
                this.isSelected = true
                text = enName
            }
        }
    }

    /**
     * Because this delegates to the primary constructor, every property initializer in the class,
     * including the callback object declared further down, has run before this body starts;
     * mController is set first because initView dereferences it.
     */
    constructor(context: Context?, m: DyMagicClickReadController?,controlInfoBean: PagesDTO.ControlInfoBean):this(context,null){
        this.mController = m
        type = controlInfoBean?.style?:0
        canfree = controlInfoBean?.getDetail("付费")
        this.controlInfoBean = controlInfoBean
        // The fourth layout is the default, so an unknown style also inflates it and takes the
        // image-only branch in initView.
        var mType = R.layout.dy_book_audio_style_4_view
        when(type){
            TYPE_ONE -> //播放默认样式
                mType = R.layout.dy_book_audio_style_1_view
            TYPE_TWO -> //带广播播放过样式样式，包括原生样式
                mType = R.layout.dy_book_audio_style_2_view
            TYPE_THREE -> //需求修改样式2
                mType = R.layout.dy_book_audio_style_3_view
            TYPE_FOUR ->
                mType  =  R.layout.dy_book_audio_style_4_view
        }

        // When attachToRoot is true, inflate returns the root, so view is this FrameLayout with
        // the layout's children added, and the transparent background is set on the widget itself.
        val view = LayoutInflater.from(context).inflate(mType, this, true).apply {
            setBackgroundColor(0x00000000)
        }
        this.view = view
        initView(view)
        //是否初始化，即判断是否为初始化的状态，因为需要根据数据请求回来的状态来调整UI状态
        isInit = true
        // The third layout gets its first setStylePlay from the post block in initView, after the
        // needle animator exists.
        if(TYPE_THREE == type) return
        setStylePlay(ListenBookController.isPlaying())
    }
    /**
     * 是否初始化。需要根据数据请求回来的状态来调整UI状态
     */
    var isInit = false
    //初始化控件样式
    private fun initView(view: View) {
        // The local isInit only records that the members-only rule already showed the lock, so the
        // textbook rule below cannot hide it again.
        locakIv = view.findViewById(R.id.locakIv)
        var isInit = false
        //可以播放的状态
        //1.付费对应的权限是会员，并且当前身份不是会员，需要显示锁
        if(TextUtils.equals("会员付费",canfree)){
            if(DYBookBuyType.TYPE_DY_PRO.value!= mController!!
                    .dyBuyEngieType){
                locakIv.visibility = VISIBLE
                isInit  =true
            }
        }
        if(!isInit){
            //2.认证对应的身份是跟随课本，并且当前身份为游客，需要显示锁
            //单点商品不需要显示锁
            if(TextUtils.equals("跟随课本",canfree)){
                // Under "跟随课本" only the TYPE_DY_EXP purchase type sees the lock; any other payment
                // detail hides it.
                if(DYBookBuyType.TYPE_DY_EXP.value == mController!!
                        .dyBuyEngieType){
                    locakIv.visibility = VISIBLE
                }else{
                    locakIv.visibility = GONE
                }
            }else{
                locakIv.visibility = GONE
            }
        }
        // The whole widget takes clicks so a locked control can open the purchase flow from
        // anywhere; for the first three layouts an unlocked click outside the play targets still
        // hides the active components before onClick returns.
        view.setOnClickListener(this)
        locakIv.setOnClickListener(this)

        //听书监听回调
        ListenBookController.setListenBookCallBack(simpleListenBookCallBack)
        when (type) {
            TYPE_ONE -> { //原样式1
                initStylePlay1()
            }

            TYPE_TWO -> { //原样式2
                initStylePlay2()
            }

            // The needle setup and first styling are posted because the pivot needs measured
            // sizes; setStylePlay3 calls before then find a null needle animator and only change
            // the play icon.
            TYPE_THREE -> { //修改样式3
                initStylePlay3()
                //播放状态改变之前
                post {
                    // 初始化指针动画
                    initObjectAnimatorNeedle()
                    setStylePlay(ListenBookController.isPlaying())
                }
            }

            else -> {
                //视屏播放与PPT播放
                setStylePlayDefault()
            }
        }
        //专辑名称跑马灯
        initTitleMarqueeView()
        //3.设置听书进度（RangeSeekBar）
        initProgress()
    }

    /**
     * 是否正在由用户拖动进度条
     */
    var seekBarFromUser = false

    //停止
    private fun pauseAnimator() {
        // Near the record the cover pauses, and playCoverRotation then swings the needle back;
        // mid-approach the needle is turned around at once and marked as heading to the far end.
        if (needleAnimatorStatus == NeedleAnimatorStatus.IN_NEAR_END) {
            pauseDiscAnimatior()
        } else if (needleAnimatorStatus == NeedleAnimatorStatus.TO_NEAR_END) {
            mNeedleAnimator?.reverse()
            needleAnimatorStatus = NeedleAnimatorStatus.TO_FAR_END
        }
    }

    /**
     * Swinging toward the record fires onAnimationStart, which moves the status from IN_FAR_END to
     * TO_NEAR_END; from IN_NEAR_END or TO_NEAR_END nothing happens.
     */
    private fun playAnimator() {
        // The needle starts from the far end, or turns back toward the near end while swinging
        // away. Any other state leaves the call without effect.
        if (needleAnimatorStatus == NeedleAnimatorStatus.IN_FAR_END) {
            mNeedleAnimator?.start()
        } else if (needleAnimatorStatus == NeedleAnimatorStatus.TO_FAR_END) {
            mNeedleAnimator?.reverse()
            needleAnimatorStatus = NeedleAnimatorStatus.TO_NEAR_END
        }
    }
    //暂停封面旋转动画
    private fun pauseDiscAnimatior() {
        playCoverRotation(false)

    }

    private fun playDiscAnimator() {
        playCoverRotation(true)
    }


    //专辑封面旋转开关
    private fun playCoverRotation(play: Boolean) {
        mRotateAnim?.apply {
            if (play) {
                // A paused animator resumes from its current angle instead of jumping back to 0.
                if (isPaused) {
                    resume()
                } else {
                    start()
                }
            } else {
                if (isRunning) {
                    pause()
                }
                // 可能会播放完毕执行，修改动画状态，实现完整的动画过程
                needleAnimatorStatus = NeedleAnimatorStatus.TO_NEAR_END
                pauseAnimator()
            }
        }
    }

    /**
     * Clears the drag flag posted by onStopTrackingTouch so playback updates move the bar again.
     */
    private val runnableSeekBarStop = Runnable {
        seekBarFromUser = false
    }

    //当前音频的总时长
    var seekBarTotalTime: Long = 0L

    /**
     * 设置滑动的时间
     * @param currentTime 听书事件
     */
    private fun setSeekBarUpdateTime(currentTime: Long,totalTime:Long) {
        // Only the second and third layouts have a seek bar, and only the view whose control is
        // playing updates it.
        if (TYPE_TWO == type || TYPE_THREE == type){
            if(!currentPlayControlInfoBean())return
            // 1.设置seekBar值，x/max = progress/seek.max
            val progress = view!!.findViewById<RangeSeekBar>(R.id.sb_number)
            // The bar position is SEEK_BAR_MAX times current over total. For example, 30000 of
            // 120000 puts it at a quarter of SEEK_BAR_MAX; playUpdate has already rejected a total
            // of 0 or less.
            progress.setProgress((ListenBookController.SEEK_BAR_MAX * currentTime /totalTime).toFloat())
            // Stored for the drag handlers, which convert thumb positions back into times.
            seekBarTotalTime = totalTime
            // 2.设置播放时间
            val startText = view!!.findViewById<TextView>(R.id.startText)
            val endText = view!!.findViewById<TextView>(R.id.endText)
            startText.text = DateUtil.msFormatToString(currentTime)
            endText.text = DateUtil.msFormatToString(totalTime)
        }
    }

    /**
     * 点读控制器
     */

    var mController: DyMagicClickReadController? = null
    /**
     * 听书控件状态监听
     * 1.设置按钮状态
     * 2.设置播放时间
     * 3.接听回调的播放通知
     */
    private val simpleListenBookCallBack = object :
        ListenBookCallbackAdapter() {
        override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
            super.playStateChange(playWhenReady, playbackState)
            // 1.设置按钮状态
            when (playbackState) {
                1,
                2
                -> { //初始开始
                    setStylePlay(true)
                }

                3 -> { // 播放准备完成
                    setStylePlay(false)
                }

                4,
                5,
                6,
                -> { // 播放完毕
                    setStylePlay(false)
                }

                else -> {}
            }
        }

        override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
            super.playUpdate(currentTime, bufferTime, totalTime)
            // 暂停播放时，持续设置当前时间会导致拖到位置有抖动现象
            //2.更新seekBar
            if (seekBarFromUser || currentTime < 0 || totalTime <= 0) {
                return
            }
            // Times 12345 and 12399 both give 123, so the bar and labels redraw at most once per
            // 100-unit bucket.
            val sliderCurrentTime = currentTime / 100
            if (currentSeekBarTime != sliderCurrentTime) setSeekBarUpdateTime(currentTime,totalTime)
            currentSeekBarTime = sliderCurrentTime
        }
    }
    private var bookid:String? = null

    /**
     * Only records the page data and book id on this view; nothing in this view reads them back.
     */
    fun showDakaStatus(pagesDTO: PagesDTO?,bookid:String?) {
        try{
            this.pagesDTO = pagesDTO
            this.bookid = bookid
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private var pagesDTO: PagesDTO? = null
    /**
     * 设置播放样式
     */
    private fun setStylePlay(isPlay: Boolean) {
        // The fourth and unknown layouts have no play-state styling, so their look never changes
        // with playback.
        when (type) {
            TYPE_ONE -> setStylePlay12(isPlay)
            TYPE_TWO -> setStylePlay12(isPlay)
            TYPE_THREE -> setStylePlay3(isPlay)
            else -> Unit
        }
    }

    //听书样式1，听书样式2的播放按钮样式控制
    private fun setStylePlay12(isPlay: Boolean) {
        val playView = view!!.findViewById<ImageView>(R.id.playView)
        val playViewLottie = view!!.findViewById<LottieAnimationView>(R.id.playViewLottie)
        if (isPlay) {
            //1.判断当前音频是否在播放
            if (currentPlayControlInfoBean()) {
                playViewLottie.letVisible()
                // Resumes a Lottie animation already under way instead of restarting it from the
                // first frame.
                if (playViewLottie.isAnimating) {
                    playViewLottie.resumeAnimation()
                } else {
                    playViewLottie.playAnimation()
                }
                val iv =
                    if (TYPE_ONE == type) R.drawable.dy_book_audio_style_1_pause else R.drawable.dy_book_audio_style_2_pause
                    playView.setImageResource(iv)
            } else {
                playViewLottie.letGone()
                playViewLottie.cancelAnimation()
                val iv = R.drawable.dy_book_audio_style_12_play
                playView.setImageResource(iv)
            }
        } else {
            playViewLottie.letGone()
            playViewLottie.cancelAnimation()
            val iv = R.drawable.dy_book_audio_style_12_play
            playView.setImageResource(iv)
        }
    }

    /**
     * 听书样式3，的播放按钮样式控制
     */
    private fun setStylePlay3(isPlay: Boolean) {
        currentPlayControlInfoBean()
        val playView = view!!.findViewById<ImageView>(R.id.ivPlay)
        // Only when the shared player is playing this control does the play icon hide and the
        // needle swing in; every other case shows the icon and swings the needle out.
        if (isPlay) {
            //当前音频状态是播放
            //音频状态是页面展示的音频是否为播放状态
            if (currentPlayControlInfoBean()){
                // 播放中，只有点用当前才会进入到播放事件
                playView.letGone()
                playAnimator()
            }else{
                playView.letVisible()
                pauseAnimator()
            }
        } else {
            playView.letVisible()
            pauseAnimator()
        }
    }
    //听书样式4（无动画，无图片）
    private fun setStylePlayDefault(){
        // The fourth layout shows a still image loaded from the control's "视频播放地址" detail and has
        // no play-state styling.
        val iView = view!!.findViewById<ImageView>(R.id.bg_view)
        val imgView = controlInfoBean!!.getDetail("视频播放地址")
        ImageLoader.loadSimple(iView.context, imgView, iView)
    }
    //处理埋点onClick

    private fun trackEvent() {
        // Collects the button, the page type name, the control type, the chapter and the book id
        // into the analytics parameter map.
        val params = ThinkingAnalyticsHelper.createMap()
        params.put("button", "音频播放")
        params.put("page", mController?.enginTypeName)
        params.put("control_type", controlInfoBean?.getDetail("控制类型"))
        params.put("chapter_name", mController?.currentPage?.unitSecond)
        params.put("book_id", mController?.bookId)
        ThinkingAnalyticsHelper.setup()
    }

 //onclick事件
    override fun onClick(v: View?) {
        // A visible lock sends the click to the controller's tracker with the title component and
        // stops there, so a locked control never starts playback.
        if (View.VISIBLE == locakIv.visibility&& controlInfoBean != null) {
            //显示锁的业务请求，点击的时候直接跳转
            mController!!.bookTracker.handleControlInfo(mController!!.titleProComponent, controlInfoBean)
            return
        }
            //判断当前权限
        if (mController!!.bookTracker.checkVersionLimit(controlInfoBean)) {
            return
        }
        //已打开听书事件
        mController!!.hideActiveComponents()
        //根据子空间类型区分触发事件，请求详情或者是直接自用能力中心（原本的专辑、原生样式2,样式3）
        when (type) {
            TYPE_ONE,
            TYPE_TWO -> {
                // In the first two layouts only the play icon or its Lottie overlay starts
                // playback and is tracked; other clicks return here.
                if (v?.id == R.id.playView || v?.id == R.id.playViewLottie) {
                    //直接使用听书能力中心请求
                    mController?.listenBookHelper?.playListenBookControl(controlInfoBean!!, simpleListenBookCallBack)
                } else {
                    return
                }
                //埋点
                trackEvent()
            }
            TYPE_THREE -> {
                // In the third layout the play icon and the cover background both start playback;
                // the same helper call passes this view's callback, so events reach this view's
                // styling.
                if (v?.id == R.id.ivPlay || v?.id == R.id.ivFloatBg) {
                    //直接使用听书能力中心请求
                    mController?.listenBookHelper?.playListenBookControl(controlInfoBean!!, simpleListenBookCallBack)

                } else {
                    return
                }
                //埋点
                trackEvent()
            }
            else -> {
                //统一走听书的播放逻辑
                mController?.listenBookHelper?.playListenBookControl(controlInfoBean!!, simpleListenBookCallBack)
                //埋点
                trackEvent()
            }
        }
    }




}
