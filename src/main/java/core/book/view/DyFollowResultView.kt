/*
 * Shows the result of a follow-read evaluation inside this ConstraintLayout: either a score panel
 * with a per-track list or an error panel with zeroed scores, chosen by inflateView. A caller
 * calls inflateView, then initConfigs to supply the callback, the flight target, the shared
 * ScoreGroup and a top margin, and then setFollowDataAndShowResult. When the score passes and
 * animation is requested, a delayed runnable adds one to three star images to the ScoreGroup at
 * the score view's position. doEvaluationScoreAnimator then flies the stars one after another
 * toward targetX/targetY, while EvaluationResultHandler sends repeated audio notifications.
 * animatorIndex, gapDuration, audioPlayCount and needShowEnergyAnimation carry state between these
 * steps, and release cancels pending work and clears the stars.
 */
package core.book.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.lib_tga.Events
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.LOG
import com.brirafen.view.view.MaxHeightRecyclerView
import com.jalrorix.commonlib.dialog.DialogUtil
import com.jalrorix.commonlib.view.RecordScoreTextView
import com.jalrorix.greendao.entity.EvaluationInfo
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.util.Utils
import com.jalrorix.util.model.TrackEntry
import core.book.adapter.DyFollowResultViewAdapter
import diyi.book.R
import java.lang.ref.WeakReference
import kotlin.math.min
import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.view.ClickReadTabView
import jalrorix.booksdk.view.ScoreGroup
import jalrorix.sdk.SdkConfig;

class DyFollowResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), DyFollowResultViewAdapter.OnItemPlayListener {

    /**
     * Only initResultView looks up these view fields, so they stay null after the error layout is
     * inflated. Every use of them is null-safe.
     */
    private var mFollowParent: ConstraintLayout? = null
    private var mFollowScore: DyStarScoreView? = null
    private var mBgView: View? = null
    private var mFollowRecycleView: MaxHeightRecyclerView? = null
    private var mFollowClose: ClickReadTabView? = null
    private var mFollowTip: ImageView? = null
    /**
     * Set by inflateView. When it is true, show and hide return at once because the error layout
     * has no followParent.
     */
    private var mShowError = false
    private var callback: ResultCallback? = null
    /**
     * Set only by setFollowDataAndShowResult on a passing score. The runnable clears it on its
     * first run, so each arming produces at most one star flight.
     */
    private var needShowEnergyAnimation: Boolean = false

    /**
     * 星级飞出动画间隔时长
     */
    private var gapDuration: Long = 0L
    /**
     * Index of the ScoreGroup child being animated. The runnable resets it to 0, and the update
     * listener advances it before chaining to the next star.
     */
    var animatorIndex = 0
    private var mResultAdapter: DyFollowResultViewAdapter? = null
    private var scoreGroup: ScoreGroup? = null
    /**
     * Supplied by initConfigs. This is the on-screen point each star's centre is moved toward in
     * doEvaluationScoreAnimator.
     */
    private var targetX = 0f
    private var targetY = 0f

    /**
     * 页面顶部边距高度
     */
    private var pagerMarginTOp: Int = 0

    /**
     * With a null view every field stays null. Listeners and the list height are still set up, as
     * no-ops.
     */
    private fun initResultView(resultView: View?) {
        mFollowParent = resultView?.findViewById(R.id.followParent)
        mFollowScore = resultView?.findViewById(R.id.followScore)
        mFollowRecycleView = resultView?.findViewById(R.id.followRecycleView)
        mFollowClose = resultView?.findViewById(R.id.followClose)
        mBgView = resultView?.findViewById(R.id.bgView)
        mFollowTip = resultView?.findViewById(R.id.followTip)
        initListener()
        initRecycleViewHeight()
    }

    private fun initRecycleViewHeight() {
        val dpList = Utils.getScreenSize(ActivityTracker.getApplication())
        // Scales 300 by the second value from getScreenSize over 667. For example, 1334 gives 600
        // and 667 gives exactly 300.
        val maxHeight = (300f * dpList[1] / 667f).toInt()
        mFollowRecycleView?.setMaxHeight(maxHeight)
    }

    /**
     * Error panel: its close control hides this view and reports close(true). The three score
     * labels show 0 with a percent unit, and the view is made visible without the enter animation.
     */
    private fun initErrorView(errorView: View?) {
        val ivPlayClose = errorView?.findViewById<ClickReadTabView>(R.id.follow_read_result_ic_close)
        val tvFluency = errorView?.findViewById<RecordScoreTextView>(R.id.follow_read_tv_fluency)
        val tvIntegrity = errorView?.findViewById<RecordScoreTextView>(R.id.follow_read_tv_integrity)
        val tvAccuracy = errorView?.findViewById<RecordScoreTextView>(R.id.follow_read_tv_accuracy)
        ivPlayClose?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
                this@DyFollowResultView.letGone()
                callback?.close(true)
                Events.TA_EVENT_NB_APP_CLICK
                TrackEntry("button", "跟读分数弹窗关闭")
                ThinkingAnalyticsHelper.flush()
            }
        })
        tvFluency?.setRecordScore(0.0f, FLUENCY_UNIT, resources.getString(R.string.record_score_type_fluency))
        tvIntegrity?.setRecordScore(0.0f, FLUENCY_UNIT, resources.getString(R.string.record_score_type_integrity))
        tvAccuracy?.setRecordScore(0.0f, FLUENCY_UNIT, resources.getString(R.string.record_score_type_pron))
        letVisible()
    }

    /**
     * There are two close paths. A background tap runs closeDialog (exit animation, release,
     * close(false)). The close control runs release and close(false) with no exit animation.
     */
    private fun initListener() {
        mBgView?.setOnClickListener {
            closeDialog()
        }
        mFollowTip?.setOnClickListener {
            mFollowTip?.setImageResource(if (Utils.isPad(context)) R.drawable.recite_result_tip_pad else R.drawable.recite_result_tip)
            // The tip dialog gets a dim amount of 0, so the result panel behind it stays undimmed.
            DialogUtil.showTrackFollowEvalTipDialog(context as? AppCompatActivity, null).setDimAmount(0.0f)
        }
        mFollowClose?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
                release()

                callback?.close(false)
                Events.TA_EVENT_NB_APP_CLICK
                TrackEntry("button", "跟读分数弹窗关闭")
                ThinkingAnalyticsHelper.flush()
            }
        })

    }

    /**
     * Does nothing while this view is already visible, so a second result cannot rebind a panel
     * that is showing. Stars are armed only when showScoreAnim is set and total_score reaches the
     * pass score. For example, if getPassScore returned 60, a total of 59 shows the panel without
     * stars.
     */
    fun setFollowDataAndShowResult(evaluationInfo: EvaluationInfo, isEnglishLesson: Boolean, showScoreAnim: Boolean, showPunchBtn: Boolean = false) {
        CommonLogger.functionEnter("setFollowDataAndShowResult", "showPunchBtn:$showPunchBtn")
        if (this.visibility == View.VISIBLE) {
            return
        }
        bindRecycleViewData(evaluationInfo, isEnglishLesson)
        letVisible()
        show()
        if (showScoreAnim) {
            if (evaluationInfo.total_score >= Utils.getPassScore()) {
                needShowEnergyAnimation = true
                callback?.starAnimation()
                // The 500 ms delay gives the enter animation time to start before star positions
                // are read. removeCallbacks in release cancels it if the panel closes first.
                postDelayed(evaluationScoreAnimatorRunnable, 500)
            }
        }
    }


    /**
     * The score is always set. If eval_info is null the method returns early and any earlier
     * adapter stays attached. Otherwise every entry's isPlaying is cleared, and a new adapter with
     * this view as its play listener replaces the old one.
     */
    private fun bindRecycleViewData(evaluationInfo: EvaluationInfo, isEnglishLesson: Boolean) {
        mFollowScore?.setScore(evaluationInfo.total_score)

        val evalInfo = evaluationInfo.eval_info ?: return

        for (trackEntry in evalInfo) {
            trackEntry.isPlaying = false
        }

        mResultAdapter = DyFollowResultViewAdapter(evalInfo, isEnglishLesson, this)
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mFollowRecycleView?.layoutManager = mLayoutManager
        mFollowRecycleView?.adapter = mResultAdapter
    }

    /**
     * The chosen layout is inflated with attachToRoot true, so it becomes a child of this view
     * itself.
     */
    fun inflateView(showError: Boolean = false) {
        mShowError = showError
        if (showError) {
            val errorView = LayoutInflater.from(context).inflate(R.layout.dy_follow_read_evaluation_error, this, true)
            initErrorView(errorView)
        } else {
            val resultView = LayoutInflater.from(context).inflate(R.layout.dy_new_follow_result_view_layout, this, true)
            initResultView(resultView)
        }
    }

    /**
     * Holds the view only through a WeakReference. A message handled after the view is collected
     * does nothing.
     */
    private val handler = EvaluationResultHandler(this, Looper.getMainLooper())

    /**
     * 星级音效剩余播放次数
     */
    private var audioPlayCount = 0

    /**
     * 结果弹窗执行动画
     */
    private val evaluationScoreAnimatorRunnable = Runnable {
        // gapDuration is reset to 0 so calculateGapDuration recomputes it for this showing. A
        // realScore below 34 adds no stars, and the flag is cleared in both exit cases.
        LOG.i(TAG, "开始跟读评分飞出动画")
        val t = mFollowScore ?: return@Runnable
        animatorIndex = 0
        gapDuration = 0L
        if (t.realScore < 34) {
            needShowEnergyAnimation = false
            return@Runnable
        } else if (!needShowEnergyAnimation) {
            return@Runnable
        }
        needShowEnergyAnimation = false
        // Made visible before stars are added. release only clears scoreGroup while it is visible,
        // and doEvaluationScoreAnimator stops if it is not.
        scoreGroup?.visibility = View.VISIBLE

        val location = IntArray(2)
        t.getLocationInWindow(location)
        val sourceY = location[1]
        val sourceX = location[0]
        // Stars sit one third of the score view's width apart. For example, a width of 90 places
        // them at sourceX, sourceX+30 and sourceX+60.
        val offset = t.width / 3
        val scoreStar = ImageView(context)
        LOG.w(TAG, "evaluationScoreAnimatorRunnable:${sourceX}--$sourceY")
        scoreStar.setImageResource(R.drawable.img_score_full)
        scoreGroup?.addView(scoreStar)
        val iconWidth = Utils.dp2px(context, if (DensityUtils.isPad(context)) 30f else 20f)
        val iconHeight = Utils.dp2px(context, if (DensityUtils.isPad(context)) 30f else 20f)
        //尺寸与位置
        (scoreStar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = sourceX
            topMargin = sourceY - pagerMarginTOp
            width = iconWidth
            height = iconHeight
            scoreStar.layoutParams = this
        }

        // realScore decides the star count: 34–59 gives one star, 60–79 gives two, and 80 and
        // above gives three. For example, 75 gives two stars.
        if (t.realScore >= 60) {
            val scoreStar2 = ImageView(context)
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:${sourceX}--$sourceY")
            scoreStar2.setImageResource(R.drawable.img_score_full)
            scoreGroup!!.addView(scoreStar2)
            (scoreStar2.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = sourceX + offset
                topMargin = sourceY - pagerMarginTOp
                width = iconWidth
                height = iconHeight
                scoreStar2.layoutParams = this
            }
        }

        if (t.realScore >= 80) {
            val scoreStar3 = ImageView(context)
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:${sourceX}--$sourceY")
            scoreStar3.setImageResource(R.drawable.img_score_full)
            scoreGroup?.addView(scoreStar3)
            (scoreStar3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = sourceX + offset * 2
                topMargin = sourceY - pagerMarginTOp
                width = iconWidth
                height = iconHeight
                scoreStar3.layoutParams = this
            }
        }
        // Animation waits for the next layout pass so the newly added stars have been measured and
        // placed before their screen location and size are read. The listener removes itself so it
        // fires only once.
        t.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                doEvaluationScoreAnimator()
                handler.sendEmptyMessage(MSG_SCORE_AUDIO)
                t.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    /**
     * 星级弹窗动画
     */
    fun doEvaluationScoreAnimator() {
        // Animates one star per call and chains to the next from its rise animation. Once the
        // index passes the last child, it is reset to 0 and the chain stops.
        val scoreGroup = this.scoreGroup ?: return
        val childCount = scoreGroup.childCount
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0
            return
        }
        if (scoreGroup.visibility != View.VISIBLE || scoreGroup.childCount == 0) {
            return
        }
        //对于多次音频播放时计算
        val gapDuration = calculateGapDuration(childCount)
        val scoreStar = scoreGroup.getChildAt(animatorIndex) ?: return
        val location = IntArray(2)
        scoreStar.getLocationOnScreen(location)
        val sourceY = location[1]
        val sourceX = location[0]
        val scaleAnimatorSet = AnimatorSet()
        val translateAnimatorSet = AnimatorSet()
        // First phase: the star rises 10dp and scales to 1.2 over 500 ms. Its translation phase
        // starts only when this set ends.
        val starAnimator = ObjectAnimator.ofFloat(scoreStar, "translationY", -Utils.dp2px(context, 10f).toFloat())
        val scaleAnimatrX = ObjectAnimator.ofFloat(scoreStar, "scaleX", 1.2f)
        val scaleAnimatrY = ObjectAnimator.ofFloat(scoreStar, "scaleY", 1.2f)
        scaleAnimatorSet.duration = 500L
        scaleAnimatorSet.interpolator = LinearInterpolator()
        scaleAnimatorSet.play(starAnimator)
                .with(scaleAnimatrX)
                .with(scaleAnimatrY)
        scaleAnimatorSet.start()
        // Moves the star's centre onto the target. For example, sourceX 100, width 20 and targetX
        // 300 give moveX 190; sourceY 400, height 20 and targetY 50 give moveY -360. The
        // translationY animation replaces the earlier 10dp rise offset, since ObjectAnimator
        // animates to an absolute value.
        val moveX = this.targetX - (sourceX + scoreStar.width / 2.0f)
        val moveY = -(sourceY - (this.targetY - (scoreStar.height / 2.0f)))

        if (SdkConfig.DEBUG) {
            LOG.d(TAG, "doEvaluationScoreAnimator moveX : $moveX--$moveY")
        }
        val moveXAnimator = ObjectAnimator.ofFloat(scoreStar, "translationX", moveX)
        val moveYAnimator = ObjectAnimator.ofFloat(scoreStar, "translationY", moveY)
        translateAnimatorSet.play(moveXAnimator)
                .with(moveYAnimator)
        translateAnimatorSet.interpolator = LinearInterpolator()
        translateAnimatorSet.duration = 500L

        scaleAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                translateAnimatorSet.start()
            }
        })
        translateAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A star that has arrived is hidden, but it stays a child of scoreGroup until
                // release calls removeAllViews.
                scoreStar.visibility = View.GONE
                if (animatorIndex == 0) {
                    LOG.i(TAG, "评测得分飞出动画结束")
                    animatorIndex = -1
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)

            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)

            }
        })
        // The next star starts once this rise reaches gapDuration/500. With a 100 ms gap that is a
        // fraction of 0.2, about 100 ms after the previous star. The listener then removes itself,
        // so each star starts at most one successor.
        starAnimator.addUpdateListener { animation ->
            if (animation.animatedFraction >= gapDuration / 500.0f) {
                animatorIndex++
                doEvaluationScoreAnimator()
                starAnimator.removeAllUpdateListeners()
            }
        }

    }

    /**
     * The first result of each showing is cached in gapDuration and reused for the later stars of
     * that showing, and audioPlayCount is only set on that first call. Count 1 to 5 all give 100 ms (for
     * example 300 / 3); 6 gives 500 / 6 = 83 ms. A count of 0 never arrives from
     * doEvaluationScoreAnimator, which returns before this when scoreGroup has no children.
     */
    fun calculateGapDuration(count: Int): Long {
        if (gapDuration > 0) {
            return gapDuration
        }
        audioPlayCount = min(5, count)
        gapDuration = when (count) {
            1 -> {
                100L
            }
            2 -> {
                200L
            }
            3 -> {
                300L
            }
            4 -> {
                400L
            }
            else -> {
                500L
            }
        } / count
        return gapDuration
    }

    /**
     * Acts only when the view is not already GONE. It hides the view, drops the pending star
     * runnable and all queued audio messages, and empties a visible scoreGroup.
     */
    private fun release() {
        if (visibility != View.GONE) {
            letGone()
            removeCallbacks(this.evaluationScoreAnimatorRunnable)
            handler.removeCallbacksAndMessages(null)
            scoreGroup?.let {
                if (it.visibility == View.VISIBLE) {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }

            }

        }
    }


    /**
     * Handles each MSG_SCORE_AUDIO while audioPlayCount is above 0: it notifies
     * evaluationScoreAnimatorShowing(true), decrements the count and sends the message again 100
     * ms later. For example, three stars give notifications at about 0, 100 and 200 ms.
     */
    class EvaluationResultHandler(resultView: DyFollowResultView, looper: Looper) : Handler(looper) {

        private val weakReference: WeakReference<DyFollowResultView> = WeakReference(resultView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            val resultView = weakReference.get()
            if (what == MSG_SCORE_AUDIO && resultView != null) {
                if (resultView.audioPlayCount > 0) {
                    if (resultView.callback != null) {
                        resultView.callback?.evaluationScoreAnimatorShowing(true)
                    }

                    resultView.audioPlayCount--
                    sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100)
                }
            }
        }

    }

    /**
     * Runs the exit animation, then release, then reports close(false). release sets GONE right
     * after the animation is started.
     */
    fun closeDialog() {
        hide()
        release()
        callback?.close(false)
    }

    /**
     * Only animates followParent. Visibility is set elsewhere through letVisible and letGone.
     */
    fun show() {
        if (mShowError) {
            return
        }
        mFollowParent?.let {
            it.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_bottombar_in))
        }
    }

    fun hide() {
        if (mShowError) {
            return
        }
        mFollowParent?.let {
            it.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_bottombar_out))
        }
    }

    /**
     * close receives true from the error panel's close control and false from both result-panel
     * close paths.
     */
    interface ResultCallback {
        fun close(showError: Boolean)
        fun playRecord(trackInfo: EvaluationInfo.EvalInfo)
        fun pauseRecord(trackInfo: EvaluationInfo.EvalInfo)
        fun evaluationAgain()
        fun cartoonPunch(studyTopic: Boolean)

        /**
         *
         * 星级动画通知是否结束
         */
        fun evaluationScoreAnimatorShowing(showing: Boolean)

        /**
         * 通知开始星级动画
         */
        fun starAnimation()
    }

    /**
     * These values must be set before a result is shown. Without a scoreGroup the stars are never
     * created or animated, and without a callback every notification is skipped.
     */
    fun initConfigs(callback: ResultCallback, targetX: Float, targetY: Float, scoreGroup: ScoreGroup, pagerMarginTOp: Int) {
        this.callback = callback
        this.targetX = targetX
        this.targetY = targetY
        this.scoreGroup = scoreGroup
        this.pagerMarginTOp = pagerMarginTOp
    }

    /**
     * The entry's isPlaying flag decides the action: true asks the callback to play the recording,
     * false to pause it.
     */
    override fun onItemPlay(trackInfo: EvaluationInfo.EvalInfo) {
        if (trackInfo.isPlaying) {
            callback?.apply {
                playRecord(trackInfo)
            }
        } else {
            callback?.apply {
                pauseRecord(trackInfo)
            }
        }
    }

    /**
     * Does nothing before bindRecycleViewData has created an adapter.
     */
    fun updatePlayStatus() {
        mResultAdapter?.notifyPlayerStatus()
    }

    companion object {
        const val TAG = "DyFollowResultView"
        private const val FLUENCY_UNIT = "%"
        /**
         * The only message what that EvaluationResultHandler acts on.
         */
        private const val MSG_SCORE_AUDIO = 1
    }

}
