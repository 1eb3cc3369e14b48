/*
 * Schedules and runs timed interactive questions over textbook videos, then reports answers,
 * speech evaluations and energy rewards. Callers first resolve which embedded-video controls have
 * interactions, through validControlInfoToInteractBoolean or addValidInteractNodeAndAnalysis. That
 * fills shared static maps from content id to video id and to validity flags, and per-video
 * interaction data is then loaded into an instance cache. playVideoProgressChangeListener attaches
 * a polling loop that, while the video plays, turns the position into 100 ms ticks, picks the
 * interaction whose window holds the tick, shows its question view and pauses at the window's end
 * until an answer is reported. Answers flow back through the VideoQuestionListener bridge into
 * reporting, the evaluation engines and the energy helpers.
 */
package diyi.book.videoQuestion.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.RectF
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.brirafen.common.nonView.AbstractNetListener
import com.brirafen.core_evaluation.InitEvaluationHelper
import com.brirafen.core_evaluation.NewEvaluationMediator
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor
import com.brirafen.lib_net.model.CommonBaseModel
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.PermissionUtil
import com.brirafen.tools.utils.StringUtil
import xyz.doikki.videoplayer.player.BaseVideoView
import com.example.exoaudioplayer.video.base.VideoView
import com.example.exoaudioplayer.video.component.PlayerInteractView
import com.example.exoaudioplayer.video.fragment.VideoFragment

import core.book.bean.ControlInfoEnergyCombinationBean
import core.book.energy.DyEnergyHelper

import diyi.book.bean.InteractChild
import diyi.book.bean.InteractValidChild
import diyi.book.bean.PagesDTO
import diyi.book.bean.VideoInteractRes
import diyi.book.bean.VideoInteractValidRes
import diyi.book.helper.DyComponentClickReadWkHelper
import diyi.book.videoQuestion.listener.VideoQuestionListener
import diyi.book.vm.WisdomComponentVm

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import jalrorix.booksdk.view.PlayerWKClickReadView

import org.greenrobot.eventbus.EventBus

/**
 * 教材通用视频互动  播放页面 视频互动逻辑
 *
 */
@SuppressLint("LongLogTag")
class DyFragmentVideoInteractHelper constructor(
    private val wisdomComponentVm: WisdomComponentVm,
    val mContext: Activity
) {


    /**
     * State here is static, so every helper instance in the process shares these maps and the last
     * played video id; in this class entries are only added or overwritten, never removed.
     */
    companion object {
        private const val TAG = "DyFragmentVideoInteractHelper"
        /**
         * Keyed by video id; the value is the server's has_interact flag. Only a true value lets
         * playback polling look for questions, and requestValidVideoInteractVideoId skips ids
         * already present here.
         */
        private val queryVideoInteractValidMap: MutableMap<Int, Boolean> = LinkedHashMap()//视频有否可视化互动配置Map
        /**
         * Keyed by video id; the value is has_text. Together with the interact flag it decides
         * whether initWkLoadData and initWkFragmentLoadData load data, but playback polling does
         * not consult it.
         */
        private val queryVideoNodeValidMap: MutableMap<Int, Boolean> = LinkedHashMap()//视频有否节点配置Map
        /**
         * Maps the material id read from a control's detail to the numeric video id returned by
         * the validity request; getControlInfoToVideoId yields null for an id until that request
         * has mapped it.
         */
        private val queryContentIDToVideoIdMap: MutableMap<String, Int> = mutableMapOf()//视频id目录id Map
        /**
         * Last video the polling loop processed; a change resets that video's greatCountSelect to
         * 0, and energy support and energy display look up by this id.
         */
        private var playVideoId: Int? = -1

        /**
         * Error code passed to onEvalErr when the engine times out.
         */
        private const val RESULT_ERROR = -1
        /**
         * Error code passed to onEvalErr when an EvalResult arrives whose result_type is not
         * success.
         */
        private const val RESULT_ERROR_RESULT = -2
    }

    /**
     * Filled in initWkFragmentLoadData and keyed by video id; supportEnergy is true only when the
     * energy ball is shown and a credit control exists. It gates energy logic and is handed on
     * with earned energy.
     */
    private val videoSupportEnergyMap: MutableMap<Int, ControlInfoEnergyCombinationBean> =
        mutableMapOf()//视频支持的动物能量

    /**
     * Instance cache of interaction data keyed by video id, filled only by successful
     * requestDataVideoInteract calls; greatCountSelect on each entry is the running count of
     * correct answers.
     */
    private val queryVideoDataInteractMap: MutableMap<Int, VideoInteractRes> = mutableMapOf()//视频互动数据Map

    /**
     * Milliseconds per tick. Both the playback position and the start/end locations are divided by
     * it, so question windows are matched at 100 ms resolution.
     */
    private val CURRENT_TIME_INTERVAL = 100 //播放时间间隔

    /**
     * Interaction whose window last matched the playback tick; it also decides which evaluation
     * engine start and stop use, and it receives the recording's local path.
     */
    private var currentInteractChild: InteractChild? = null //当前视频命中互动

    /**
     * Set by playVideoProgressChangeListener; reporting and evaluation use it later to resume
     * playback and to mute or restore the volume.
     */
    private var mVideoFragment: VideoFragmentCallback? = null

    /**
     * Playback position in ticks of CURRENT_TIME_INTERVAL ms, updated by validCurrentTimeValid;
     * for example 12345 ms gives 123.
     */
    private var currentTimeSecond = 0 //当前时间

    /**
     * When non-null, both videoFragmentCallback overloads return it instead of building a new
     * wrapper; the fragment overload also requires a matching hash.
     */
    private var videoFragmentCallback: VideoFragmentCallback? = null

    /**
     * Compared with VideoFragment.hashCode() by the fragment overload of videoFragmentCallback.
     */
    private var videoFragmentHashCode = 0

    fun getVideoFragmentHashCode(): Int = videoFragmentHashCode

    fun setVideoFragmentHashCode(videoFragmentHashCode: Int) {
        this.videoFragmentHashCode = videoFragmentHashCode
    }

    /**
     * Engines are created lazily by initEvaluationEngin; the en pair serves every interact_type
     * except 3 in startEvaluation and stopEvaluation.
     */
    private var enEvaluationHelper: InitEvaluationHelper? = null

    private var enEvaluationMediator: NewEvaluationMediator? = null

    /**
     * The cn pair is used only when the current interaction has interact_type 3.
     */
    private var cnEvaluationHelper: InitEvaluationHelper? = null

    private var cnEvaluationMediator: NewEvaluationMediator? = null

    /**
     * Optional view passed to playVideoProgressChangeListener; its energyProgressRectF refreshes
     * videoEnergyProgress.
     */
    private var wkClickReadView: PlayerWKClickReadView? = null

    private var dyComponentClickReadWkHelper: DyComponentClickReadWkHelper? = null

    private var dyComponentEnergyHelper: DyEnergyHelper? = null

    /**
     * When set, energy checks and reports go through this helper's controller energy helper;
     * otherwise interactEnergyReport falls back to an EventBus post.
     */
    fun receiveDyComponentClickReadWkHelper(dyComponentClickReadWkHelper: DyComponentClickReadWkHelper) {
        this.dyComponentClickReadWkHelper = dyComponentClickReadWkHelper
    }

    /**
     * When set and not already at the maximum, its remaining-energy check overrides the other
     * helper's answer in hasObtainEnergyReport.
     */
    fun receiveDyComponentEnergyHelper(dyComponentEnergyHelper: DyEnergyHelper) {
        this.dyComponentEnergyHelper = dyComponentEnergyHelper
    }

    //评测
    private fun initEvaluationEngin(english: Boolean) {
        // Each engine is created once per helper, and each mediator gets its own monitor callback.
        // Both forward to the shared customEvaluationUpdateMonitorCallback, which is whatever
        // callback startEvaluation stored last.
        if (english) {
            if (enEvaluationHelper == null) {
                enEvaluationHelper = InitEvaluationHelper(true)
                enEvaluationMediator =
                    enEvaluationHelper?.lazyEvaluationMediator(evaluationUpdateMonitorCallback())
            }

        } else {
            if (cnEvaluationHelper == null) {
                cnEvaluationHelper = InitEvaluationHelper(false)
                cnEvaluationMediator =
                    cnEvaluationHelper?.lazyEvaluationMediator(evaluationUpdateMonitorCallback())
            }
        }
    }


    //定义播放器回调，提供交互组件 和 播放组件回调
    interface VideoFragmentCallback {
        /**
         * showInteractVideo skips showing a question when this returns null.
         */
        fun videoInteractLayout(): PlayerInteractView?
        fun videoView(): VideoView
        /**
         * Scope that hosts the playback polling loop; cancelling it also ends the loop at its next
         * delay.
         */
        fun lifecycleScope(): CoroutineScope
    }

    /**
     * True while no evaluation runs. startEvaluation clears it and stopEvaluation sets it again,
     * so a stop with nothing running only logs.
     */
    private var evaluationStopping: Boolean = true
    /**
     * Video volume saved before muting for evaluation and restored by stopEvaluation; it stays
     * null until the first evaluation.
     */
    private var currentVolume: Float? = null

    /**
     * Receives the outcome of one evaluation; onEvalDuration gets the computed timeout before the
     * engine starts.
     */
    interface EvaluationCallback {
        fun onEvalDuration(duration: Long)
        fun onEvalErr(errCode: Int, errMsg: String?) {}
        fun onRecordStop() {}
        fun onResult(result: Any?)
    }

    /**
     * Callback from the most recent startEvaluation; the engine monitor forwards errors, record
     * stop and results to it.
     */
    private var customEvaluationUpdateMonitorCallback: EvaluationCallback? = null

    //同屏视频互动
    private fun showInteractVideo(
        videoFragment: VideoFragmentCallback?,
        interactChild: InteractChild
    ) {
        // Type 4 needs the en engine and type 3 the cn engine; each is created on first need,
        // before the view is shown.
        if (interactChild.interact_type == 4) {
            if (this.enEvaluationHelper == null)
                initEvaluationEngin(true)
        }
        if (interactChild.interact_type == 3) {
            if (this.cnEvaluationHelper == null)
                initEvaluationEngin(false)
        }

        // The question is shown only when both the callback and its interaction layout exist; the
        // anonymous listener routes each request from the question view back to this helper.
        videoFragment?.let {
            val videoInteractLayout = it.videoInteractLayout()
            videoInteractLayout?.let {
                VideoQuestionHelper.showVideoQuestionView(
                    it,
                    interactChild,
                    object : VideoQuestionListener {
                        override fun postRequestVideoInteractReport(
                            interactChild: InteractChild?,
                            block: ((Boolean) -> Unit)?
                        ) {
                            this@DyFragmentVideoInteractHelper.postRequestVideoInteractReport(
                                interactChild,
                                block
                            )
                        }

                        override fun selectCorrectQuestionsNum(videoId: Int?): Int {
                            return this@DyFragmentVideoInteractHelper.selectCorrectQuestionsNum(
                                videoId
                            )
                        }


                        override fun hasEnergyVideoIdEnergySupport(): Boolean {
                            return this@DyFragmentVideoInteractHelper.hasEnergyVideoIdEnergySupport()
                        }

                        override fun energyEnergyViewRectF(): RectF {
                            return this@DyFragmentVideoInteractHelper.energyEnergyViewRectF()
                        }

                        // The energy amount is ignored; only the energy view is refreshed.
                        override fun energyAnimCompleted(energy: Int) {
                            this@DyFragmentVideoInteractHelper.showInteractEnergy()
                        }

                        // Returns true when no more energy can be earned, either because the
                        // maximum is reached or because too little is left; see
                        // hasObtainEnergyReport.
                        override fun checkEnergyReachedMax(energy: Int): Boolean {
                            return this@DyFragmentVideoInteractHelper.hasObtainEnergyReport(energy)
                        }


                        override fun interactEnergyReport(videoId: Int?, energy: Int) {
                            Log.i(
                                TAG,
                                "视频互动   type" + interactChild.interact_type + " ${interactChild.interact_type == 1 || interactChild.interact_type == 2}"
                            )
                            // Types 1 and 2 count a correct answer before the energy report, which
                            // raises the number selectCorrectQuestionsNum returns for this video.
                            if (interactChild.interact_type == 1 || interactChild.interact_type == 2) {
                                accumulateCorrectQuestions(interactChild.videoId)
                            }
                            this@DyFragmentVideoInteractHelper.interactEnergyReport(videoId, energy)
                        }

                        override fun startEvaluation(callback: EvaluationCallback?) {
                            // Evaluation starts only from the granted-permission action, so when
                            // recording permission is refused startEvaluation is not called here.
                            PermissionUtil.requestPermission(
                                mContext,
                                object : PermissionUtil.GrantedCallback {
                                    override fun action() {
                                        this@DyFragmentVideoInteractHelper.startEvaluation(callback)
                                    }
                                },
                                Manifest.permission.RECORD_AUDIO
                            )
                        }

                        override fun stopEvaluation() {
                            this@DyFragmentVideoInteractHelper.stopEvaluation()
                        }
                    })
            }
        }
    }


    /**
     * Returns the cached callback only when it exists and the fragment's hash matches. Otherwise
     * it builds a wrapper that reads the fragment's fields on every call.
     */
    fun videoFragmentCallback(videoFragment: VideoFragment): VideoFragmentCallback {
        if (videoFragmentHashCode == videoFragment.hashCode()) {
            this.videoFragmentCallback?.let {
                return it
            }
        }
        return object : VideoFragmentCallback {
            override fun videoInteractLayout(): PlayerInteractView? {
                return videoFragment.videoInteractLayout
            }

            override fun videoView(): VideoView {
                return videoFragment.videoView
            }

            override fun lifecycleScope(): CoroutineScope {
                return videoFragment.lifecycleScope
            }
        }
    }


    /**
     * Unlike the fragment overload, any cached callback wins regardless of the arguments;
     * otherwise the given objects are captured as they are.
     */
    fun videoFragmentCallback(
        videoView: VideoView,
        videoInteractLayout: PlayerInteractView?,
        lifecycleScope: CoroutineScope
    ): VideoFragmentCallback {
        this.videoFragmentCallback?.let {
            return it
        }
        return object : VideoFragmentCallback {
            override fun videoInteractLayout(): PlayerInteractView? {
                return videoInteractLayout
            }

            override fun videoView(): VideoView {
                return videoView
            }

            override fun lifecycleScope(): CoroutineScope {
                return lifecycleScope
            }
        }
    }

    /**
     * 播放视频进度 进行时间相关互动解析
     */
    private var doWhilePlay = false
    /**
     * Each call stores the callback and view for later use and adds another state listener to the
     * video view. doWhilePlay is shared, so only one polling loop runs per helper: it starts on
     * play state 3 and stops at its next iteration on any other play state. Each iteration handles
     * at most one new tick and then waits 100/speed ms.
     */
    fun playVideoProgressChangeListener(
        mVideoFragment: VideoFragmentCallback?,
        videoId: Int?,
        wkClickReadView: PlayerWKClickReadView? = null
    ) {

        CommonLogger.commonLogger(TAG, "playVideoProgressChangeListener $videoId ${wkClickReadView != null}")

        this.mVideoFragment = mVideoFragment
        this.wkClickReadView = wkClickReadView
        //视频播放状态改变
        mVideoFragment?.let {
            it.videoView().addOnStateChangeListener(object :
                BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    //播放中
                    if (playState == 3) {
                        // The flag check stops repeated play-state callbacks from starting a
                        // second loop.
                        if (!doWhilePlay) {
                            doWhilePlay = true
                            it.lifecycleScope().launch {
                                while (doWhilePlay) {
                                    val currentTime = it.videoView().currentPosition
                                    if (validCurrentTimeValid(currentTime)) {
                                        //时间间隔触发播放时间结构
                                        playVideoProgressTimeToInteract(it, videoId)
                                    }
                                    // The delay scales with playback speed so polling keeps pace
                                    // with the position; speed 1.5 gives 66 ms and speed 0.5 gives
                                    // 200 ms.
                                    delay(currentTimeIntervalSpeed(it.videoView().speed).toLong())
                                }
                            }

                        }
                    } else {
                        doWhilePlay = false
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {
                    super.onPlayerStateChanged(playerState)
                    //全屏
                    if (playerState == 11) {
                        // On player state 11 the energy area is cached. Every other player state
                        // leaves interaction mode, which hides the question and clears hasShow
                        // without resetting answers.
                        wkClickReadView?.energyProgressRectF()?.let {
                            videoEnergyProgress = it
                        }
                    } else {
                        exitLogicVideoInteractMode(it)
                    }
                }
            })
        }
    }

    /**
     * 校验互动
     * mControlBeans:校验插入点
     * onSucceed： 查到有效视频时回调
     */
    fun validControlInfoToInteractBoolean(
        mControlBeans: List<PagesDTO.ControlInfoBean>?,
        onSucceed: (() -> Unit)? = null
    ) {

        CommonLogger.commonLogger(TAG, "validControlInfoToInteractBoolean${mControlBeans?.size}")

        // No-op result callback; the outcome of the validity request is not acted on here, only
        // through onSucceed.
        val block: (Boolean) -> Unit = {}

        // The set removes duplicate material ids; only controls typed 嵌入视频 with a non-empty 视频素材ID
        // contribute.
        val queryList: MutableSet<String> = LinkedHashSet()
        mControlBeans?.run {
            for (controlBean in this) {
                val controlInfoVideoId = getControlInfoVideoId(controlBean)
                if (StringUtil.stringIsNotEmpty(controlInfoVideoId)) {
                    queryList.add(controlInfoVideoId!!)
                }
            }

        }

        // With no ids nothing is requested and onSucceed is never called.
        if (queryList.isNotEmpty()) {
            requestValidVideoInteractVideoId(queryList, block, onSucceed)
        } else {
            block(true)
        }
    }


    /**
     * 初始化  触发
     */
    fun initWkLoadData(mControlInfo: PagesDTO.ControlInfoBean, block: (VideoInteractRes?) -> Unit) {

        CommonLogger.commonLogger(TAG, "initWkLoadData${mControlInfo.controlId}")

        val blockResult = { it: VideoInteractRes? ->
            block(it)
            CommonLogger.commonLogger(TAG, "initWkLoadData ${it?.video_id}")
        }

        // Null until the validity request has mapped this control's material id; in that case
        // neither flag matches and block is never called.
        val controlInfoToVideoId = getControlInfoToVideoId(mControlInfo)

        if ((queryVideoInteractValidMap.containsKey(controlInfoToVideoId) && queryVideoInteractValidMap[controlInfoToVideoId] == true)
            || (queryVideoNodeValidMap.containsKey(controlInfoToVideoId) && queryVideoNodeValidMap[controlInfoToVideoId] == true)
        ) {
            // A cache hit answers synchronously; a miss answers after the network call, and not at
            // all if that call fails.
            if (queryVideoDataInteractMap.containsKey(controlInfoToVideoId)) {
                blockResult(queryVideoDataInteractMap[controlInfoToVideoId])//缓冲读取
            } else {
                requestDataVideoInteract(controlInfoToVideoId) {
                    blockResult(
                        it
                    )
                }
            }
        }
    }

    /**
     * 初始化  还有学分  带动物能量上报
     */
    fun initWkFragmentLoadData(
        mControlInfo: PagesDTO.ControlInfoBean,
        mXueFenControlInfo: PagesDTO.ControlInfoBean?,
        isShowEnergyBall: Boolean,
        block: (VideoInteractRes?) -> Unit
    ) {

        CommonLogger.commonLogger(TAG, "initWkFragmentLoadData${mControlInfo.controlId}")
        CommonLogger.commonLogger(TAG, "initWkFragmentLoadData${mXueFenControlInfo?.controlId}")

        // The video's energy combination is registered before the data reaches the caller, so
        // energy checks for this video work once playback starts. For example, isShowEnergyBall
        // true with no credit control gives supportEnergy false.
        val blockResult = { it: VideoInteractRes? ->
            it?.apply {
                videoSupportEnergyMap[video_id] =
                    ControlInfoEnergyCombinationBean(
                        isShowEnergyBall && mXueFenControlInfo != null,
                        mControlInfo,
                        mXueFenControlInfo
                    )
            }
            block(it)
            CommonLogger.commonLogger(TAG, "initWkFragmentLoadData ${it?.video_id}")
        }

        val controlInfoToVideoId = getControlInfoToVideoId(mControlInfo)

        // Same gate as initWkLoadData: block is called only when one of the two flags is true.
        if ((queryVideoInteractValidMap.containsKey(controlInfoToVideoId) && queryVideoInteractValidMap[controlInfoToVideoId] == true)
            || (queryVideoNodeValidMap.containsKey(controlInfoToVideoId) && queryVideoNodeValidMap[controlInfoToVideoId] == true)
        ) {
            if (queryVideoDataInteractMap.containsKey(controlInfoToVideoId)) {
                blockResult(queryVideoDataInteractMap[controlInfoToVideoId])//缓冲读取
            } else {
                requestDataVideoInteract(controlInfoToVideoId) {
                    blockResult(
                        it
                    )
                }
            }
        }
    }

    /**
     * 播放时间 解析互动逻辑
     */
    private fun playVideoProgressTimeToInteract(
        mVideoFragment: VideoFragmentCallback?,
        videoId: Int?
    ) {
        // Receives the interaction that matches the current tick, or null. Switching to a
        // different child, including to none, first exits the previous one with a reset so it can
        // be answered again. A child is shown at most once until something clears hasShow.
        val block: (InteractChild?) -> Unit = { interactValidChild: InteractChild? ->
            if (interactValidChild != currentInteractChild || interactValidChild == null) {
                if (currentInteractChild != interactValidChild) {
                    Log.i(TAG, "适配到，答题逻辑 id" + interactValidChild?.interact_id)
                    exitLogicVideoInteractMode(mVideoFragment, true)
                }
                this.currentInteractChild = interactValidChild
                interactValidChild?.let {
                    if (!it.hasShow) {
                        Log.i(TAG, "显示答题逻辑 id" + interactValidChild.interact_id)
                        it.hasShow = true
                        showInteractVideo(mVideoFragment, it)
                    }
                }
            }

            interactValidChild?.let {
                // While a shown question is unanswered, playback pauses when the tick equals the
                // end tick. For example, end_location 8.5 gives tick 85, so the pause happens
                // between 8500 and 8599 ms.
                if (it.hasShow && !it.hasResult) {

                    val timeRule = timeRule(it.end_location)

                    if (timeRule == currentTimeSecond) {
                        mVideoFragment?.videoView()?.pause()
                    }
                }
            }
        }

        // Only videos with has_interact true are polled for questions; the node flag alone does
        // nothing here.
        if (queryVideoInteractValidMap.containsKey(videoId) &&
            queryVideoInteractValidMap[videoId] == true
        ) {
            if (queryVideoDataInteractMap.containsKey(videoId)) {
                // On a switch of video, the new video's correct-answer count restarts at 0 and
                // playVideoId follows; energy lookups use that id.
                if (playVideoId != videoId) {
                    queryVideoDataInteractMap[videoId]?.let { it.greatCountSelect = 0 }
                    playVideoId = videoId
                }
                playCurrentTimeToInteractChild(
                    queryVideoDataInteractMap[videoId],
                    mVideoFragment,
                    block
                )
            } else {
                // On a cache miss the match runs once the data arrives, against the tick current
                // at that moment.
                requestDataVideoInteract(videoId) {
                    playCurrentTimeToInteractChild(it, mVideoFragment, block)
                }
            }
        }
    }

    /**
     * 当前时间播放检测互动逻辑
     */
    private fun playCurrentTimeToInteractChild(
        currentVideoInteractRes: VideoInteractRes?,
        videoFragment: VideoFragmentCallback?,
        function: (InteractChild?) -> Unit
    ) {
        // Questions are matched only in fullscreen, in vertical orientation and while playing;
        // otherwise the tick is consumed and the current interaction stays as it is.
        if (videoFragment?.videoView() != null && videoFragment.videoView()
                .isFullScreen && videoFragment.videoView().isPlaying && videoFragment.videoView()
                .isOrientationVertical
        ) {
            getVideoIdCurrentTimeInteractChild(currentVideoInteractRes, function)
        }
    }

    /**
     * 适配到，答题逻辑
     */
    private fun matchVideoInteractDataToInteractChild(currentVideoInteractRes: VideoInteractRes): InteractChild? {
        var interactChild: InteractChild?

        if (currentVideoInteractRes.interact_list == null) return null

        // Returns the first child, in list order, whose window holds the current tick. When
        // raise_words has entries, one is picked at random each time a child is newly matched and
        // stored in raiseWordsResult; with three words the index is 0, 1 or 2.
        for (interactValidChild in currentVideoInteractRes.interact_list) {
            val matchInteractChild = matchInteractChildDetails(interactValidChild)
            if (!matchInteractChild) {
                continue
            }

            val raise_words = currentVideoInteractRes.raise_words
            if (raise_words == null || raise_words.isEmpty()) {
                interactChild = interactValidChild
                return interactChild
            }

            val random = Random.nextInt(0, currentVideoInteractRes.raise_words.size)

            interactValidChild?.run {
                raiseWordsResult = currentVideoInteractRes.raise_words[random]
                interactChild = this
                return interactChild
            }
        }
        return null
    }

    /**
     * 适配到，当前节点时间逻辑
     */
    private fun getVideoIdCurrentTimeInteractChild(
        currentVideoInteractRes: VideoInteractRes?,
        function: (InteractChild?) -> Unit
    ) {
        // Keeping the current child while its window still holds avoids a rescan and a new random
        // raise word on every tick.
        if (matchInteractChildDetails(this.currentInteractChild)) {
            function(this.currentInteractChild)
        } else {
            currentVideoInteractRes?.run {
                function(matchVideoInteractDataToInteractChild(this))
            }
        }
    }

    /**
     * Both bounds are inclusive and compared in ticks. Start 2.0 and end 5.5 give 20..55, so 5599
     * ms (tick 55) matches and 5600 ms (tick 56) does not. A null child never matches.
     */
    private fun matchInteractChildDetails(interactValidChild: InteractChild?): Boolean {
        return interactValidChild != null && (timeRule(interactValidChild.start_location) <= currentTimeSecond && timeRule(
            interactValidChild.end_location
        ) >= currentTimeSecond)
    }

    /**
     * 退出视频互动模式
     */
    fun exitLogicVideoInteractMode(
        videoFragment: VideoFragmentCallback?,
        resetRequestResult: Boolean = false,
        hideQuestionView: Boolean = true
    ) {
        // Clears hasShow on the current child so it can be shown again when re-matched. With
        // resetRequestResult it also clears hasResult and each content entry's status and
        // needHide, which makes the question answerable again. Reporting passes hideQuestionView
        // false to keep the answered view visible.
        CommonLogger.commonLogger(TAG, "exitLogicVideoInteractMode $resetRequestResult")
        if (hideQuestionView) {
            VideoQuestionHelper.hideVideoQuestionView(videoFragment?.videoInteractLayout())
        }
        this.currentInteractChild?.hasShow = false

        if (resetRequestResult) {
            this.currentInteractChild?.hasResult = false
            this.currentInteractChild?.interact_content_list?.forEach {
                it.status = false
                it.needHide = false
            }
        }
    }

    /**
     * 请求互动视频有效性
     */
    private fun requestValidVideoInteractVideoId(
        controlIds: MutableSet<String>,
        requestBlock: (requestBoolean: Boolean) -> Unit,
        onSucceed: (() -> Unit)? = null
    ) {
        // Only content ids whose mapped video id is not yet in queryVideoInteractValidMap are
        // sent, and unmapped ids always are. The ids are joined with commas: ids 11 and 12 become
        // 11,12 once the trailing comma is removed.
        val strList: MutableList<String> = mutableListOf()
        val paramsMap = mutableMapOf<String, Any?>()

        val buffer = StringBuffer()
        for (controlInfoID in controlIds) {
            val controlInfoIdToVideoId = getControlInfoIdToVideoId(controlInfoID)
            if (!queryVideoInteractValidMap.contains(controlInfoIdToVideoId)) {
                buffer.append(controlInfoID).append(",")
                strList.add(controlInfoID)
            }
        }

        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
            paramsMap["content_ids"] = buffer.toString()

            wisdomComponentVm.interactValidVM(
                paramsMap,
                object : AbstractNetListener<VideoInteractValidRes>() {
                    override fun onSuccess(obj: VideoInteractValidRes?) {
                        // Only ids present in content_video are mapped, and each mapped id records
                        // both flags and calls onSucceed. onSucceed therefore runs once per
                        // resolved id, possibly several times or never. requestBlock(true) runs
                        // only when content_video is present.
                        obj?.run {
                            content_video?.run {
                                strList.forEach { contentId ->
                                    if (this.has(contentId)) {
                                        val asJsonObject = this[contentId].asJsonObject
                                        GsonUtil.changeGsonToBean(
                                            asJsonObject,
                                            InteractValidChild::class.java
                                        )?.run {
                                            video_id?.toInt().let { videoId ->
                                                if (videoId != null) {
                                                    queryContentIDToVideoIdMap[contentId] = videoId
                                                    queryVideoInteractValidMap[videoId] =
                                                        this.has_interact
                                                    queryVideoNodeValidMap[videoId] = this.has_text
                                                    onSucceed?.invoke()
                                                }
                                            }
                                        }
                                    }
                                }
                                requestBlock(true)
                            }
                        }
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        requestBlock(false)
                    }
                })
        } else {
            requestBlock(true)
        }
    }

    /** 请求视频互动 */
    private fun requestDataVideoInteract(videoId: Int?, block: (VideoInteractRes) -> Unit) {
        // A null id does nothing and block is never called. A cached entry is returned
        // synchronously; otherwise the result is cached and delivered on success, and a null body
        // or a failure leaves block uncalled.
        videoId?.also {
            if (queryVideoDataInteractMap.containsKey(it) && queryVideoDataInteractMap[it] != null) {
                queryVideoDataInteractMap[it]?.also { resData ->
                    block(resData)
                }
                return
            } else {
                val paramsMap = mutableMapOf<String, Any?>()
                paramsMap["video_id"] = it

                wisdomComponentVm.interactGetVideoVM(
                    paramsMap,
                    object : AbstractNetListener<VideoInteractRes>() {
                        override fun onSuccess(obj: VideoInteractRes?) {
                            obj?.also { resData ->
                                queryVideoDataInteractMap[it] = resData
                                block(resData)
                            }
                        }
                    })
            }
        }
    }

    /** 时间规则*/
    private fun timeRule(locationTime: Float?): Int {
        // Converts a location in seconds to ticks and truncates: 3.25 s gives 3250 / 100 = 32. A
        // null location counts as tick 0.
        var second = 0
        locationTime?.run {
            second = ((this * 1000) / CURRENT_TIME_INTERVAL).toInt()
        }
        return second
    }

    /**
     * Returns true only for a positive position in a tick not seen before, and records that tick
     * as a side effect. For example, 4210 ms then 4290 ms both give tick 42, so the second call
     * returns false.
     */
    private fun validCurrentTimeValid(currentTimeLong: Long) = run {
        val currentTime: Int = currentTimeLong.toInt()
        val second: Int = currentTime / CURRENT_TIME_INTERVAL
        val valid = currentTime > 0 && currentTimeSecond != second
        if (valid) {
            this.currentTimeSecond = second
        }
        valid
    }

    /** 播放器速度变化  求间隔时间 */
    private fun currentTimeIntervalSpeed(speed: Float): Int {
        // Divides the tick length by the playback speed and truncates; 1.0 gives 100 ms, 2.0 gives
        // 50 and 0.75 gives 133.
        return (CURRENT_TIME_INTERVAL / speed).toInt()
    }

    /**
     * Sets both flags directly for a known video id, bypassing the validity request, and loads the
     * video's interaction data if either flag is true; a null id does nothing.
     */
    fun addValidInteractNodeAndAnalysis(
        videoId: Int?,
        isValid: Boolean = true,
        isNode: Boolean = true,
        block: (VideoInteractRes) -> Unit
    ) {
        CommonLogger.commonLogger(
            TAG,
            "addValidInteractNodeAndAnalysis  videoId" + "${videoId}" + " isValid" + "${isValid}" + " isNode" + "${isNode}"
        )
        videoId?.also {
            queryVideoInteractValidMap[it] = isValid
            queryVideoNodeValidMap[it] = isNode
            if (isValid || isNode) {
                requestDataVideoInteract(videoId) {
                    block(it)
                }
            }
        }

    }

    /**
     * Looks up the static playVideoId, so it answers for the video the polling loop last switched
     * to.
     */
    fun hasEnergyVideoIdEnergySupport(): Boolean {
        return energyVideoIdSupportEnergy(playVideoId)
    }

    /**
     * Prefers a fresh rectangle from wkClickReadView and caches it; without that view it returns
     * the last cached one, which is an empty RectF until one is set.
     */
    fun energyEnergyViewRectF(): RectF {
        wkClickReadView?.energyProgressRectF()?.let {
            videoEnergyProgress = it
        }
        return videoEnergyProgress
    }

    private fun evaluationUpdateMonitorCallback(): EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback {
        return object : EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {

            override fun onCanceled() {
                super.onCanceled()
                CommonLogger.commonLogger("onCanceled")
            }

            /**
             * Errors are forwarded and then stop the evaluation, which restores the saved volume.
             */
            override fun onEvalErr(errCode: Int, errMsg: String?) {
                super.onEvalErr(errCode, errMsg)
                CommonLogger.commonLogger("onEvalErr", "errCode:$errCode", "errMsg:$errMsg")

                customEvaluationUpdateMonitorCallback?.onEvalErr(errCode, errMsg)

                stopEvaluation()
            }

            /**
             * A timeout is forwarded as RESULT_ERROR; unlike onEvalErr, it does not call
             * stopEvaluation here.
             */
            override fun onEvalTimeout() {
                super.onEvalTimeout()
                CommonLogger.commonLogger("onEvalTimeout")

                customEvaluationUpdateMonitorCallback?.onEvalErr(RESULT_ERROR, "onEvalTimeout")
            }

            //录音停止
            override fun onRecordStop() {
                super.onRecordStop()
                CommonLogger.commonLogger("onRecordStop")
                customEvaluationUpdateMonitorCallback?.onRecordStop()
            }

            //解析数据
            override fun onResult(result: Any?) {
                super.onResult(result)
                CommonLogger.commonLogger("onResult")

                // Only EvalResult values are handled. A success stores the local recording path on
                // the current child before forwarding; any other result_type is reported as
                // RESULT_ERROR_RESULT, and other result classes are ignored.
                when (result) {
                    is EvalResult -> {
                        if ("success" == result.result_type) {
                            val localpath = result.localpath
                            currentInteractChild?.localfile = localpath

                            customEvaluationUpdateMonitorCallback?.onResult(result)
                        } else {
                            customEvaluationUpdateMonitorCallback?.onEvalErr(
                                RESULT_ERROR_RESULT,
                                "onResult"
                            )
                        }
                    }
                }
            }

            override fun onResultEngine(result: Any?) {
                super.onResultEngine(result)
                CommonLogger.commonLogger("onResultEngine")
            }
        }
    }


    /**
     * 选中对的题目数量
     */
    fun selectCorrectQuestionsNum(videoId: Int?): Int {
        // Returns -1 for a null id or for a video with no cached data, otherwise the cached
        // greatCountSelect. For example, two correct type 1 answers since the video became
        // playVideoId give 2.
        CommonLogger.commonLogger(TAG, "selectCorrectQuestionsNum $videoId")

        var value = -1
        if (videoId != null) {
            value = if (queryVideoDataInteractMap.containsKey(videoId))
                queryVideoDataInteractMap[videoId]?.greatCountSelect ?: 0 else -1
        }
        CommonLogger.commonLogger(TAG, "selectCorrectQuestionsNum $videoId $value")
        return value
    }

    /**
     * 累计选中对的题目数量
     */
    private fun accumulateCorrectQuestions(videoId: Int?) {
        // Counts only videos already in the cache; others are ignored.
        videoId?.also {
            if (queryVideoDataInteractMap.containsKey(it)) {
                ++queryVideoDataInteractMap[videoId]!!.greatCountSelect
            }
        }
    }

    /**
     * Returns the material id only for controls whose 控制类型 detail is 嵌入视频, and an empty string for
     * every other control and for null.
     */
    private fun getControlInfoVideoId(mControlInfo: PagesDTO.ControlInfoBean? = null): String? {
        if (mControlInfo?.getDetail("控制类型") == "嵌入视频") {
            return mControlInfo?.getDetail("视频素材ID")
        }
        return ""
    }

    private fun getControlInfoIdToVideoId(controlInfoId: String? = null) = queryContentIDToVideoIdMap[controlInfoId]

    /**
     * Chains material id to video id through the static map; the result is null until the validity
     * request has mapped that id.
     */
    fun getControlInfoToVideoId(mControlInfo: PagesDTO.ControlInfoBean? = null) =
        queryContentIDToVideoIdMap[getControlInfoVideoId(mControlInfo)]

    /**
     * False for unknown or null video ids.
     */
    private fun energyVideoIdSupportEnergy(videoId: Int?): Boolean {
        return videoSupportEnergyMap[videoId]?.let {
            it.supportEnergy
        } ?: false
    }

    /**
     * 视频能量显示
     */
    private var videoEnergyProgress = RectF()


    /**
     * Uses the control stored for playVideoId; without a click-read helper nothing happens.
     */
    fun showInteractEnergy() {
        dyComponentClickReadWkHelper?.let {

            val energyCombinationBean = videoSupportEnergyMap[playVideoId]

            it.showEnergyInvalidateView(energyCombinationBean?.controlInfo)
        }

    }

    /**
     * Returns true when no energy may be earned: the maximum is reached, or the remaining energy
     * is zero or below the amount. Remaining 3 with energy 1 gives false, and remaining 0 gives
     * true. DyEnergyHelper, when present and not at maximum, overrides the click-read helper's
     * answer; with neither helper the result stays true.
     */
    fun hasObtainEnergyReport(energy: Int): Boolean {
        //返回 true 表示能量已达上限或剩余能量不足
        var hasObtainEnergy = true
        dyComponentClickReadWkHelper?.let {
            var obtainEnergy = it.controller?.energyHelper?.isgetMaxEnergy("magic_class_interact")
                ?: false
            if (!obtainEnergy) {
                val shengyuEnergy =
                    it.controller?.energyHelper?.getShengyuEnergy("magic_class_interact") ?: 0
                obtainEnergy = !(shengyuEnergy > 0 && shengyuEnergy >= energy)
            }
            hasObtainEnergy = obtainEnergy
        }

        dyComponentEnergyHelper?.let {
            if (!it.isgetMaxEnergy("magic_class_interact")) {
                val shengyuEnergy = it.getShengyuEnergy("magic_class_interact")
                hasObtainEnergy = !(shengyuEnergy > 0 && shengyuEnergy >= energy)
            }

        }

        return hasObtainEnergy
    }


    /**
     * With the click-read helper the combination bean goes to it; otherwise the bean, with energy
     * set, is posted on the default EventBus.
     */
    fun interactEnergyReport(videoId: Int?, energy: Int) {
        dyComponentClickReadWkHelper?.let {
            it.addEnergyMagicClassChild(videoSupportEnergyMap[videoId], energy)
        } ?: EventBus.getDefault().post(videoSupportEnergyMap[videoId]?.also {
            it.energy = energy
        })
    }

    /**
     * 请求学分互动  上报互动结果
     */
    fun postRequestVideoInteractReport(
        interactChild: InteractChild?,
        block: ((Boolean) -> Unit)?
    ) {

        CommonLogger.commonLogger(TAG, "上报 id" + interactChild?.interact_id)
        CommonLogger.commonLogger(TAG, "是否支持能量上报 " + "${energyVideoIdSupportEnergy(interactChild?.videoId)}")

        // These energy checks only log; energy availability does not change what is reported.
        if (energyVideoIdSupportEnergy(interactChild?.videoId)) {

            CommonLogger.commonLogger(TAG, "energyEnergyViewRectF 能量区域上报 " + "${energyEnergyViewRectF()}")

            CommonLogger.commonLogger(TAG, "isObtainEnergyReport 1 互动能量区域支持 " + "${hasObtainEnergyReport(1)}")

            if (hasObtainEnergyReport(1)) {
                CommonLogger.commonLogger(TAG, "viewVideoEnergyReport 1 互动能量区域支持 " + "${hasObtainEnergyReport(1)}")
            }
        }


        interactChild?.let {
            val map = mutableMapOf<String, Any?>()
            map["video_id"] = it.videoId
            map["interact_id"] = it.interact_id
            map["interact_type"] = it.interact_type

            // Fields depend on type. Types 1 and 2 send the answer and its correctness. Types 3
            // and 4 send the uploaded file, evaluation info, score and a timestamp in seconds.
            // Type 5 sends the chosen text and its index, and other types send only the common
            // ids.
            when (it.interact_type) {
                1, 2 -> {
                    map["user_content"] = it.userContent
                    map["is_correct"] = it.isCorrect
                }
                3, 4 -> {
                    map["user_content"] = it.netfile
                    map["eval_info"] = it.evalInfo
                    map["total_score"] = it.totalScore
                    map["eval_timestamp"] = System.currentTimeMillis() / 1000
                }
                5 -> {
                    map["user_content"] = it.userContent
                    // Index of the entry whose content equals the answer, 0 when none does; an
                    // answer equal to the third entry gives 2.
                    var userContentIndex = 0
                    it.interact_content_list?.forEach { bean ->
                        if (bean.content == it.userContent) {
                            userContentIndex = it.interact_content_list.indexOf(bean)
                        }
                    }
                    map["user_content_index"] = userContentIndex

                }
            }

            // hasResult is set before the request, so the end-of-window pause no longer applies.
            // Exiting clears hasShow without hiding the view, and paused playback resumes even if
            // the report later fails.
            it.hasResult = true
            this.exitLogicVideoInteractMode(mVideoFragment, hideQuestionView = false)

            mVideoFragment?.let {
                if (!it.videoView().isPlaying) {
                    it.videoView().resume()
                }
            }

            wisdomComponentVm.interactReportVM(
                map,
                object : AbstractNetListener<CommonBaseModel<Any>>() {
                    // block receives the server's isSuccess, or false for a missing body or an
                    // error.
                    override fun onSuccess(obj: CommonBaseModel<Any>?) {
                        block?.invoke(obj?.isSuccess ?: false)
                        Log.i(TAG, "上报成功 结果成功" + GsonUtil.createGsonString(obj))
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        block?.invoke(false)
                        Log.i(TAG, "上报成功 失败" + GsonUtil.createGsonString(t))
                    }
                })
        }

    }

    /**
     * Type 3 uses the cn engine; every other type, including no current child, uses the en engine,
     * created on demand. A running evaluation is stopped first and the new callback replaces the
     * old one. The duration is then reported, and the video is muted after its volume is saved.
     */
    fun startEvaluation(customEvaluationUpdateMonitorCallback: EvaluationCallback?) {
        CommonLogger.commonLogger(TAG, "startEvaluation")
        val newEvaluationMediator = if (currentInteractChild?.interact_type == 3) {
            if (cnEvaluationMediator == null)
                initEvaluationEngin(false)
            cnEvaluationMediator!!
        } else {
            if (enEvaluationMediator == null)
                initEvaluationEngin(true)
            enEvaluationMediator!!
        }

        if (!evaluationStopping) {
            stopEvaluation()
        }
        evaluationStopping = false
        this.customEvaluationUpdateMonitorCallback = customEvaluationUpdateMonitorCallback

        val content = currentInteractChild?.interact_content ?: ""
        customEvaluationUpdateMonitorCallback?.onEvalDuration(
            newEvaluationMediator.calculateTimeoutMillis(content, 0, false)
        )
        currentVolume = mVideoFragment?.videoView()?.volume
        mVideoFragment?.videoView()?.setVolume(0f, 0f)

        newEvaluationMediator.startEvaluation(
            content,
            0,
            false,
            false,
            "",
            -1
        )
    }

    /**
     * Acts once per start: the flag turns repeat calls into a log line. The engine is chosen from
     * the current child at stop time, and the volume saved at start is restored.
     */
    fun stopEvaluation() {
        CommonLogger.commonLogger(TAG, "stopEvaluation")
        if (!evaluationStopping) {
            evaluationStopping = true
            if (currentInteractChild?.interact_type == 3) {
                cnEvaluationMediator?.stopEvaluation()
            } else
                enEvaluationMediator?.stopEvaluation()

            currentVolume?.also {

                mVideoFragment?.videoView()?.setVolume(it, it)
            }
        } else {
            LOG.i(TAG, "video interact evaluationStopping,please waiting!")
        }
    }

    /**
     * Stops both engines directly, without the evaluationStopping guard or the volume restore,
     * then detaches the monitor callbacks.
     */
    fun release() {
        CommonLogger.commonLogger(TAG, "release")
        cnEvaluationMediator?.stopEvaluation()
        enEvaluationMediator?.stopEvaluation()

        enEvaluationHelper?.removeCallback()
        cnEvaluationHelper?.removeCallback()
    }
}
