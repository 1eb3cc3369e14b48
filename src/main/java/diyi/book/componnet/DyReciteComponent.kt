/*
 * Runs a recitation session for one control point on a book page. It picks the tracks named in the
 * control's details, shows them as blocks over the page, and evaluates the user's speech for each
 * track in turn. Evaluation results come back through the monitor callback. A score of 60 or more
 * moves to the next track; a lower score or an evaluation error uses up one of three attempts.
 * attach prepares the evaluator and counters, and initView binds the views and posts start(),
 * which loads the tracks and calls startRecite. release cancels pending work, restores scrolling
 * and zoom, and announces a finished score.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.core_evaluation.InitEvaluationHelper
import com.brirafen.core_evaluation.NewEvaluationMediator
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback
import com.brirafen.tools.extension.toSafeInt
import com.jalrorix.tools.HandlerUtils
import com.jalrorix.greendao.entity.ReciteInfo
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.LogUtil
import com.jalrorix.util.Utils
import core.book.event.DyFollowReadEvent
import diyi.book.R
import diyi.book.bean.PagesDTO
import diyi.book.bean.PagesDTO.ControlInfoBean
import diyi.book.bean.PagesDTO.TrackInfoBean
import diyi.book.controller.DyBaseClickReadController
import diyi.book.controller.DyMagicClickReadController
import diyi.book.helper.FailAnimationHelper
import diyi.book.helper.ReciteSuccessAnimHelper
import diyi.book.views.DyBlockDigitalView
import diyi.book.views.DyBlockDigitalView.DyBlock
import diyi.book.views.DyHollowOutShadowView
import diyi.book.views.DyLabelView
import diyi.book.views.DyReciteDigitalEvaluationWidgets
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import jalrorix.booksdk.AnimUtil
import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.event.NewClickRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * mControlInfoBean supplies the comma-separated track ids and the interaction ids read on success;
 * its digitalScore receives the final average.
 */
class DyReciteComponent(context: Context, private val mControlInfoBean: ControlInfoBean) : DyBaseComponent(context) {
    private var disposable: Disposable? = null
    private var recitePop: View? = null
    private var recitePopText: TextView? = null
    private var evaluationWidgets: DyReciteDigitalEvaluationWidgets? = null
    private var reciteSuccessTimes: DyLabelView? = null
    private var evaluationMediator: NewEvaluationMediator? = null
    /**
     * Set false whenever evaluation starts and true after the first stop request, so repeated taps
     * on the progress icon stop the mediator only once.
     */
    private var evaluationStopping = false
    /**
     * Index into both allReciteTracks and blockViews; showBlocks builds the blocks from the same
     * list in the same order, so one index serves both.
     */
    private var currentTrackPosition = 0
    /**
     * Attempts left for the current track: reset to 3 on each pass and lowered by one on each
     * failure; reciteFail branches on the new value.
     */
    private var leftTimes = 3
    private var englishLesson = false
    private var errorLeft: View? = null
    private var errorRight: View? = null
    private var reciteContainer: ViewGroup? = null
    private var allReciteTracks: List<TrackInfoBean>? = null
    private var currentTrack: TrackInfoBean? = null
    private var isRelease = false
    /**
     * True only for the first startRecite after start(), so the blocks pop in one by one once;
     * later rebuilds skip the transition.
     */
    private var needAnimation = false
    /**
     * Milliseconds startRecite waits before evaluating: blocks × 200 on the first display (5
     * blocks → 1000 ms), 500 after a first failure, and reset to 0 once the wait ends.
     */
    private var delayTime: Long = 0
    /**
     * Index of the next block that showBlock adds during the animated reveal.
     */
    private var reciteTrackAnimatorIndex = 0
    /**
     * Top of the pager rectangle in pixels, used for the shadow view, the block layout and
     * fallback margins of the result animations.
     */
    private var topMargin = 0
    private var mEvaluationHelper: InitEvaluationHelper? = null

    private var shadowView: DyHollowOutShadowView? = null
    private var blockViews: MutableList<DyBlock>? = null
    /**
     * Only slot 1 is used, as the run of consecutive passes; a failure sets it back to 0, and slot
     * 0 is only ever cleared.
     */
    private val reciteSuccess = IntArray(2)
    private var postTrackId: Int? = 0
    /**
     * Details of each passed track in pass order; cleared in attach and uploaded as track_info
     * when the last track passes.
     */
    private val results = ArrayList<ReciteInfo.EvalInfo>()

    private var quitImg: ImageView? = null
    private var quitTxt: TextView? = null
    private var newReciteExit: ImageView? = null

    /**
     * When true, release posts a refresh event so the page can show the new digital score.
     */
    private var isSuccess = false // 是否已经背诵成功

    /**
     * Drives the staggered block reveal on the main thread and reaches the component only through
     * a weak reference.
     */
    private val handler: ShowBlockHandler = ShowBlockHandler(this, Looper.getMainLooper())

    /**
     * Each block's fade-in end also calls showBlock, alongside the delayed MSG_SHOW_TRACK
     * messages.
     */
    private inner class ReciteTransitionListener : LayoutTransition.TransitionListener {
        override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View?, transitionType: Int) {
        }

        override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View?, transitionType: Int) {
            if (transitionType == LayoutTransition.APPEARING) {
                showBlock()
            }
        }
    }

    // 显示 跟读块的 handler
    private class ShowBlockHandler internal constructor(recitePlayerComponent: DyReciteComponent, looper: Looper) : Handler(looper) {
        /**
         * If the component has already been collected, a late message does nothing.
         */
        private val weakReference: WeakReference<DyReciteComponent?> = WeakReference(recitePlayerComponent)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val component = weakReference.get()
            if (msg.what == MSG_SHOW_TRACK && component != null) {
                component.showBlock()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dy_click_new_component_recite_digital
    }

    /**
     * Each read builds a new fade from alpha 0 to 1 with no target; LayoutTransition applies it to
     * the view that is appearing.
     */
    @get:SuppressLint("ObjectAnimatorBinding")
    private val appearingAnimation: Animator
        get() {

            val containerAppearingAnim = AnimatorSet()
            var appearingAnim = ObjectAnimator.ofFloat(null, "Alpha", 0f, 1f)

            containerAppearingAnim.playTogether(appearingAnim)

            return containerAppearingAnim
        }

    @get:SuppressLint("ObjectAnimatorBinding")
    private val disappearingAnimation: Animator
        get() {

            val containerDisappearingAnim = AnimatorSet()
            val disappearingAnim = ObjectAnimator.ofFloat(null, "Alpha", 1f, 0f)

            containerDisappearingAnim.playTogether(disappearingAnim)
            return containerDisappearingAnim
        }

    /**
     * Resolves the control's track ids against the page the controller currently shows.
     */
    private fun getReciteTracks(beanControl: ControlInfoBean): List<TrackInfoBean> {
        val pagesDTO = mController.getCurrentPage()
        return getTrackInfoBeansForRecite(pagesDTO, beanControl)
    }

    private fun setReciteSuccess(n: Int) {
        reciteSuccess[1] = n
    }

    private fun updateLeftTimes(i: Int) {
        leftTimes = i
    }

    /**
     * Returns the tracks in the order of the id list, not page order. Both visible and hidden
     * tracks are searched, and the first match wins. Ids with no match are skipped, and a repeated
     * id adds the same bean twice. Example: "12,,7" becomes ["12","7"], giving the beans for 12
     * and 7 with reciteIndex 1 and 2. A null page gives an empty list.
     */
    private fun getTrackInfoBeansForRecite(pagesDTO: PagesDTO?, beanControl: ControlInfoBean?): List<TrackInfoBean> {
        val trackInfoBeans: MutableList<TrackInfoBean> = ArrayList<TrackInfoBean>()
        pagesDTO?.let {
            val trackIds: List<String>? =
                beanControl?.getDetail("对象ID")?.split(",")?.filter { it.isNotEmpty() }?.map { it }
            val trackInfoBeans1 = mutableListOf<TrackInfoBean>()
            it?.track_info?.run { trackInfoBeans1.addAll(this) }
            it?.hidden_track_info?.run { trackInfoBeans1.addAll(this) }
            trackIds?.forEach { trackId ->
                for (trackInfoBean in trackInfoBeans1) {
                    // Ids are compared as text against the decimal form of track_id.
                    if (TextUtils.equals(trackId, trackInfoBean.track_id.toString())) {
                        trackInfoBeans.add(trackInfoBean)
                        break
                    }
                }
            }
            // These beans come from the page data itself, so their reciteIndex (1-based) and
            // reciteStatus (0 = not yet recited) are reset on every load.
            trackInfoBeans.forEachIndexed { index, trackInfoBean ->
                trackInfoBean.reciteIndex = index + 1
                trackInfoBean.reciteStatus = 0
            }
        }
        return trackInfoBeans
    }

    private var scores: MutableList<Int>? = null

    // 评测回调
    private val evaluationUpdateMonitorCallback = object : EvaluationUpdateMonitorCallback() {

        override fun onResult(result: Any) {
            super.onResult(result)
            handleEvaluationResult(result)
        }

        override fun onEvalErr(errCode: Int, errMsg: String) {
            super.onEvalErr(errCode, errMsg)
            if (!isRelease) {
                mController.showToast2("网络不佳，评测失败请重试")
                reciteFail()
            }
        }

        override fun onVolume(volume: Int) {
            super.onVolume(volume)
            // Once the reported volume reaches 30, the hint switches to telling the user to
            // release to finish.
            if (volume >= 30) {
                recitePopText?.text = "松开结束背诵"
            }
        }
    }

    /**
     * Handles one evaluation result. It is ignored after release, and the result is cast to
     * EvalResult. A score of 60 or above passes (59.9 fails, 60 passes). The score and
     * pron/fluency/integrity sub-scores are cut to whole numbers. Each word's score is stored with
     * the English word or the Chinese word, depending on the lesson type.
     */
    private fun handleEvaluationResult(result: Any) {
        if (isRelease) return
        val evalResult = result as EvalResult
        CommonLogger.functionEnter("handleEvaluationResult", "evalResult:$evalResult")
        postTrackId = currentTrack?.track_id
        if (evalResult.score >= 60) {
            CommonLogger.functionEnter("handleEvaluationResult", "大于60分")
            setReciteSuccess(getReciteSuccess() + 1)
            // The integer part of each passing score is kept; the list's size counts the passed
            // tracks for the average and the energy reward.
            scores?.add(evalResult.score.toInt())
            ClickSoundPlayer.getInstance().playClickIfEnabled("read_right.mp3")
            val evalInfo = ReciteInfo.EvalInfo()
            evalInfo.pron = evalResult.pron.toInt()
            evalInfo.fluency = evalResult.fluency.toInt()
            evalInfo.integrity = evalResult.integrity.toInt()
            evalInfo.score = evalResult.score.toInt()
            evalInfo.audio_url = evalResult.localpath
            evalInfo.track_id = currentTrack?.track_id ?: 0
            evalInfo.track_text = currentTrack?.track_evaluation
            evalInfo.isPlaying = false
            val wordBeans = ArrayList<ReciteInfo.DyWordBean>()
            for (detail in evalResult.detail) {
                val wordScore = detail.score.toInt()
                val wordBean = ReciteInfo.DyWordBean()
                wordBean.score = wordScore
                wordBean.word = if (englishLesson) detail.word else detail.chWord
                wordBeans.add(wordBean)
            }
            evalInfo.setDetail(wordBeans)
            results.add(evalInfo)
            reciteSuccess()
        } else {
            CommonLogger.functionEnter("handleEvaluationResult", "小于60分")
            reciteFail()
        }
    }

    // 只涉及on stop 的逻辑
    private fun handleOnStop() {
        evaluationMediator?.stopEvaluation()
        evaluationWidgets?.release()
        hidePopAnim()
    }

    /**
     * Acts only while the container is visible: it removes all blocks, then hides the container.
     */
    private fun hideBlocks() {
        LogUtil.log(TAG, Log.DEBUG, "hideBlocks")
        if (reciteContainer != null && reciteContainer!!.visibility == View.VISIBLE) {
            if (reciteContainer != null) {
                reciteContainer!!.removeAllViews()
            }
            if (reciteContainer != null) {
                reciteContainer!!.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the hint pop only on the first call and adds it to the controller's root view,
     * starting invisible; later calls reuse it.
     */
    private fun inflateRecitePop() {
        val rootView = mController.getRootView()
        if (recitePop == null) {
            val layoutTip = LayoutInflater.from(mContext).inflate(R.layout.recite_pop_tip, rootView, false)
            recitePop = layoutTip.findViewById(R.id.recite_pop)
            recitePopText = layoutTip.findViewById(R.id.recite_pop_txt)
            recitePop?.visibility = View.INVISIBLE
            rootView.addView(recitePop)
        }
    }

    /**
     * Starts evaluation of one track, with the maximum duration converted from seconds to
     * milliseconds (2.5 → 2500 ms), and starts the widget countdown from the mediator's maximum,
     * or 0 without a mediator. A null track does nothing.
     */
    private fun recite(trackInfoBean: TrackInfoBean?) {

        CommonLogger.functionEnter("recite", "trackInfoBean:${trackInfoBean?.toString()}")
        if (trackInfoBean != null) {
            evaluationStopping = false
            evaluationMediator?.startEvaluation(trackInfoBean.track_evaluation, (trackInfoBean.track_duration * 1000f).toLong(), true, false, "", -1)
            evaluationWidgets?.visibility = View.VISIBLE
            evaluationWidgets?.startCountDown(if (evaluationMediator == null) 0L else evaluationMediator?.maxEvaluationDuration ?: 0)
        }
    }

    private var failureAnimHelper: FailAnimationHelper? = null
    private var successAnimHelper: ReciteSuccessAnimHelper? = null

    /**
     * Handles the success animation. Its close handler shuts this component the same way the exit
     * buttons do, and in the cube camp version it posts energy 1000 ms later with the "交互点id"
     * detail and the passed count (1 if scores is null).
     */
    private val shareAnimCallback = object : ReciteSuccessAnimHelper.ScoreCallback {

        fun cartoonPunch() {}

        override fun evaluationScoreAnimatorShowing(showing: Boolean) {
            if (showing)
                ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3")
        }

        override fun onSuccessClose() {
            mController.showComponent(this@DyReciteComponent)
            CommonLogger.functionExecute("onSuccessClose", "背诵成功弹框消失")
            if (!mController.isCubeCampVersion()) {
                return
            }
            CommonLogger.functionExecute("onSuccessClose", "准备更新任务数据")

            HandlerUtils.postDelayed({
                val itemId = mControlInfoBean.getDetail("交互点id")
                mController.getEnergyHelper()?.handlePostEnergyBehind(
                        mController.getCurrentPage().chaperId,
                        mController.getCurrentPage().id,
                        "track_recite",
                        itemId.toSafeInt(),
                        scores?.size ?: 1)
            }, 1000)
        }
    }


    /**
     * Marks the current track passed (status 1) and resets attempts. If more tracks remain, it
     * starts the next one straight away; after the last one it hides the view, rewards energy,
     * shows the success animation, stores the score and uploads a record. Example: scores 80, 95
     * and 72 sum to 247, and integer division by 3 gives 82 as the average.
     */
    private fun reciteSuccess() {
        CommonLogger.functionEnter("reciteSuccess")

        leftTimes = 3

        currentTrack?.reciteStatus = 1
        allReciteTracks?.let {
            if (currentTrackPosition < it.size - 1) {
                // The pre-increment moves the position first, so the next track is read.
                val nextTrackBean = it[++currentTrackPosition]
                CommonLogger.functionEnter("reciteSuccess", "继续背诵")
                startRecite(nextTrackBean, false, false)
            } else if (currentTrackPosition == it.size - 1) {
                CommonLogger.functionEnter("reciteSuccess", "背诵结束")
                onVisibilityChanged(false, null)

                var scoreSum = 0f
                // The pass that led here has already added its score, so when scores is non-null
                // its size is at least one.
                scores?.let { scores ->
                    for (score in scores) {
                        scoreSum += score.toFloat()
                    }

                    val score = (scoreSum.toInt() / scores.size).toString()

                    tryPostEnergy(scores.size)

                    successAnimHelper?.let {
                        val parentView = mController.getRootView()
                        // One controller flag chooses between the controller's extra offset and
                        // the pager top for the animation's top margin.
                        val marginTop = if (mController.extraFlagX1) mController.extraInt else topMargin
                        it.showDigitalSuccess(parentView, mController, score, scores.size, marginTop)
                    }

                    mControlInfoBean.digitalScore = scoreSum.toInt() / scores.size
                    isSuccess = true

                    // 上传一次背诵数据
                    val reciteInfo = ReciteInfo()
                    reciteInfo.score = scoreSum.toInt() / scores.size
                    reciteInfo.bookid = mController.getBookId()
                    reciteInfo.page_id = mController.getCurrentPage().id
                    reciteInfo.section_id = mController.getCurrentPage().sectionId?.toInt() ?: 0
                    reciteInfo.interaction_id = mControlInfoBean.control_id
                    mControlInfoBean.getDetail("关联交互点id")?.let { reciteInfo.interaction_eval_id = it.toInt() }
                    reciteInfo.track_info = results
                    reciteInfo.status = 2
                    reciteInfo.user_id = Utils.getUserId()
                    // The timestamp is in whole seconds.
                    reciteInfo.eval_timestamp = System.currentTimeMillis() / 1000
                    mController.getReciteStatusHelper().uploadRecite2Oss(reciteInfo)
                }
            }
        }
    }

    private fun getReciteSuccess(): Int {
        return reciteSuccess[1]
    }

    /**
     * Adds energy under the "track_recite" key, one unit of count per passed track.
     */
    private fun tryPostEnergy(recitedCount: Int) {
        mController.getEnergyHelper().addEnergy("track_recite", recitedCount)
    }

    /**
     * Clears the pass run, stops the countdown, vibrates for 50 ms and lowers the attempts, then
     * acts on what is left. At 2 it restarts the same track with a countdown after 500 ms. At 1 it
     * hides the block, shows a hint pop at that spot and restarts after 2 s. At 0 it hides the
     * view and shows the failure animation. Three failures therefore go 3→2→1→0.
     */
    private fun reciteFail() {
        CommonLogger.functionEnter("reciteFail")

        setReciteSuccess(0)

        evaluationWidgets?.stopCountDown()
        mController.vibrator(50)

        updateLeftTimes(leftTimes - 1)
        // Sound, shake and error flashes run only when the failure helper exists, which start()
        // ensures.
        failureAnimHelper?.let {
            ClickSoundPlayer.getInstance().playClickIfEnabled("单句背诵失败音效.mp3")
            AnimUtil.shake(it.parentView)
            AnimUtil.flashAndHide(errorLeft)
            AnimUtil.flashAndHide(errorRight)
        }

        when (leftTimes) {
            0 -> {
                onVisibilityChanged(false, null)

                failureAnimHelper?.let {
                    val parentView = mController.getRootView()
                    val statusBarHeight = if (mController.topMarginEnabled && mController.extraFlagX1) mController.extraInt else topMargin
                    it.showFailDigitalNew(parentView, statusBarHeight)
                }
            }
            1 -> {
                mController.showToast2("背诵错误，再试一次")
                // The hint pop is placed from the block's on-screen rectangle, shortly after the
                // current frame.
                handler.postDelayed({ showPop(blockViews?.get(currentTrackPosition)?.blockView) }, 200)

                blockViews?.get(currentTrackPosition)?.blockView?.visibility = View.INVISIBLE
                // The timer is kept so release can cancel the pending restart.
                disposable = Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            blockViews?.get(currentTrackPosition)?.blockView?.visibility = View.VISIBLE
                            hidePopAnim()
                            allReciteTracks?.let {
                                startRecite(it[currentTrackPosition], true, true)
                            }
                        }
            }
            2 -> {
                // startRecite reads this value as the wait before the retry's countdown.
                delayTime = 500
                allReciteTracks?.let {
                    startRecite(it[currentTrackPosition], true, true)
                }
                mController.showToast2("背诵错误，再试一次")
            }
        }
    }

    private fun resetReciteSuccess() {
        reciteSuccess[0] = 0
        reciteSuccess[1] = 0
    }

    /**
     * Rebuilds every block from scratch on each call, laying each one out with topMargin. Without
     * animation, all blocks are added at once in reverse list order with no transition. With
     * animation, a 200 ms fade transition is installed and showBlock adds the blocks one at a
     * time.
     */
    private fun showBlocks(tracks: List<TrackInfoBean>, needAnim: Boolean) {
        LogUtil.log(TAG, Log.DEBUG, "showBlocks")
        reciteContainer?.removeAllViews()
        reciteContainer?.visibility = View.VISIBLE

        blockViews = ArrayList()
        for (tracksBean in tracks) {
            val track = DyBlockDigitalView(mContext, tracksBean)
            val block = DyBlock(tracksBean, track)
            block.setCallback(blockCallback)
            block.updateLayout(topMargin)
            blockViews?.add(block)
        }

        if (!needAnim) {
            // 不要弹跳动画
            reciteContainer?.layoutTransition = null
            blockViews?.reversed()?.forEach {
                it.add(reciteContainer)
            }

            reciteContainer?.requestLayout()
            return
        }

        val trackContainerLayoutTransition = LayoutTransition()
        trackContainerLayoutTransition.setAnimator(LayoutTransition.APPEARING, appearingAnimation)
        trackContainerLayoutTransition.setDuration(LayoutTransition.APPEARING, 200)
        trackContainerLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)

        trackContainerLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimation)
        trackContainerLayoutTransition.setDuration(LayoutTransition.DISAPPEARING, 200)
        // With CHANGE_DISAPPEARING enabled, the remaining blocks animate into place when one is
        // removed.
        trackContainerLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

        trackContainerLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        trackContainerLayoutTransition.addTransitionListener(ReciteTransitionListener())

        reciteContainer?.layoutTransition = trackContainerLayoutTransition

        // Restarting at 0 makes the reveal begin with the first block.
        reciteTrackAnimatorIndex = 0
        showBlock()
    }

    /**
     * Adds the next block, plays the appear sound and schedules itself 800/size ms later (4 blocks
     * → 200 ms), so a full reveal takes about 800 ms. Once every block is in, it cancels pending
     * messages and cuts a hole in the shadow for each track rectangle, widened by 2 on the right
     * and bottom, with 6 dp corners. With no blocks, it goes straight to the shadow step.
     */
    fun showBlock() {
        blockViews?.let { blockViews ->
            val size = blockViews.size
            if (reciteTrackAnimatorIndex > size - 1) {
                handler.removeMessages(MSG_SHOW_TRACK)
                allReciteTracks!!.forEach {
                    shadowView?.addRect(it.trackRect.left, it.trackRect.top, it.trackRect.right + 2f, it.trackRect.bottom + 2f, Utils.dpToPx(mContext, 6f).toFloat(), Utils.dpToPx(mContext, 6f).toFloat())
                }
                return@let
            }
            blockViews[reciteTrackAnimatorIndex].add(reciteContainer)

            ClickSoundPlayer.getInstance().playClickIfEnabled("跟读框出现.mp3")
            reciteTrackAnimatorIndex++
            handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK, (800f / size).toInt().toLong())
        }
    }

    private fun hidePopAnim() {
        recitePop?.visibility = View.GONE
    }

    /**
     * Shows the hint pop above the given block with a prompt text; a null block leaves the pop
     * untouched.
     */
    private fun showPop(blockView: DyBlockDigitalView?) {
        blockView?.let {
            updatePopLayout(it)
            recitePop?.visibility = (View.VISIBLE)
            recitePopText?.text = "提示一下哦^_^"
        }
    }

    /**
     * Centres the pop horizontally over the view and places it just above it. Example: a block at
     * left 100 with width 200 and a pop width of 80 gives a leftMargin of 100 + (200 − 80) / 2 =
     * 160. Margins change only when the pop has MarginLayoutParams.
     */
    private fun updatePopLayout(reciteTrackView: View) {
        val rect = Rect()
        reciteTrackView.getGlobalVisibleRect(rect)
        val layoutParams = recitePop?.layoutParams as? MarginLayoutParams
        layoutParams?.leftMargin = rect.left + (rect.width() - (recitePop?.width ?: 0)) / 2
        layoutParams?.topMargin = rect.top - (recitePop?.height ?: 0)
        recitePop?.requestLayout()
    }

    /**
     * Clears the released flag and the old results, and creates a new score list. Scroll and zoom
     * stay locked until release. The evaluator is created for English or Chinese according to the
     * book category and is bound to the monitor callback.
     */
    override fun attach(controller: DyBaseClickReadController) {
        super.attach(controller)
        LogUtil.log(TAG, Log.VERBOSE, "attach")
        isRelease = false
        results.clear()

        scores = mutableListOf()
        mController.setBookState(7)

        mController.enableScroll(false)
        mController.setZoomEnabled(false)
        englishLesson = mController.isEnglishCategory()
        //InitEvaluationHelper 启动
        mEvaluationHelper = InitEvaluationHelper(englishLesson)
        evaluationMediator = mEvaluationHelper?.lazyEvaluationMediator(evaluationUpdateMonitorCallback)

        resetReciteSuccess()
    }

    private var reciteRootView: ViewGroup? = null

    /**
     * Binds the views. The three exit controls share one listener, and tapping the progress icon
     * stops the evaluation early. start() is posted so it runs on a later main-thread turn, after
     * initView returns.
     */
    override fun initView(view: View?) {
        reciteRootView = if (view is ViewGroup) view else null
        reciteContainer = view?.findViewById(R.id.recite_read_evaluation_container)
        reciteSuccessTimes = view?.findViewById(R.id.recite_success_times)
        errorLeft = view?.findViewById(R.id.error_blink_left)
        errorRight = view?.findViewById(R.id.error_blink_right)
        shadowView = view?.findViewById(R.id.shadow_view)
        quitImg = view?.findViewById(R.id.quit_img)
        quitTxt = view?.findViewById(R.id.quit_txt)

        newReciteExit = view?.findViewById(R.id.newReciteExit)

        quitTxt?.setOnClickListener(onClickListener)
        quitImg?.setOnClickListener(onClickListener)
        newReciteExit?.setOnClickListener(onClickListener)

        evaluationWidgets = view?.findViewById(R.id.recite_evaluation)
        evaluationWidgets?.setOnEvaluationProgressIconClickListener {
            stopEvaluation()
        }
        shadowView?.setMarginTop(mController.topMarginEnabled && mController.extraFlagX1, mController.extraInt)
        updateReciteContainerLayout()
        view?.post {
            start()
        }
    }

    /**
     * Stops all sounds and plays the click; any of the three exit controls closes the component
     * through the controller.
     */
    private val onClickListener = View.OnClickListener { view ->
        ClickSoundPlayer.getInstance().stopAll()
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
        when (view.id) {
            R.id.quit_img, R.id.quit_txt, R.id.newReciteExit -> {
                mController.showComponent(this)
            }
            else -> {
            }
        }
    }


    /**
     * Builds the failure and success helpers, loads the tracks, and starts the first track with a
     * countdown and the one-time block animation. An empty track list only shows a toast.
     */
    private fun start() {
        CommonLogger.functionEnter("start")
        val energyRectF = mController.getEnergyRectF()
        ClickSoundPlayer.getInstance()
        failureAnimHelper = FailAnimationHelper(mContext, energyRectF, reciteAnimCallback)
        failureAnimHelper?.let {
            it.parentView = reciteRootView
            it.animationView = null
        }
        successAnimHelper = ReciteSuccessAnimHelper(mContext, reciteRootView, shareAnimCallback)

        resetTracks()
        successAnimHelper?.pendingTracks = allReciteTracks
        needAnimation = true
        currentTrackPosition = 0
        if (allReciteTracks != null) {
            if (!allReciteTracks!!.isEmpty()) {
                startRecite(allReciteTracks!![currentTrackPosition], true, false)
            } else {
                Utils.showToast(mContext, "没有背诵数据！")
            }
        }
    }

    private fun resetTracks() {
        allReciteTracks = getReciteTracks(mControlInfoBean)
    }

    /**
     * Reads the pager top as topMargin and applies it to the shadow view when that view uses
     * ConstraintLayout parameters; it runs again whenever the pager layout changes.
     */
    private fun updateReciteContainerLayout() {
        LogUtil.log(TAG, Log.DEBUG, "updateReciteContainerLayout")
        topMargin = mController.getPagerRectF().top.toInt()
        LogUtil.log(TAG, Log.DEBUG, "topMargin===$topMargin")
        var layoutParams = shadowView?.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            it.topMargin = topMargin
        }
        shadowView?.layoutParams = layoutParams
    }

    /**
     * Makes trackInfoBean current with status 2 (in progress), rebuilds the blocks, ensures the
     * pop exists, then waits delayTime before evaluating. With needCountDown, evaluation starts
     * only when the countdown finishes; isFail is passed on to the countdown display. The wait is
     * bound to the calling thread's looper and skips everything once released.
     */
    private fun startRecite(trackInfoBean: TrackInfoBean?, needCountDown: Boolean, isFail: Boolean) {
        CommonLogger.functionEnter("startRecite", "trackInfoBean:" + trackInfoBean, "needCountDown:" + needCountDown, "isFail:" + isFail);
        currentTrack = trackInfoBean
        currentTrack?.reciteStatus = 2

        allReciteTracks?.run { showBlocks(this, needAnimation) }
        if (needAnimation) {
            delayTime = ((blockViews?.size ?: 0) * 200).toLong()
        }
        needAnimation = false

        inflateRecitePop()
        Handler().postDelayed(Runnable {
            if (!isRelease) {
                delayTime = 0
                if (needCountDown) {
                    evaluationWidgets?.showReciteCountDown(isFail) {
                        currentTrack?.let { recite(it) }
                    }
                } else {
                    recite(currentTrack)
                }
            }
        }, delayTime)
    }

    /**
     * Does nothing without a mediator; otherwise it stops at most once until recite starts a new
     * evaluation.
     */
    private fun stopEvaluation() {
        LogUtil.log(TAG, Log.DEBUG, "stopEvaluation")
        if (evaluationMediator == null) return
        if (!evaluationStopping) {
            evaluationMediator?.stopEvaluation()
            evaluationStopping = true
        } else {
            LogUtil.log(TAG, Log.DEBUG, "evaluationStopping,please waiting!")
        }
    }

    /**
     * Stops sounds and closes the component through the controller, returning false.
     */
    override fun onBackPressed(): Boolean {
        ClickSoundPlayer.getInstance().stopAll()
        mController.showComponent(this)
        return false
    }

    override fun onPagerLayoutParamsChanged() {
        super.onPagerLayoutParamsChanged()
        updateReciteContainerLayout()
    }

    override fun refreshBookEngineData(): Boolean {
        return false
    }

    /**
     * Changes visibility only when the view is in the opposite state, and plays the animation only
     * in that case.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        super.onVisibilityChanged(isVisible, anim)
        if (isVisible) {
            if (getView()?.visibility == View.GONE) {
                getView()?.visibility = View.VISIBLE
                anim?.let {
                    getView()?.startAnimation(it)
                }
            }
        } else {
            if (getView()?.visibility == View.VISIBLE) {
                getView()?.visibility = View.GONE
                anim?.let {
                    getView()?.startAnimation(it)
                }
            }
        }
    }

    /**
     * Sets isRelease first, so callbacks and delayed runnables that fire later do nothing. It then
     * cancels the retry timer and handler messages, hides the view and restores scroll, zoom and
     * book state. The evaluator callback is removed before the evaluation is stopped. A refresh
     * event is posted only after a full success.
     */
    override fun release() {
        LogUtil.log(TAG, Log.VERBOSE, "release")
        isRelease = true
        disposable?.dispose()
        disposable = null
        handler.removeMessages(MSG_SHOW_TRACK)
        handler.removeCallbacksAndMessages(null)
        onVisibilityChanged(false, null)
        mController.enableScroll(true)
        mController.setZoomEnabled(true)

        mEvaluationHelper?.removeCallback()
        handleOnStop()
        mController.setBookState(0)
        if (isSuccess) {
            EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, "refresh_digital_score", DyFollowReadEvent.DigitalEventStatus(mControlInfoBean)))
        }
    }

    /**
     * Only checkPermission does anything, and it passes the question to the component.
     */
    private val blockCallback: DyBlock.Callback = object : DyBlock.Callback {
        override fun onStart(block: DyBlock) {

        }

        override fun onStop(block: DyBlock) {

        }

        override fun onShowAllBlock(blockViews: List<DyBlock>) {

        }

        override fun checkPermission(): Boolean {
            return this@DyReciteComponent.checkPermission()
        }
    }

    /**
     * Casts the controller to DyMagicClickReadController, so any other controller type throws
     * ClassCastException here.
     */
    fun checkPermission(): Boolean {
        return (mController as DyMagicClickReadController).checkNetworkAndPermission()
    }

    /**
     * When the failure animation closes, the blocks are cleared and the component is closed;
     * onStartAnimEnd makes sure the hint pop exists after the container's next layout pass.
     */
    private val reciteAnimCallback = object : FailAnimationHelper.OnFailCloseListener {
        fun onSuccessAnimEnd() {}


        override fun onFailClose() {
            hideBlocks()
            mController.showComponent(this@DyReciteComponent)
        }

        fun onStartAnimEnd() {
            reciteContainer?.post {
                inflateRecitePop()
            }
        }
    }

    companion object {
        private const val TAG = "DyReciteComponent"
        /**
         * Message code for the staggered block reveal, removed in bulk once all blocks are shown
         * or on release.
         */
        private const val MSG_SHOW_TRACK = 0
    }
}
