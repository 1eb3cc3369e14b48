/*
 * Shows the result sheet after a follow-read session: a height-capped list of the tracks, the
 * average evaluation score, and optionally up to three star images that fly from the score toward
 * a target point. Callers use inflate() to build the views, initConfigs() to supply the callback,
 * target and external ScoreGroup, and then setData(). The star animation runs only if
 * needEnergyAnimation(true) was called before the delayed runnable fires. The runnable places the
 * stars in the ScoreGroup, waits for a layout pass, then chains one staggered animation per star
 * while the handler sends one callback per star every 100 ms. cancel() hides the sheet and drops
 * pending work.
 */
package core.book.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrorix.commonlib.dialog.DialogUtil
import com.jalrorix.commonlib.view.MaxHeightRecyclerView
import com.jalrorix.commonlib.view.ScoreTextView
import core.book.view.DyStarScoreView
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.LogUtil
import com.jalrorix.util.Utils
import core.book.adapter.DyFollowResultAdapter
import core.book.bean.DyFollowReadTrackInfo
import diyi.book.R
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import jalrorix.booksdk.view.ClickReadTabView
import jalrorix.booksdk.view.ScoreGroup
import jalrorix.sdk.SdkConfig;

class DyFollowResultListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MSG_SCORE_AUDIO = 1
        private const val TAG = "ReciteResultListView"
        private const val SCORE_UNIT = "分"
        private const val FLUENCY_UNIT = "%"

        private const val SCORE_COLOR_FAIL = 0xFFFE555C.toInt()
        private const val SCORE_COLOR_FINE = 0xFFFEAF5F.toInt()
        private const val SCORE_COLOR_EXL = 0xFF00D1A4.toInt()
    }

    private var recite_tip: ImageView? = null

    /**
     * Number of per-star callbacks still to send; it is set to the star count, capped at 5, when
     * the stagger is first computed, and the handler counts it down.
     */
    private var audioPlayCount  = 0

    /**
     * Passed to the adapter each time setData() builds one, so it must be set before setData() to
     * take effect.
     */
    var isEnglishLesson: Boolean = true

    /**
     * Cached stagger in milliseconds between starting consecutive star animations; 0 means it is
     * not computed yet, and inflate() resets it.
     */
    private var gapDuration: Long = 0

    /**
     * Armed by needEnergyAnimation() and consumed by the runnable, so one arming yields at most
     * one star animation.
     */
    private var needShowEnergyAnimation = false

    /**
     * External container from initConfigs(); stars are positioned in it by margins, so its default
     * layout params must be MarginLayoutParams.
     */
    private var scoreGroup: ScoreGroup? = null

    /**
     * Index of the ScoreGroup child whose animation starts next; the stagger chain advances it and
     * resets it to 0 past the last child.
     */
    private var animatorIndex = 0

    private val scoreViewList: MutableList<ScoreTextView> = ArrayList()

    private var resultAdapter: DyFollowResultAdapter? = null

    private var recyclerView: MaxHeightRecyclerView? = null

    private var onItemClickLitener: DyFollowResultAdapter.OnItemClickListener? = null

    /**
     * Point the centre of each star flies to, compared against screen coordinates from
     * getLocationOnScreen.
     */
    private var targetX = 0f

    private var targetY = 0f

    /**
     * Subtracted from the score view's window Y when placing stars, to express that position in
     * the ScoreGroup's own coordinates.
     */
    private var pagerMarginTOp = 0

    private var linearLayoutManager: LinearLayoutManager? = null

    private var bgView: View? = null

    internal var tvEvaluationScore: DyStarScoreView? = null

    private var callback: ResultCallback? = null

    /**
     * Bound to the main looper, so its callbacks run on the UI thread alongside the animations.
     */
    internal val handler: EvaluationResultHandler = EvaluationResultHandler(this, Looper.getMainLooper())
    private val evaluationScoreAnimatorRunnable = Runnable {
        LogUtil.log(TAG, 3, "背诵能量动画")
        animatorIndex = 0

        // Below 34 no star is earned; the flag is cleared so a later post of this runnable won't
        // animate either.
        if (tvEvaluationScore!!.realScore < 34) {
            needShowEnergyAnimation = false
            return@Runnable
        }
        if (!needShowEnergyAnimation) {
            return@Runnable
        }

        needShowEnergyAnimation = false
        linearLayoutManager?.findLastCompletelyVisibleItemPosition()
        scoreGroup?.visibility = View.VISIBLE

        val locations = intArrayOf(0, 0)
        tvEvaluationScore!!.getLocationInWindow(locations)
        val top = locations[1]
        val left = locations[0]
        // Horizontal step between stars is a third of the score view's width; e.g. a width of 300
        // px gives lefts at left, left+100 and left+200.
        val scoreTargetX: Int = tvEvaluationScore!!.width / 3

        var scoreImageView = ImageView(context)
        LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:$left--$top")
        scoreImageView.setImageResource(R.drawable.img_score_full)
        scoreGroup!!.addView(scoreImageView)

        // Stars are 30 dp on tablets and 20 dp otherwise.
        var energyImageWidth = Utils.dpToPx(context, if (Utils.isPad(
                context
            )
        ) 30f else 20f
        )
        var energyImageHeight = Utils.dpToPx(context, if (Utils.isPad(
                context
            )
        ) 30f else 20f
        )

        var layoutParams = scoreImageView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = left
        layoutParams.topMargin = top - pagerMarginTOp
        layoutParams.width = energyImageWidth
        layoutParams.height = energyImageHeight
        scoreImageView.layoutParams = layoutParams

        // The first star is added for any score of 34 or more; a second and third are added only
        // at the two-star and three-star thresholds.
        if (tvEvaluationScore!!.realScore >= Utils.getTwoStarScore()) {
            scoreImageView = ImageView(context)
            LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:$left--$top")
            scoreImageView.setImageResource(R.drawable.img_score_full)
            scoreGroup!!.addView(scoreImageView)
            layoutParams = scoreImageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = left + scoreTargetX
            layoutParams.topMargin = top - pagerMarginTOp
            layoutParams.width = energyImageWidth
            layoutParams.height = energyImageHeight
            scoreImageView.layoutParams = layoutParams
        }
        if (tvEvaluationScore!!.realScore >= Utils.getThreeStarScore()) {
            scoreImageView = ImageView(context)
            LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:$left--$top")
            scoreImageView.setImageResource(R.drawable.img_score_full)
            scoreGroup!!.addView(scoreImageView)
            layoutParams = scoreImageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = left + scoreTargetX * 2
            layoutParams.topMargin = top - pagerMarginTOp
            layoutParams.width = energyImageWidth
            layoutParams.height = energyImageHeight
            scoreImageView.layoutParams = layoutParams
        }
        // Added stars have no size or position until laid out, so the animation waits for the next
        // layout pass; the listener removes itself so it runs once, and the handler's first
        // message starts the per-star callbacks at the same moment.
        tvEvaluationScore!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    doEvaluationScoreAnimator()
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO)
                    tvEvaluationScore!!.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
    }

    /**
     * Binds children of the freshly inflated layout; setData() and the runnable later require
     * recite_result_rv and recite_tv_score to exist.
     */
    private fun initView(rootView: View) {

        recyclerView = rootView.findViewById(R.id.recite_result_rv)
        bgView = rootView.findViewById(R.id.bgView)
        tvEvaluationScore = rootView.findViewById(R.id.recite_tv_score)

        val icClose: ClickReadTabView? = rootView.findViewById(R.id.recite_result_ic_close)

        recite_tip = rootView.findViewById(R.id.recite_tip)

        if (recyclerView != null) {
            // Caps list height at 300/667 of the screen height, e.g. 600 px on a 1334 px tall
            // screen.
            recyclerView!!.setMaxHeight((Utils.getScreenSize(context)[1] * 300f / 667).toInt())
        }

        icClose?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {

            override fun onClick() {
                super.onClick()
                // Clicks only request closing while the sheet is visible.
                if (visibility == View.VISIBLE) {
                    callback?.close()
                }
            }
        })

        bgView?.setOnClickListener { v ->
            if (visibility == View.VISIBLE) {
                callback?.close()
            }
        }


        recite_tip?.let { it ->
            it.setImageResource(if (Utils.isPad(context)) R.drawable.recite_result_tip_pad else R.drawable.recite_result_tip)
            // Shows the tip dialog over the top activity with no dimming; nothing happens if that
            // activity isn't an AppCompatActivity.
            it.setOnClickListener {
                val activity: Activity? = ActivityTracker.getTopActivity()
                if (activity is AppCompatActivity) {
                    val action = DialogUtil.Action()
                    action.listener = View.OnClickListener { }
                    DialogUtil.showFollowTipDialog(
                        activity,
                        action).setDimAmount(0f)
                }
            }
        }


    }  //每念一次奖励计算时间间隔

    /**
     * Gives about 100 ms per star within at most 500 ms: sizes 1 to 4 give 100·size/size = 100,
     * size 5 gives 500/5 = 100, and size 6 gives 500/6 = 83. After the first non-zero result it
     * returns the cached value, so audioPlayCount is also set only on that first call; the caller
     * here passes a child count already checked to be non-zero.
     */
    fun calculateGapDuration(size: Int): Long {
        if (gapDuration > 0) {
            return gapDuration
        }
        audioPlayCount = Math.min(5, size)
        when (size) {
            0 -> {

            }
            1 -> {
                gapDuration = (5 * 20).toLong()
            }
            2 -> {
                gapDuration = (5 * 40).toLong()
            }
            3 -> {
                gapDuration = (5 * 60).toLong()
            }
            4 -> {
                gapDuration = (5 * 80).toLong()
            }
            else -> {
                gapDuration = (5 * 100).toLong()
            }
        }
        gapDuration /= size
        return gapDuration
    }


    /**
     * Does nothing when already gone; removing the runnable and all handler messages stops a
     * pending star animation and further per-star callbacks.
     */
    fun cancel() {
        if (visibility != View.GONE) {
            visibility = View.GONE
            removeCallbacks(evaluationScoreAnimatorRunnable)
            handler.removeCallbacksAndMessages(null)
            //防止没有动画回调的情况
            if (scoreGroup != null) {
                if (scoreGroup!!.visibility == View.VISIBLE) {
                    scoreGroup!!.removeAllViews()
                    scoreGroup!!.visibility = GONE
                }
            }
        }
    }

    fun doEvaluationScoreAnimator() {
        val childCount = scoreGroup!!.childCount
        // Past the last child the chain is finished; resetting to 0 is what the swing listener
        // checks for.
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0
            return
        }
        if (scoreGroup!!.visibility == View.VISIBLE && scoreGroup!!.childCount != 0) {
            val containerOffsetYPlusHalfScoreViewHeight: Float
            // This local shadows the field and is the delay, in ms, before the next star starts.
            val gapDuration = calculateGapDuration(childCount)
            val childView = scoreGroup!!.getChildAt(animatorIndex) ?: return
            val locations = IntArray(2)
            // Read before the rise starts, so these are the star's resting screen coordinates.
            childView.getLocationOnScreen(locations)
            val originY = locations[1]
            val originX = locations[0]
            val animatorSetUp = AnimatorSet() //上浮放大的动画
            val animatorSetSwing = AnimatorSet() //飞到能量条的动画
            val animatorUp = ObjectAnimator.ofFloat(
                childView, "translationY", -Utils.dpFloatToPx(context, 10f).toFloat()
            )
            val animatorScaleX = ObjectAnimator.ofFloat(childView, "scaleX", 1.2f)
            val animatorScaleY = ObjectAnimator.ofFloat(childView, "scaleY", 1.2f)
            animatorSetUp.duration = 500
            animatorSetUp.interpolator = LinearInterpolator()
            animatorSetUp.play(animatorUp).with(animatorScaleX).with(animatorScaleY)
            animatorSetUp.start()
            // Translations that put the star's centre on (targetX, targetY): e.g. a 40 px star at
            // originX 100 with targetX 500 moves 500 - 120 = 380 px right; the Y translation
            // replaces the 10 dp rise, since both animate translationY.
            containerOffsetYPlusHalfScoreViewHeight = targetY - childView.height / 2.0f
            val deltaX: Float = targetX - (originX + childView.width / 2.0f)
            val deltaY: Float = -(originY - containerOffsetYPlusHalfScoreViewHeight)
            if (SdkConfig.DEBUG) {
                LogUtil.log(TAG, 2, "doEvaluationScoreAnimator moveX : $deltaX--$deltaY")
            }
            val animatorSwingXaxis = ObjectAnimator.ofFloat(childView, "translationX", deltaX)
            val animatorSwingYaxis = ObjectAnimator.ofFloat(childView, "translationY", deltaY)
            animatorSetSwing.play(animatorSwingXaxis).with(animatorSwingYaxis)
            animatorSetSwing.interpolator = LinearInterpolator()
            animatorSetSwing.duration = 500
            // The flight to the target starts only after the 500 ms rise ends.
            animatorSetUp.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animatorSetSwing.start()
                    }
                })
            animatorSetSwing.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Stars are hidden, not removed; cancel() clears them. With a 100 ms
                        // stagger the chain has already reset the index to 0 before the first
                        // flight ends, so only that first end logs and sets -1.
                        childView.visibility = View.INVISIBLE
                        if (animatorIndex == 0) {
                            LogUtil.log(TAG, 3, "评测得分飞出动画结束")
                            animatorIndex = -1
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }
                })
            // Starts the next star once the rise is gapDuration/500 complete: 100 ms gives
            // fraction 0.2, i.e. 100 ms in. Removing the listener makes each rise trigger the next
            // star only once.
            animatorUp.addUpdateListener { animation ->
                if (animation.animatedFraction >= gapDuration / 500f) {
                    animatorIndex++
                    doEvaluationScoreAnimator()
                    animatorUp.removeAllUpdateListeners()
                }
            }
        }
    }

    /**
     * Replaces any earlier children with a fresh layout and resets the cached stagger, so the next
     * animation recomputes it and the callback count; the click listener is stored for the adapter
     * that setData() creates.
     */
    fun inflate(onItemClickLitener: DyFollowResultAdapter.OnItemClickListener?) {
        this.onItemClickLitener = onItemClickLitener
        removeAllViews()
        val rootView = View.inflate(context, R.layout.dy_follow_result, this)
        initView(rootView)
        gapDuration = 0
    }

    /**
     * Must run before the runnable fires, since it dereferences scoreGroup; a null callback just
     * skips close requests and per-star notifications.
     */
    fun initConfigs(
        callback: ResultCallback?,
        targetX: Float,
        targetY: Float,
        scoreGroup: ScoreGroup?,
        pagerMarginTOp: Int
    ) {
        this.callback = callback
        this.targetX = targetX
        this.targetY = targetY
        this.scoreGroup = scoreGroup
        this.pagerMarginTOp = pagerMarginTOp
    }

    /**
     * Forwards to the current adapter; before setData() there is none and nothing happens.
     */
    fun notifyPlayerStatus() {
        if (resultAdapter != null) {
            resultAdapter!!.notifyPlayStatus()
        }
    }

    protected override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // While visible the parent is asked not to intercept touches so the list can scroll;
        // hiding releases that.
        parent?.requestDisallowInterceptTouchEvent(visibility == View.VISIBLE)
    }

    fun setData(reciteTrackInfoList: CopyOnWriteArrayList<DyFollowReadTrackInfo>, isMaxOrFocus: Boolean) {
        resultAdapter = DyFollowResultAdapter(reciteTrackInfoList, onItemClickLitener, isEnglishLesson)
        linearLayoutManager = LinearLayoutManager(context)
        scoreViewList.clear()
        recyclerView!!.setLayoutManager(linearLayoutManager)
        recyclerView!!.setAdapter(resultAdapter)
        var totalScore = 0
        var count = 0
        // The average is the sum of all evaluation scores over the total number of track contents,
        // by integer division: a sum of 400 over 3 + 2 contents gives 80, and no contents gives 0.
        for (reciteTrackInfo in reciteTrackInfoList) {
            val evaluationInfoMap = reciteTrackInfo.evaluationInfoMap
            if (evaluationInfoMap != null && !evaluationInfoMap.isEmpty()) {
                val infoMap = reciteTrackInfo.evaluationInfoMap
                for ((_, value) in infoMap) {
                    totalScore += value.score
                }
            }
            count += reciteTrackInfo.trackInfoBean.track_contents.size
        }
        tvEvaluationScore!!.setScore(if (count > 0) totalScore / count else 0)

        // With isMaxOrFocus true no star animation is scheduled; otherwise the runnable runs 500
        // ms later.
        if (!isMaxOrFocus) {
            this.postDelayed(evaluationScoreAnimatorRunnable, 500)
        }
    }

    fun show() {
        // Starts one own height below its place and slides up in 200 ms; before the first layout
        // the height is 0 and it simply appears.
        translationY = this.height.toFloat()
        visibility = View.VISIBLE
        animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(200).start()
    }

    fun needEnergyAnimation(isNeed: Boolean) {
        needShowEnergyAnimation = isNeed
    }

    /**
     * 只在主线程使用
     */
    class EvaluationResultHandler(resultListView: DyFollowResultListView, looper: Looper?) : Handler(looper!!) {
        /**
         * Held weakly so a delayed message doesn't keep a discarded view reachable.
         */
        private val weakReference: WeakReference<DyFollowResultListView>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val resultListView = weakReference.get()
            // Each message reports one star and re-posts itself after 100 ms until audioPlayCount
            // reaches 0: three stars give callbacks at 0, 100 and 200 ms, and the fourth message
            // stops the loop.
            if (msg.what == MSG_SCORE_AUDIO && resultListView != null && resultListView.audioPlayCount > 0) {
                if (resultListView.callback != null) {
                    resultListView.callback!!.evaluationScoreAnimatorShowing(true)
                }
                resultListView.audioPlayCount--
                this.sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100)
            }
        }

        init {
            weakReference = WeakReference(resultListView)
        }
    }

    /**
     * close() is requested from the close icon or background while visible;
     * evaluationScoreAnimatorShowing(true) is sent once per star.
     */
    interface ResultCallback {
        fun close()
        fun evaluationScoreAnimatorShowing(showing: Boolean)
    }


}
