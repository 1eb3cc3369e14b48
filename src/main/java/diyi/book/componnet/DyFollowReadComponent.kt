/*
 * Runs the follow-read mode of a book page: the user taps a track, hears its audio, records
 * themselves reading it, and gets a score. Track data arrives in a DyFollowReadEvent and fills
 * followReadTrackInfoList, which the background view draws. From there, onTrackClicked picks a
 * track and content index, evaluation plays the audio and shows the recording view,
 * onPlayEndOrError starts a three-second countdown, startEvaluation records through the evaluation
 * mediator, and handleEvaluationResult stores the score per content index, reports it and opens
 * the result dialog. Stored scores from earlier sessions are fetched once by dataReq after start.
 * A guide mode runs the same flow through DyGuideFollowComponent, with bundled asset voices
 * deciding when each step begins.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.core_evaluation.InitEvaluationHelper
import com.brirafen.core_evaluation.NewEvaluationMediator
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor
import com.brirafen.core_evaluation.chivox.EvaluationUtil
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.isNotNullAndNotEmpty
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jalrorix.greendao.entity.EvaluationInfo
import com.jalrorix.util.LogUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils

import core.book.adapter.DyFollowResultAdapter
import core.book.bean.DyFollowReadTrackInfo
import core.book.event.DyFollowReadEvent
import core.book.view.DyFollowReadEvaluationView
import core.book.view.DyFollowReadNewEvaluationResultView
import core.book.view.DyFollowReadViewBg
import core.book.view.DyFollowResultListView

import diyi.book.R
import diyi.book.bean.PagesDTO
import diyi.book.controller.DyBaseClickReadController
import diyi.book.controller.DyMagicClickReadController
import diyi.book.helper.ComponentReciteHelper

import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory
import com.example.exoaudioplayer.aduio.base.PlayerCallback

import jalrorix.booksdk.ClickTrackUtil
import jalrorix.booksdk.DyWisdomBookServiceImp
import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.event.NewClickRefreshEvent
import jalrorix.booksdk.helper.TabletUtil
import jalrorix.booksdk.media.AudioPlayer
import jalrorix.booksdk.view.ClickReadTabView
import jalrorix.booksdk.view.ScoreGroup
import jalrorix.booksdk.view.SpringScaleInterpolator
import jalrorix.sdk.ActionHandlerHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements DyFollowReadViewBg.Callback, so taps on the drawn tracks come back through
 * onTrackClicked. View fields are set in initView and the controller-derived fields in attach.
 * Later methods dereference them with !!, so both must have run before any tap or event arrives.
 */
class DyFollowReadComponent(context: Context?) : DyBaseComponent(context), DyFollowReadViewBg.Callback {

    /**
     * Main-looper handler that carries the countdown ticks and the delayed recording start.
     * Several methods clear it with removeCallbacksAndMessages(null), which drops every pending
     * post at once, not only the one they queued.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())

    var bgView: DyFollowReadViewBg? = null
    internal var evaluationView: DyFollowReadEvaluationView? = null
    private var evaluationResultView: DyFollowReadNewEvaluationResultView? = null
    private var evaluationResultListView: DyFollowResultListView? = null

    /**
     * Followable tracks of the current page, filled once from the first DyFollowReadEvent that
     * carries a list. Its order decides which track is first and last for the previous and next
     * buttons. The copy-on-write list lets the network callback and the event handler iterate over
     * a snapshot while entries change.
     */
    private val followReadTrackInfoList = CopyOnWriteArrayList<DyFollowReadTrackInfo>()
    /**
     * Despite its name this is a list. It holds one snapshot per track, with copies of trackRect
     * and bmpDstRect and only the track_id set. initOriginalRectF takes the snapshot and
     * resetOriginalRectF uses it to undo any scaling.
     */
    private val followReadOriginalRectMap = CopyOnWriteArrayList<DyFollowReadTrackInfo>()
    private var clickAnimSet: AnimatorSet? = null
    private var shadowAnimator: ValueAnimator? = null
    /**
     * Three frames of the power icon, decoded in attach. The power animator in trackHighLightAnim
     * picks one by its integer value, which only takes 0, 1 or 2.
     */
    private val powerBitmaps = arrayOfNulls<Bitmap>(3)
    private var scoreGroup: ScoreGroup? = null
    private var isGuideEnd = false


    /**
     * Fetches the page's stored follow-read scores and merges them into followReadTrackInfoList,
     * so earlier results can be reopened without recording again. It must run after the event has
     * filled the list. Records whose track_id matches no track are dropped.
     */
    private fun dataReq() {
        val params = mutableMapOf<String, Any?>()
        params["bookid"] = mController.bookId
        params["page_id"] = mController.currentPage.id
        params["section_id"] = mController.currentPage.getSectionIdDefault0()
        mController.wisdomComponentVm.followEvalGetResultVM(params, object : NetJavaListener<JsonObject> {
            override fun onSuccess(jsonObject: JsonObject) {
                jsonObject.run {
                    // A response is used only when retcode equals SUCC and it has data. Anything
                    // else, and any network error, leaves the tracks unchanged.
                    if(has("retcode")&& jsonObject.get("retcode").asString == "SUCC" && has("data")){
                        val listEval:ArrayList<EvaluationInfo> = Gson().fromJson(jsonObject.get("data").asJsonArray,EvaluationListType().type)
                        // Any returned record enables the score and punch tabs, even one whose
                        // eval_kind is not 1.
                        if(listEval.isNotEmpty()){
                            scoreAndPunchTabEnabled(true)
                        }
                        listEval.forEach {
                            if(it.eval_kind == 1){
                                followReadTrackInfoList.forEach { follow->
                                    if(follow.trackInfoBean.track_id.toString() == it.track_id){
                                        val  item = DyFollowReadTrackInfo.EvaluationInfo()
                                        item.score = it.total_score
                                        item.scoreDetail = ComponentReciteHelper.joinDyWordScores(it.eval_info[0].detail)
                                        item.wordDetail = ComponentReciteHelper.joinWords(it.eval_info[0].detail)
                                        item.words = it.eval_info[0].detail
                                        item.integrity = it.eval_info[0].integrity.toFloat()
                                        item.fluencyOverall = it.eval_info[0].fluency.toFloat()
                                        item.accuracy = it.eval_info[0].pron.toFloat()
                                        item.audioPath = it.eval_info[0].audio_url
                                        item.evaluationEd = true

                                        if(follow.evaluationInfoMap == null){
                                            follow.evaluationInfoMap = HashMap()
                                        }
                                        // sort holds the 1-based content index written by
                                        // evaluationResultReport, so it is turned back into the
                                        // 0-based map key: a sort of 3 lands at key 2. A sort of 0
                                        // or less goes to key 0. A later record for the same key
                                        // replaces an earlier one.
                                        if(it.sort>0){
                                            follow.evaluationInfoMap[it.sort-1] = item
                                        }else{
                                            follow.evaluationInfoMap[0] = item
                                        }

                                    }
                                }

                            }

                        }
                        // Each average is the sum of the stored segment scores divided by the
                        // number of contents, not by the number scored, using integer division.
                        // Example: scores 70 and 90 on a three-content track give 160 / 3 = 53.
                        followReadTrackInfoList.forEach { track->
                            track.evaluationInfoMap?.run {
                                if(isNotEmpty()){
                                    track.evaluationEd = true
                                    var totalScore = 0
                                    this.forEach { map->
                                        totalScore += map.value.score
                                    }
                                    track.scoreAverage = totalScore/track.trackInfoBean.track_contents.size
                                }
                            }
                        }
                        // Redraws so the merged scores and evaluated flags appear on the page.
                        bgView!!.invalidate()

                    }

                }

            }

            override fun onError(throwable: Throwable) {
            }
        })
    }

    internal var guideFollowComponent: DyGuideFollowComponent? = null
    internal var guideMode = false


    /**
     * Starts a round for evaluationTrackInfo at currentEvaluationContentIndex, which the caller
     * must have set. It clears stale recording flags, closes any open result dialog, and hides the
     * page widgets and the tabs. In guide mode only the audio and the highlight start; the
     * recording view appears when the third guide voice ends.
     */
    private fun evaluation(url: String) {
        isEvaluating = false
        evaluationStopping = false

        stopResultShowing()
        bgView!!.hideEvaluationWidgets()
        setTabShowing(false)
        if (guideMode) {
            mediaPlayer?.play(url)
            trackHighLightAnim()
        } else {
            // A later segment of a split track skips the track audio and goes straight to the
            // countdown. Otherwise the audio plays with the highlight, and onPlayEndOrError starts
            // the countdown when playback ends or fails.
            if (evaluationTrackInfo!!.trackInfoBean.is_split == 1 && currentEvaluationContentIndex != 0) {
                showEvaluationView()
                // Posting defers the countdown until after the show runnable that
                // showEvaluationView has just posted; posts to the same view run in order.
                evaluationView!!.post {
                    startEvaluationCountDown()
                }
            } else {
                mediaPlayer?.play(url)
                trackHighLightAnim()
                showEvaluationView()
            }
        }

    }

    /**
     * Records the open result's track again at the current content index, since nothing here
     * changes the index.
     */
    private fun evaluationAgain() {
        LogUtil.log(TAG, Log.DEBUG, "evaluationAgain : $showingTrackInfo")
        //评测重录
        showingTrackInfo?.let {

            evaluation(it.trackInfoBean.track_url)
        }

    }

    /**
     * Sends one result to the server as a list with a single record, built from the track-level
     * fields that handleEvaluationResult has just filled. index is the 1-based content number and
     * is stored as sort only for split tracks; dataReq later maps it back. The response and any
     * error are ignored.
     */
    private fun evaluationResultReport(evaluationInfo: DyFollowReadTrackInfo, index: Int) {
        val evalInfo = ArrayList<EvaluationInfo.EvalInfo>()
        val info = EvaluationInfo.EvalInfo()
        info.audio_url = evaluationInfo.audioPath
        info.track_text = currentEvaluationContent
        info.track_id = evaluationInfo.trackInfoBean.track_id.toString() + ""
        info.score = evaluationInfo.score
        info.pron = evaluationInfo.accuracy.toInt() //准确度
        info.fluency = evaluationInfo.fluencyOverall.toInt() //流畅度
        info.integrity = evaluationInfo.integrity.toInt() //完整度
        info.is_split = evaluationInfo.trackInfoBean.is_split
        val dyWordBeans = ArrayList<EvaluationInfo.DyWordBean>()
        // Each detail score is parsed as an int, so a non-integer string throws
        // NumberFormatException here. English books report detail.word and all other books report
        // detail.chWord.
        for (detail in evaluationInfo.evalResult.detail) {
            val word = EvaluationInfo.DyWordBean()
            word.score = java.lang.Integer.parseInt(detail.score)
            word.word = if (mController.isEnglishCategory()) detail.word else detail.chWord
            dyWordBeans.add(word)
        }
        info.detail = dyWordBeans
        evalInfo.add(info)
        val eval = EvaluationInfo()
        eval.bookid = mController.bookId
        eval.page_id = mController.currentPage.id
        eval.track_id = evaluationInfo.trackInfoBean.track_id.toString() + ""
        eval.total_score = evaluationInfo.score
        eval.eval_info = evalInfo
        if (evaluationInfo.trackInfoBean.is_split == 1) {
            eval.sort = index
        }
        eval.eval_kind = 1
        // Timestamp in whole seconds since the epoch.
        eval.eval_timestamp = System.currentTimeMillis() / 1000
        val evaluationInfos = ArrayList<EvaluationInfo>()
        evaluationInfos.add(eval)
        val params = mutableMapOf<String, Any?>()
        params["bookid"] = mController.bookId
        params["section_id"] = mController.currentPage.getSectionIdDefault0()
        params["data"] = evaluationInfos
        mController.wisdomComponentVm.followEvalReportVM(params, object : NetJavaListener<JsonObject> {
            override fun onSuccess(jsonObject: JsonObject) {

            }

            override fun onError(throwable: Throwable) {
            }
        })
    }

    /**
     * Only the closing case does anything: closing the result dialog brings the tabs back.
     */
    private fun evaluationResultShowing(showing: Boolean) {
        LogUtil.log(TAG, Log.DEBUG, "evaluationResultShowing showing: $showing")
        if (!showing) {
            setTabShowing(true)
        }
    }

    /**
     * For split tracks, shows the current segment's text in a bubble. Other tracks use INVISIBLE
     * rather than GONE, so the layout keeps the bubble's space.
     */
    internal fun evaluationViewBubble() {
        if (evaluationTrackInfo?.trackInfoBean?.is_split == 1) {
            evaluationView!!.contentGroup!!.visibility = View.VISIBLE
            evaluationView!!.tvContent!!.text = currentEvaluationContent
        } else {
            evaluationView!!.contentGroup!!.visibility = View.INVISIBLE
        }
    }

    private var screenWidth = 0
    private var powerSize = 0f
    private var paintWidth = 0f

    /**
     * Copies the view's bounds within its parent into a new rectangle.
     */
    private fun getChooseViewRect(view: View): RectF {
        return RectF(view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat())
    }

    /**
     * Returns the track only when it already holds a result for currentEvaluationContentIndex. A
     * matching track without one gives null, so onTrackClicked starts a new recording. On a hit
     * the stored segment values are copied into the track's own fields, which the result dialog
     * reads, overwriting those of the segment shown before.
     */
    private fun getEvaluationInfo(trackId: Int): DyFollowReadTrackInfo? {
        LogUtil.log(TAG, Log.DEBUG, "getEvaluationInfo:" + trackId)
        if (followReadTrackInfoList.size > 0) {
            for (followReadTrackInfo in followReadTrackInfoList) {
                if (trackId == followReadTrackInfo.trackInfoBean.track_id) {
                    followReadTrackInfo.evaluationInfoMap?.run {
                        if (get(currentEvaluationContentIndex) != null) {
                            val evaluationInfoItem = get(currentEvaluationContentIndex)!!
                            followReadTrackInfo.evalResult = evaluationInfoItem.evalResult
                            followReadTrackInfo.scoreDetail = ComponentReciteHelper.joinDyWordScores(evaluationInfoItem.words)
                            followReadTrackInfo.wordDetail = ComponentReciteHelper.joinWords(evaluationInfoItem.words)
                            followReadTrackInfo.integrity = evaluationInfoItem.integrity
                            followReadTrackInfo.fluencyOverall = evaluationInfoItem.fluencyOverall
                            followReadTrackInfo.accuracy = evaluationInfoItem.accuracy
                            followReadTrackInfo.localPath = evaluationInfoItem.localPath
                            followReadTrackInfo.audioPath = evaluationInfoItem.audioPath
                            return followReadTrackInfo
                        }

                    }
                    return null
                }
            }
        }

        return null
    }


    /**
     * Handles a finished recording delivered by the mediator callback. A null result, a
     * result_type of exception, or any type other than success goes to showEvaluationError. On
     * success it builds the word list, stores and reports the score outside guide mode, and opens
     * the result dialog. ActionHandlerHelper is informed before the type is checked, so it also
     * sees exception results.
     */
    private fun handleEvaluationResult(result: Any?) {
        LogUtil.log(TAG, Log.DEBUG, "handleEvaluationResult")
        if (result == null) {
            LogUtil.log(TAG, Log.INFO, "onResult result is null")
            showEvaluationError()
            return
        }

        // A non-null result must be an EvalResult; otherwise the cast throws ClassCastException.
        val evalResult = result as EvalResult

        LogUtil.log(TAG, Log.DEBUG, "onResult : $evalResult")

        ActionHandlerHelper.actionCallbackFollow(mController, evalResult, currentEvaluationContent)

        if (TextUtils.equals(evalResult.result_type, "exception")) {
            LogUtil.log(TAG, Log.INFO, "onResult result_type is exception")
            showEvaluationError()
            return
        }

        if ("success" == evalResult.result_type) {
            evaluationView!!.hide()
            val dyWordBeans = ArrayList<EvaluationInfo.DyWordBean>()

            if (evalResult.detail.isNotNullAndNotEmpty()) {
                for (detail in evalResult.detail) {
                    var word: String? = detail.word
                    // Books that are not English take chWord. For English books the word is
                    // replaced by its value in the evaluation util's source map when a key equals
                    // the reported word; otherwise the reported word stays.
                    if (!mController.isEnglishCategory) {
                        word = detail.chWord
                    } else if (evaluationUtil != null) {
                        val map = evaluationUtil!!.sourceMap
                        for (s in map.keys) {
                            if (TextUtils.equals(s, detail.word)) {
                                word = map[s]
                            }
                        }
                    }
                    dyWordBeans.add(EvaluationInfo.DyWordBean(word, java.lang.Integer.parseInt(detail.score)))
                }
            }

            // In guide mode nothing is stored, averaged or reported, so a guide recording leaves
            // no score behind.
            if (!guideMode) {
                if (evaluationTrackInfo != null && evaluationTrackInfo!!.trackInfoBean != null) {
                    val evaluationInfo = DyFollowReadTrackInfo.EvaluationInfo()
                    evaluationInfo.score = evalResult.score.toInt()
                    evaluationInfo.scoreDetail = ComponentReciteHelper.joinDyWordScores(dyWordBeans)
                    evaluationInfo.wordDetail = ComponentReciteHelper.joinWords(dyWordBeans)
                    evaluationInfo.words = dyWordBeans
                    evaluationInfo.integrity = evalResult.integrity
                    evaluationInfo.fluencyOverall = evalResult.fluency
                    evaluationInfo.accuracy = evalResult.pron
                    evaluationInfo.localPath = evalResult.localpath
                    evaluationInfo.evaluationEd = true
                    if (evaluationTrackInfo!!.evaluationInfoMap == null) {
                        evaluationTrackInfo!!.evaluationInfoMap = HashMap()
                    }
                    // Results are keyed by content index, so recording a segment again replaces
                    // its old score. Example: a three-content track with stored scores 60 and 90
                    // and a new 75 at index 2 gets scoreAverage (60 + 90 + 75) / 3 = 75, while
                    // score holds only the latest 75.
                    evaluationTrackInfo!!.evaluationInfoMap[currentEvaluationContentIndex] = evaluationInfo
                    evaluationTrackInfo!!.evalResult = evalResult
                    var totalScore = 0
                    for ((_, value) in evaluationTrackInfo!!.evaluationInfoMap) {
                        totalScore += value.score
                    }
                    evaluationTrackInfo!!.score = evalResult.score.toInt()
                    evaluationTrackInfo!!.scoreAverage = totalScore / evaluationTrackInfo!!.trackInfoBean.track_contents.size
                    evaluationTrackInfo!!.scoreDetail = ComponentReciteHelper.joinDyWordScores(dyWordBeans)
                    evaluationTrackInfo!!.wordDetail = ComponentReciteHelper.joinWords(dyWordBeans)
                    evaluationTrackInfo!!.integrity = evalResult.integrity
                    evaluationTrackInfo!!.fluencyOverall = evalResult.fluency
                    evaluationTrackInfo!!.accuracy = evalResult.pron
                    evaluationTrackInfo!!.localPath = evalResult.localpath
                    // Both path fields take the local recording, and recordPlay prefers localPath,
                    // so replay uses the file just recorded.
                    evaluationTrackInfo!!.audioPath = evalResult.localpath
                    evaluationTrackInfo!!.evaluationEd = true
                }
                showingTrackInfo = evaluationTrackInfo
                // Sent as index + 1 so that sort is 1-based; dataReq subtracts the one again.
                evaluationResultReport(evaluationTrackInfo!!, currentEvaluationContentIndex + 1)
            }
            bgView!!.showEvaluationWidgets(true, false)
            // showEvaluationResult() passes showingTrackInfo to the dialog, so showingTrackInfo
            // must already be set. Outside guide mode that happens just above.
            evaluationResultView!!.inflate(false)
            showEvaluationResult()
            showEvaluationResult(dyWordBeans, evalResult)
            if (!guideMode) {
                // The previous and next buttons and the score tab depend on stored results, so
                // they are updated only outside guide mode.
                preAndNext()
                scoreAndPunchTabEnabled(true)
            }

        } else {
            showEvaluationError()
        }
    }

    /**
     * Disables the previous button on the first content of the first track, and the next button on
     * the last content of the last track. Otherwise each button is enabled, and its text colour
     * and icon drawable are switched to match. It reads the first and last list entries directly,
     * so followReadTrackInfoList must not be empty.
     */
    private fun preAndNext() {
        if ((followReadTrackInfoList[0].trackInfoBean.track_id == evaluationTrackInfo?.trackInfoBean?.track_id) && (currentEvaluationContentIndex == 0)) {
            evaluationResultView!!.preEvaluation.isEnabled = false
            evaluationResultView!!.preEvaluation.setTextColor(Color.parseColor("#D7D7D7"))
            evaluationResultView!!.preEvaluation.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_follow_read_evaluation_pre_grey),null,null,null)
        } else {
            evaluationResultView!!.preEvaluation.isEnabled = true
            evaluationResultView!!.preEvaluation.setTextColor(Color.parseColor("#FCAF49"))
            evaluationResultView!!.preEvaluation.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_follow_read_evaluation_pre),null,null,null)
        }
        // Example: with two tracks where the second has three contents, next is disabled only on
        // the second track at index 2.
        if ((followReadTrackInfoList[followReadTrackInfoList.size - 1].trackInfoBean.track_id == evaluationTrackInfo?.trackInfoBean?.track_id) && (currentEvaluationContentIndex == (followReadTrackInfoList[followReadTrackInfoList.size - 1].trackInfoBean.track_contents.size - 1))) {
            evaluationResultView!!.nextEvaluation.isEnabled = false
            evaluationResultView!!.nextEvaluation.setTextColor(Color.parseColor("#D7D7D7"))
            evaluationResultView!!.nextEvaluation.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.drawable.icon_follow_read_evaluation_next_grey),null)
        } else {
            evaluationResultView!!.nextEvaluation.isEnabled = true
            evaluationResultView!!.nextEvaluation.setTextColor(Color.parseColor("#FCAF49"))
            evaluationResultView!!.nextEvaluation.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.drawable.icon_follow_read_evaluation_next),null)
        }
    }


    private var exoAudioPlayer: com.example.exoaudioplayer.aduio.base.AudioPlayer? = null

    /**
     * This player replays the user's own recordings. It is separate from the controller's
     * mediaPlayer, which plays track and guide audio.
     */
    private fun initAudioPlayer() {
        exoAudioPlayer = AudioPlayerFactory.getInstance(mContext)
        exoAudioPlayer?.setPlayerCallBack(object : PlayerCallback() {
            override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
                super.playStateChange(playWhenReady, playbackState)
                // 4: ended state
                if (playbackState == 4) {
                    //播放结束
                    isPause = false
                    // With isPause cleared, the next recordPlay starts the file from the beginning
                    // instead of resuming. Both result views are told that playback stopped.
                    evaluationResultView?.updatePlayStatus(false)
                    evaluationResultListView?.notifyPlayerStatus()
                }
            }
        })

    }

    /**
     * Runs only while the snapshot list is empty, so the rects recorded are those from the first
     * event, before any scaling. The new RectF copies keep later in-place edits of the track rects
     * out of the snapshot.
     */
    private fun initOriginalRectF() {
        if (followReadOriginalRectMap.size == 0) {
            for (followReadTrackInfo in followReadTrackInfoList) {
                val trackRect = RectF()
                trackRect.set(followReadTrackInfo.trackRect)
                val bmpDstRect = RectF()
                bmpDstRect.set(followReadTrackInfo.bmpDstRect)
                val followReadOriginalTrackInfo = DyFollowReadTrackInfo()
                followReadOriginalTrackInfo.trackRect = trackRect
                followReadOriginalTrackInfo.bmpDstRect = bmpDstRect
                val trackInfoBean = PagesDTO.TrackInfoBean()
                trackInfoBean.track_id = followReadTrackInfo.trackInfoBean.track_id
                followReadOriginalTrackInfo.trackInfoBean = trackInfoBean
                followReadOriginalRectMap.add(followReadOriginalTrackInfo)
            }
        }
    }

    /**
     * Set by quitEvaluation and cleared by startEvaluation. While it is set, mediator results are
     * dropped, so a round that was quit shows no result.
     */
    private var quitFlag = false
    /**
     * True from startEvaluation until the next evaluation call or a quit. While true, a tap on the
     * record icon stops the recording instead of starting one.
     */
    internal var isEvaluating = false
    /**
     * Marks that a stop was already requested, so a second tap on the record icon does nothing
     * while the result is pending.
     */
    internal var evaluationStopping = false

    /**
     * Set by recordPause and cleared when the recording player reaches its end state. Tells
     * recordPlay whether to resume or to start again.
     */
    private var isPause = false

    /**
     * Called when track or guide audio ends or fails. In guide mode the bundled voice that is
     * playing decides the step. The second voice does nothing. The third hides the guide, shows
     * the recording view and falls through to the countdown like a normal round. Other bundled
     * voices do nothing. Track audio shows the second guide step without a countdown.
     */
    private fun onPlayEndOrError() {
        if (guideMode) {
            if (mController.mediaPlayer.playingUrl == "file:///android_asset/guid_follow_read_voice/guid_follow_read_voice2.mp3") return
            if (mController.mediaPlayer.playingUrl == "file:///android_asset/guid_follow_read_voice/guid_follow_read_voice3.mp3") {

                guideFollowComponent!!.hideGuide()
                showEvaluationView()
            } else {
                if (mController.mediaPlayer.playingUrl.startsWith("file:///android_asset")) {

                    return
                }
            }
            // Only the third voice or track audio reaches this check. For track audio the guide
            // waits at its second step instead of starting a recording.
            if (!mController.mediaPlayer.playingUrl.startsWith("file:///android_asset")) {
                guideFollowComponent!!.showGuide2()
                trackHighLightAnimCancel()
                return
            }
        }
        val isSplit = evaluationTrackInfo?.trackInfoBean?.is_split == 1//判断停顿
        // Split tracks use the variant that also removes the single-clicking track from the
        // background view; other tracks stay drawn at their current scale.
        if (isSplit) {
            trackHighLightAnimCancel2()
        } else {
            trackHighLightAnimCancel()
        }
        evaluationViewBubble()
        // Posted so the countdown starts after the show runnable that showEvaluationView posted.
        evaluationView!!.post {
            startEvaluationCountDown()
        }
    }

    /**
     * Leaves the recording view and returns the page to its idle state. evaluationTrackInfo must
     * be set, because that track's scale is reset to 1. Clearing the handler also drops any
     * pending countdown tick and delayed start.
     */
    internal fun quitEvaluation() {
        quitFlag = true
        if (isEvaluating) {
            evaluationMediator?.stopEvaluation()
            evaluationMediator?.cancelEvaluationTimeOut()
        }
        isEvaluating = false
        evaluationStopping = false
        evaluationView!!.hide()
        bgView!!.showEvaluationWidgets(true, false)
        trackHighLightAnimCancel()
        setRectScale(evaluationTrackInfo!!, 1f)
        bgView!!.setSingleClicking(null)
        shadowAnimator?.cancel()
        bgView!!.setShadowRectF(null, 0)
        setTabShowing(true)
        mediaPlayer?.stop()
        ClickSoundPlayer.getInstance().stopAll()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pauses replay of the user's recording and remembers the pause, so the next play resumes.
     */
    private fun recordPause() {
        LogUtil.log(TAG, Log.DEBUG, "recordPause")
        isPause = true
        exoAudioPlayer?.playPause()
    }

    /**
     * Replays the open result's recording, preferring localPath and falling back to audioPath,
     * such as a server audio_url loaded by dataReq. After a pause it resumes through playPause
     * instead of restarting.
     */
    private fun recordPlay(trackInfo: DyFollowReadTrackInfo) {
        LogUtil.log(TAG, Log.DEBUG, "recordPlay: ${trackInfo}")
        val audioPath = if(trackInfo.localPath.isNullOrEmpty()) trackInfo.audioPath else trackInfo.localPath
        if (isPause) {
            exoAudioPlayer?.playPause()
        } else {
            exoAudioPlayer?.play(Uri.parse(audioPath))
        }
    }

    /**
     * Used by the result list. It first toggles the player, then starts the item's audio when the
     * item is flagged as playing, or toggles once more when it is not.
     */
    private fun recordPlay(evaluationInfo: DyFollowReadTrackInfo.EvaluationInfo) {
        LogUtil.log(TAG, Log.DEBUG, "recordPlay: ${evaluationInfo}")
        exoAudioPlayer?.playPause()
        val audioPath = if(evaluationInfo.localPath.isNullOrEmpty()) evaluationInfo.audioPath else evaluationInfo.localPath
        if (evaluationInfo.isPlaying) {
            exoAudioPlayer?.play(Uri.parse(audioPath))
        } else {
            exoAudioPlayer?.playPause()
        }
    }

    /**
     * Restores each track's trackRect and bmpDstRect in place from the snapshot with the same
     * track_id. Tracks without a snapshot keep their current rects.
     */
    private fun resetOriginalRectF() {
        for (followReadTrackInfo in followReadTrackInfoList) {
            val trackRect = followReadTrackInfo.trackRect
            val bmpDstRect = followReadTrackInfo.bmpDstRect
            val track_id = followReadTrackInfo.trackInfoBean.track_id
            if (followReadOriginalRectMap.size > 0) {
                for (i in followReadOriginalRectMap.indices) {
                    if ((followReadOriginalRectMap[i].trackInfoBean.track_id == track_id)) {
                        trackRect.set(followReadOriginalRectMap[i].trackRect)
                        bmpDstRect.set(followReadOriginalRectMap[i].bmpDstRect)
                        break
                    }
                }
            }

        }
    }

    /**
     * The score tab opens the result list only while enabled. start disables it, and it is enabled
     * once a result exists, either from dataReq or from a new recording.
     */
    private fun scoreAndPunchTabEnabled(enabled: Boolean) {
        tabScore!!.enabled(enabled)
        tabPunch!!.enabled(enabled)
    }


    /**
     * Scales a track's drawn rect around its centre and keeps it on screen. bmpDstRect is first
     * reset from the bean's trackRect, so scale is absolute rather than cumulative. Example: a 100
     * by 40 rect at scale 1.2 grows by 10 on each side and by 4 at top and bottom, giving 120 by
     * 48. Nothing happens when the bean has no originalRect.
     */
    private fun setRectScale(clickTrackInfo: DyFollowReadTrackInfo, scale: Float) {
        LogUtil.log(TAG, Log.DEBUG, "setRectScale")
        val trackInfo = clickTrackInfo.trackInfoBean
        if (trackInfo?.originalRect == null) {
            return
        }
        val dstRect = clickTrackInfo.bmpDstRect
        dstRect.set(trackInfo.trackRect)
        val rectW = dstRect.width()
        val rectH = dstRect.height()

        val addW = rectW * (scale - 1f) / 2f
        val addH = rectH * (scale - 1f) / 2f
        dstRect.left = dstRect.left - addW
        dstRect.top = dstRect.top - addH
        dstRect.right = dstRect.right + addW
        dstRect.bottom = dstRect.bottom + addH
        val width = dstRect.width()
        val height = dstRect.height()
        // An edge past the left, top or right limit moves the rect back with its size kept; the
        // rect is shifted, not shrunk. The top and right limits leave room for half the power
        // icon. The bottom edge is not clamped.
        if (dstRect.left < 0) {
            dstRect.left = paintWidth
            dstRect.right = dstRect.left + width
        }
        if (dstRect.top < powerSize / 2f) {
            dstRect.top = paintWidth + powerSize / 2f
            dstRect.bottom = dstRect.top + height
        }
        if (dstRect.right > screenWidth - paintWidth - powerSize / 2f) {
            dstRect.right = screenWidth - paintWidth - powerSize / 2f
            dstRect.left = dstRect.right - width
        }
        // The power icon is a square of side powerSize, centred on the rect's top-right corner.
        val powerRect = clickTrackInfo.powerRect
        powerRect.left = dstRect.right - powerSize / 2f
        powerRect.top = dstRect.top - powerSize / 2f
        powerRect.right = dstRect.right + powerSize / 2f
        powerRect.bottom = dstRect.top + powerSize / 2f
        clickTrackInfo.powerRect = powerRect
        bgView!!.setSingleClicking(clickTrackInfo)
    }

    /**
     * Shared by exception results, cancels, engine errors and timeouts. It does nothing unless the
     * recording view is visible. Otherwise it opens the result dialog in its error form and stops
     * the highlight, the scaling and the shadow.
     */
    private fun showEvaluationError() {
        LogUtil.log(TAG, Log.DEBUG, "showEvaluationError")
        if (evaluationView!!.visibility == View.VISIBLE) {
            evaluationView!!.hide()
            bgView!!.showEvaluationWidgets(true, false)
            evaluationResultView!!.inflate(true)
            showEvaluationResult()
            trackHighLightAnimCancel()
            setRectScale(evaluationTrackInfo!!, 1f)
            bgView!!.setSingleClicking(null)
            shadowAnimator?.cancel()
            bgView!!.setShadowRectF(null, 0)
        }
    }

    /**
     * Fills the result dialog from showingTrackInfo and shows it. Guide mode hides the navigation,
     * recording, score detail and retry parts, and normal mode shows them again, since the same
     * dialog serves both modes.
     */
    private fun showEvaluationResult() {
    LogUtil.log(TAG, Log.DEBUG, "showEvaluationResult")
    evaluationResultView!!.setTrackInfo(showingTrackInfo)
    evaluationResultView!!.show(true)
    if (guideMode) {
        evaluationResultView!!.preEvaluation?.letGone()
        evaluationResultView!!.nextEvaluation?.letGone()
        evaluationResultView!!.evaluationRecordLayout?.letGone()
        evaluationResultView!!.evaluationScoreAllLayout?.letGone() // 得分、整体。。。
        evaluationResultView!!.evaluationAgainLayout?.letGone()
    } else {
        evaluationResultView!!.preEvaluation?.letVisible()
        evaluationResultView!!.nextEvaluation?.letVisible()
        evaluationResultView!!.evaluationRecordLayout?.letVisible()
        evaluationResultView!!.evaluationScoreAllLayout?.letVisible()
        evaluationResultView!!.evaluationAgainLayout?.letVisible()
    }
}

    /**
     * Hands the words and result to the dialog. In guide mode the third argument is false. Outside
     * guide mode it is true only when isshowAllAnimation returns false for the follow type. That
     * branch also plays a click sound, updates energy, and stops the highlight and shadow.
     */
    private fun showEvaluationResult(words: List<EvaluationInfo.DyWordBean>, evalResult: EvalResult) {
        LogUtil.log(TAG, Log.DEBUG, "showEvaluationResult")

        if (guideMode) {
            evaluationResultView!!.setData(words, evalResult, false, mController.isEnglishCategory)
        } else {
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
            evaluationResultView!!.setData(words, evalResult, !mController.energyHelper.isshowAllAnimation(DyWisdomBookServiceImp.dyWisdomBookServiceImp.STUDY_FOLLOW_TYPE()), mController.isEnglishCategory)
            tryPostEnergy(evalResult)
            trackHighLightAnimCancel()
            bgView!!.setSingleClicking(null)
            shadowAnimator?.cancel()
            bgView!!.setShadowRectF(null, 0)
            showingTrackInfo = this.evaluationTrackInfo
        }


    }

    /**
     * Reopens a stored result without recording. The score comes from the map entry at
     * currentEvaluationContentIndex, or 0 if there is none, and an EvalResult is rebuilt from the
     * stored sub-scores. For books that are not English, isRaw is derived from track_evaluation.
     */
    private fun showEvaluationResult(evaluationInfo: DyFollowReadTrackInfo) {
        LogUtil.log(TAG, Log.DEBUG, "showEvaluationResult")
        showingTrackInfo = evaluationInfo
        evaluationInfo.score = evaluationInfo.evaluationInfoMap[currentEvaluationContentIndex]?.score ?: 0
        evaluationResultView!!.inflate(false)
        showEvaluationResult()
        evaluationView!!.hide()
        val evalResult = EvalResult()
        evalResult.score = evaluationInfo.score.toFloat()
        evalResult.integrity = evaluationInfo.integrity
        evalResult.fluency = evaluationInfo.fluencyOverall
        evalResult.pron = evaluationInfo.accuracy
        if(!mController.isEnglishCategory){
            evalResult.isRaw = EvaluationUtil.isRaw(evaluationInfo.trackInfoBean.track_evaluation)
        }
        val dyWordBeans = ArrayList<EvaluationInfo.DyWordBean>()
        // scoreDetail and wordDetail are split on underscores and paired by position, so they must
        // have the same number of parts and each score must parse as an int. Example: "80_65" with
        // "good_day" gives good with 80 and day with 65. dropLastWhile removes the empty parts a
        // trailing underscore leaves.
        val scores = evaluationInfo.scoreDetail.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val words = evaluationInfo.wordDetail.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in scores.indices) {
            dyWordBeans.add(i, EvaluationInfo.DyWordBean(words[i], Integer.parseInt(scores[i])))
        }
        evaluationResultView!!.setData(dyWordBeans, evalResult, false, mController.isEnglishCategory)
        preAndNext()
    }

    /**
     * Clears the loading state, then shows the recording view through a post, so the setup
     * runnable runs after the current work.
     */
    private fun showEvaluationView() {
        evaluationView!!.setEvaluationLoadingShowing(false)
        evaluationView!!.post(evaluationViewShowRunnable)
    }

    /**
     * Opens the result list for all tracks. A tap on an item's play control goes to
     * recordPlay(EvaluationInfo).
     */
    private fun showResultListView(resultList: CopyOnWriteArrayList<DyFollowReadTrackInfo>) {
        LogUtil.log(TAG, Log.DEBUG, "showResultListView")
        evaluationResultListView!!.inflate(object : DyFollowResultAdapter.OnItemClickListener {
            override fun onItemPlay(evaluationInfo: DyFollowReadTrackInfo.EvaluationInfo) {
                recordPlay(evaluationInfo)
            }

        })

        evaluationResultListView!!.show()

        evaluationResultListView!!.setData(resultList, true)

    }

    /**
     * 0-based segment of evaluationTrackInfo being recorded or shown. onTrackClicked resets it to
     * 0 unless the previous or next button set it.
     */
    private var currentEvaluationContentIndex = 0
    /**
     * Text of that segment. It is sent to the mediator, shown in the bubble and included in the
     * report.
     */
    private var currentEvaluationContent: String = ""
    /**
     * Track whose result dialog is open. It is the target of replay and of recording again.
     */
    private var showingTrackInfo: DyFollowReadTrackInfo? = null
    /**
     * Track being recorded or highlighted. It is set by onTrackClicked and read by nearly every
     * step of a round.
     */
    private var evaluationTrackInfo: DyFollowReadTrackInfo? = null

    /**
     * Shows the tab bar with score and punch disabled until a result exists. The guide is bound
     * after half a second only when the preference check fails.
     */
    private fun start() {
        LogUtil.log(TAG, Log.DEBUG, "start")

        tabBg!!.visibility = View.VISIBLE

        if (!PreferenceUtil.isDyGuidFollowRead(mContext)) {
            // The guide is bound after a 500 ms delay only when PreferenceUtil.isDyGuidFollowRead
            // returns false.
            getView().postDelayed({ mController.bindComponent(this@DyFollowReadComponent) }, 500)
        }
        scoreAndPunchTabEnabled(false)
        setTabShowing(true)
    }

    /**
     * Records currentEvaluationContent. quitFlag is cleared first so results are accepted again.
     * The view's countdown runs for the mediator's maximum evaluation duration.
     */
    internal fun startEvaluation() {
        quitFlag = false
        isEvaluating = true
        evaluationStopping = false
        val isSplit = evaluationTrackInfo?.trackInfoBean?.is_split == 1//判断停顿
        if (isSplit) {
            trackHighLightAnimCancel2()
        } else {
            trackHighLightAnimCancel()
        }
        evaluationView!!.recordingView!!.bgCircleHighLight(true)
        evaluationView!!.showCountDownView()
        evaluationView!!.tvTitle!!.text = "点击结束录音"
        evaluationMediator!!.startEvaluation(currentEvaluationContent, 0, false, false, "", -1)
        evaluationView!!.startCountDown(evaluationMediator!!.maxEvaluationDuration)
    }

    /**
     * Shows 3, then 2 and 1 a second apart through countdownRunnable, clears the number at three
     * seconds, and starts recording at 4.2 seconds. Clearing the handler first cancels any
     * countdown or start still pending from an earlier round.
     */
    private fun startEvaluationCountDown() {
        countdown = 3
        evaluationView!!.countdownText!!.text = countdown.toString()
        ClickSoundPlayer.getInstance().playClickIfEnabled("start_evalution.mp3")
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(countdownRunnable, 1000)
        handler.postDelayed({ startEvaluation() }, 4200)
    }

    /**
     * Requests the end of recording. The result arrives later through onResult.
     */
    internal fun stopEvaluation() {
        LogUtil.log(TAG, Log.DEBUG, "stopEvaluation")
        evaluationStopping = true
        if (evaluationMediator != null) {
            evaluationMediator!!.stopEvaluation()
            evaluationMediator!!.cancelEvaluationTimeOut()
        }
    }

    private fun stopResultShowing() {
        LogUtil.log(TAG, Log.DEBUG, "stopResultShowing")
        evaluationResultView!!.cancel()
    }

    private var countdown = 3
    /**
     * Each run lowers the count by one and posts itself again while the count is above zero.
     * Starting at 3 it shows 2 and then 1, and clears the text when the count reaches 0.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            LogUtil.log(TAG, Log.DEBUG, "countdownRunnable")
            countdown--
            if (countdown > 0) {
                evaluationView!!.countdownText!!.text = countdown.toString()
                handler.postDelayed(this, 1000)
            } else {
                evaluationView!!.countdownText!!.text = ""
            }
        }
    }

    /**
     * Highlights the evaluated track. The rect springs from scale 1 to the track's maxScale in 500
     * ms while the power icon cycles. Once the scaling ends, a shadow over the rect pulses without
     * end until another method cancels shadowAnimator.
     */
    private fun trackHighLightAnim() {
        LogUtil.log(TAG, Log.DEBUG, "trackHighLightAnim")
        val scaleAnim = ValueAnimator.ofFloat(1f, evaluationTrackInfo!!.trackInfoBean.maxScale)
        scaleAnim.interpolator = SpringScaleInterpolator(0.6f)
        scaleAnim.duration = 500
        scaleAnim.addUpdateListener { animation -> setRectScale(evaluationTrackInfo!!, animation.animatedValue as Float) }
        scaleAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                shadowAnimator?.cancel()
                val shadowAnim = ValueAnimator.ofFloat(1f, 0f)
                shadowAnimator = shadowAnim
                shadowAnim.repeatMode = ValueAnimator.REVERSE
                shadowAnim.repeatCount = ValueAnimator.INFINITE
                shadowAnim.duration = 1200
                // Shadow alpha is 255 times the fraction, going back and forth every 1200 ms; at a
                // fraction of 0.5 it is 127.
                shadowAnim.addUpdateListener { valueAnimator -> bgView!!.setShadowRectF(evaluationTrackInfo!!.bmpDstRect, (255 * valueAnimator.animatedFraction).toInt()) }
                shadowAnim.start()
            }
        })
        // The five values are evenly spaced over 1000 ms, and integers are truncated. That gives
        // frame 0 for the first 250 ms, frame 1 for the next 250 ms and frame 2 for the last 500
        // ms, then the cycle restarts.
        val powerAnim = ValueAnimator.ofInt(0, 1, 2, 2, 2)
        powerAnim.duration = 1000
        powerAnim.interpolator = LinearInterpolator()
        powerAnim.repeatMode = ValueAnimator.RESTART
        powerAnim.repeatCount = ValueAnimator.INFINITE
        powerAnim.addUpdateListener { animation ->
            evaluationTrackInfo!!.powerBitmap = powerBitmaps[animation.animatedValue as Int]
            bgView!!.setSingleClicking(evaluationTrackInfo)
        }
        clickAnimSet = AnimatorSet()
        clickAnimSet!!.playTogether(scaleAnim, powerAnim)
        clickAnimSet!!.start()
    }

    /**
     * Stops the scale and power animations and removes the icon, but keeps the track drawn as
     * single-clicking at its current scale. The shadow animation is left running; callers cancel
     * it separately.
     */
    private fun trackHighLightAnimCancel() {
        if (clickAnimSet != null && clickAnimSet!!.isRunning) {
            clickAnimSet!!.cancel()
            clickAnimSet = null
        }
        if (evaluationTrackInfo != null) {
            evaluationTrackInfo!!.powerBitmap = null
        }
        if(bgView !=null){
            bgView!!.setSingleClicking(evaluationTrackInfo)
        }

    }

    /**
     * Same as trackHighLightAnimCancel, except that it also removes the single-clicking track from
     * the background view.
     */
    private fun trackHighLightAnimCancel2() {
        if (clickAnimSet != null && clickAnimSet!!.isRunning) {
            clickAnimSet!!.cancel()
            clickAnimSet = null
        }
        if (evaluationTrackInfo != null) {
            evaluationTrackInfo!!.powerBitmap = null
        }
        bgView?.setSingleClicking(null)
    }

    /**
     * Refreshes energy, then adds one follow point for a score of 60 or more; a score of 59.9 adds
     * nothing.
     */
    private fun tryPostEnergy(evalResult: EvalResult) {
        LogUtil.log(TAG, Log.DEBUG, "tryPostEnergy")
        val score = evalResult.score
        mController.energyHelper.updateEnergy(0)
        if (score >= 60) {
            mController.energyHelper.addEnergy("follow", 1)
        }
    }

    /**
     * Gives the background the event's width and full height, offset to the pager's left and top.
     * Without a pager rect the layout is left unchanged.
     */
    private fun updateBgLayout() {
        LogUtil.log(TAG, Log.DEBUG, "updateBgLayout")
        val pagerRectF = mController.getPagerRectF()
        val bgViewLayoutParams = bgView!!.layoutParams as ConstraintLayout.LayoutParams
        if (pagerRectF != null) {
            bgViewLayoutParams.width = bgWidth
            bgViewLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            bgViewLayoutParams.leftMargin = pagerRectF.left.toInt()
            bgViewLayoutParams.topMargin = pagerRectF.top.toInt()
            bgView!!.layoutParams = bgViewLayoutParams
        } else {
            LogUtil.log(TAG, Log.INFO, "获取viewPager2布局参数失败")
        }
    }
    /**
     * The controller's shared player for track and guide audio. Its end and error events reach
     * onPlayEndOrError.
     */
    internal var mediaPlayer: AudioPlayer? = null
    /**
     * The controller must be a DyMagicClickReadController, or the cast at the end throws. The
     * EventBus registration here is undone in release.
     */
    override fun attach(controller: DyBaseClickReadController) {
        super.attach(controller)
        EventBus.getDefault().register(this)
        screenWidth = Utils.getScreenSize(mContext)[0]
        powerBitmaps[0] = BitmapFactory.decodeResource(mContext.resources, R.drawable.click_new_power1)
        powerBitmaps[1] = BitmapFactory.decodeResource(mContext.resources, R.drawable.click_new_power2)
        powerBitmaps[2] = BitmapFactory.decodeResource(mContext.resources, R.drawable.click_new_power3)
        initAudioPlayer()
        mediaPlayer = mController.mediaPlayer
        mediaPlayer?.addListener(mediaPlayUpdateMonitorCallback)
        evaluationMediator = InitEvaluationHelper(mController.isEnglishCategory).lazyEvaluationMediator(evaluationUpdateMonitorCallback)
        evaluationUtil = (mController as DyMagicClickReadController).evaluationUtil
    }

    /**
     * Linear search by track id that returns the first match, or null.
     */
    fun findEvaluationTrackInfo(trackId: Int): DyFollowReadTrackInfo? {
        LogUtil.log(TAG, Log.DEBUG, "findEvaluationTrackInfo:$trackId")
        for (followReadTrackInfo in followReadTrackInfoList) {
            if (followReadTrackInfo.trackInfoBean.track_id == trackId) {
                return followReadTrackInfo
            }
        }
        return null
    }

    private var bgWidth = 0

    /**
     * Receives the page's tracks and drawing sizes on the main thread. Each event first restores
     * the snapshot rects. Then it either gives the list to the background with the icon size and
     * stroke width, or hides the widgets. Finally it resizes the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFollowReadEvent(event: DyFollowReadEvent) {
        LogUtil.log(TAG, Log.DEBUG, "handleFollowReadEvent")
        // Only the first event with a list fills the tracks. Later lists are ignored, so the
        // snapshot and the stored results keep referring to the same objects.
        if (event.followReadTrackInfoList != null && followReadTrackInfoList.size == 0) {
            followReadTrackInfoList.addAll(event.followReadTrackInfoList)
            initOriginalRectF()
        }
        resetOriginalRectF()
        if (event.showEvaluationWidgets && (followReadTrackInfoList.size > 0)) {
            // The stored icon size is half of the event's powerSize.
            powerSize = (event.powerSize / 2f)
            paintWidth = event.paintWidth
            bgView!!.setTrackInfoList(followReadTrackInfoList)
        } else {
            bgView!!.hideEvaluationWidgets()
        }
        bgWidth = event.width
        updateBgLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.dy_click_component_follow
    }
    /**
     * Sends both the end and the error of controller playback to onPlayEndOrError, so failing
     * track audio still leads to the countdown.
     */
    private val mediaPlayUpdateMonitorCallback: AudioPlayer.PlayListener = object : AudioPlayer.PlayListener() {
        override fun onPlayError() {
            LogUtil.log(TAG, Log.DEBUG, "mediaPlayUpdateMonitorCallback onPlayError")
            onPlayEndOrError()
        }

        override fun onPlayEnd() {
            LogUtil.log(TAG, Log.DEBUG, "mediaPlayUpdateMonitorCallback onPlayEnd")
            onPlayEndOrError()
        }
    }

    /**
     * Binds the tabs and views, adjusts their layout for tablets and the energy bar, wires the
     * result dialog callbacks, and then announces that follow mode is shown.
     */
    override fun initView(view: View) {

        tabBg = view.findViewById(R.id.tab_bg)
        bgView = view.findViewById(R.id.follow_read_evaluation_bg)
        tabGuide = view.findViewById(R.id.tab_guide)
        tabScore = view.findViewById(R.id.tab_score)
        tabPunch = view.findViewById(R.id.tab_punch)
        tabQuit = view.findViewById(R.id.tab_quit)
        tabGuide!!.setOnTouchListener(touchListener)
        tabScore!!.setOnTouchListener(touchListener)
        tabPunch!!.setOnTouchListener(touchListener)
        tabQuit!!.setOnTouchListener(touchListener)
        evaluationView = view.findViewById(R.id.follow_read_evaluation)
        //判断全面屏底部多出的黑色范围
        val isPad = TabletUtil.isTablet(mContext)
        val isNightMode: Boolean = Utils.isDarkMode()
        val isPadWidth = Utils.isPad(mContext)
        val tabBgR = tabBg!!.layoutParams
        // Two checks are combined here: the 59 dp bar height applies only to devices that
        // TabletUtil counts as tablets but Utils does not count as pad width.
        if (!isPadWidth && isPad) {
            tabBgR.height = DensityUtils.dp2px(mContext, 59f).toInt()
            tabBg!!.layoutParams = tabBgR
        }
        if (isPadWidth) {
            tabBg!!.background = ContextCompat.getDrawable(mContext, if (isNightMode) R.drawable.click_new_tab_bg_night_v2_pad else R.drawable.click_new_tab_bg_v2_pad)
        } else {
            if (isPad) {
                tabBg!!.background = ContextCompat.getDrawable(mContext, if (isNightMode) R.drawable.click_new_tab_bg_night_v2_full else R.drawable.click_new_tab_bg_v2_full)
            }
        }

        val topSpace = view.findViewById<Space>(R.id.top_space)
        val topSpaceLayout: ConstraintLayout.LayoutParams = topSpace.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = mController.energyViewHeight
        // When the energy view height is known, the top space sits at that height minus 18 dp. A
        // height of 0 keeps the layout's default.
        if (topMargin != 0) {
            topSpaceLayout.topMargin = topMargin - DensityUtils.dp2px(mContext, 18f).toInt()
            topSpace.layoutParams = topSpaceLayout
        }
        val bottomFullHeight = mContext.resources.getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom)
        val bottomHeight = mContext.resources.getDimensionPixelSize(R.dimen.book_menu_margin_bottom)
        var bottomLayoutParams = tabGuide!!.layoutParams as ViewGroup.MarginLayoutParams
        bottomLayoutParams.bottomMargin = if (!isPad) bottomHeight else bottomFullHeight
        tabGuide!!.layoutParams = bottomLayoutParams
        bgView!!.setCallback(this)
        bgView!!.init(object : DyFollowReadViewBg.AppearAnimationCallback {
            override fun allAppear() {
            }

            override fun onTrackEnter() {
            }
        })
        scoreGroup = view.findViewById(R.id.result_score_group)
        evaluationResultView = view.findViewById(R.id.follow_read_evaluation_result)
        evaluationResultListView = view.findViewById(R.id.follow_read_evaluation_result_list)
        evaluationResultListView!!.isEnglishLesson = mController.isEnglishCategory
        val energy = mController.energyRectF
        // Both dialogs are configured only when the controller gives an energy rect. The centre of
        // that rect is passed as their target point. Without it their callbacks stay unset.
        if (energy != null) {
            evaluationResultView!!.initConfigs(object : DyFollowReadNewEvaluationResultView.ResultCallback {
                override fun close(bool: Boolean) {
                    evaluationResultShowing(false)
                    if(guideMode){
                        guideFollowComponent!!.showGuide4()
                    }

                }

                override fun score() {
                    showResultListView(followReadTrackInfoList)
                }

                override fun preEvaluation() {
                    // Setting the flag keeps onTrackClicked from resetting the index. At index 0
                    // it moves to the previous track's last content; otherwise it moves to the
                    // previous content of the same track. preAndNext disables the button on the
                    // first content of the first track, where no previous entry exists.
                    preAndNextClicked = true
                    if (currentEvaluationContentIndex == 0) {
                        val index = followReadTrackInfoList.indexOf(evaluationTrackInfo) - 1
                        val trackInfo = followReadTrackInfoList[index]
                        val trackInfoBean = trackInfo.trackInfoBean
                        currentEvaluationContentIndex = trackInfoBean.track_contents.size - 1
                        onTrackClicked(trackInfoBean)
                    } else {
                        currentEvaluationContentIndex--
                        onTrackClicked(evaluationTrackInfo!!.trackInfoBean)
                    }
                }

                override fun nextEvaluation() {
                    // Mirror of preEvaluation. On the last content it moves to index 0 of the next
                    // track; otherwise it moves one content forward. preAndNext disables the
                    // button where no next entry exists.
                    preAndNextClicked = true
                    if (currentEvaluationContentIndex == evaluationTrackInfo!!.trackInfoBean.track_contents.size - 1) {
                        currentEvaluationContentIndex = 0
                        val index = followReadTrackInfoList.indexOf(evaluationTrackInfo) + 1
                        val trackInfo = followReadTrackInfoList[index]
                        onTrackClicked(trackInfo.trackInfoBean)
                    } else {
                        currentEvaluationContentIndex++
                        onTrackClicked(evaluationTrackInfo!!.trackInfoBean)
                    }
                }

                override fun evaluationAgain() {
                    this@DyFollowReadComponent.evaluationAgain()
                    if(showingTrackInfo != null){
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.bookId, "跟读再次评测", showingTrackInfo!!.trackInfoBean.track_id.toString())
                    }
                }

                override fun starAnimation() {

                }

                override fun evaluationScoreAnimatorShowing(showing: Boolean) {
                    if (showing) {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3")
                    }
                }

                override fun playRecord() {
                    recordPlay(showingTrackInfo!!)
                }

                override fun pauseRecord() {
                    recordPause()
                }

            }, energy.left + energy.width() / 2f, energy.top + energy.height() / 2f, scoreGroup, 0)

            evaluationResultListView!!.initConfigs(object : DyFollowResultListView.ResultCallback {
                override fun close() {
                    evaluationResultListView!!.cancel()
                    exoAudioPlayer?.stop()
                }

                override fun evaluationScoreAnimatorShowing(showing: Boolean) {
                    if (showing) {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3")
                    }
                }

            }, energy.left + energy.width() / 2f, energy.top + energy.height() / 2f, scoreGroup, 0)
        }

        // Tells listeners that follow mode is shown at the current position. release posts the
        // matching hidden status.
        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, "show_follow", DyFollowReadEvent.FollowEventStatus(true, true, true)))
        // start runs after layout, so the view posts and delays in it act on a measured view. The
        // earlier scores are asked for after it: start disables the score tab that they enable.
        view.post {
            this.start()
            dataReq()
        }
    }

    /**
     * Only onResult and the three failure callbacks do anything. Cancel, engine error and timeout
     * all end in showEvaluationError.
     */
    private val evaluationUpdateMonitorCallback: EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback = object : EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {
        override fun onInitResult(init: Boolean, errCode: Int, errMsg: String?) {

        }

        override fun onResult(res: Any?) {
            // A result that arrives after quitEvaluation is dropped.
            if (quitFlag) return
            handleEvaluationResult(res)

        }

        override fun onResultEngine(res: Any?) {

        }

        override fun onCanceled() {
            showEvaluationError()
        }

        override fun onEvalErr(errCode: Int, errMsg: String?) {
            showEvaluationError()
        }

        override fun onRecordStop() {

        }

        override fun onEvalTimeout() {
            showEvaluationError()
        }
    }
    private var evaluationMediator: NewEvaluationMediator? = null
    private var evaluationUtil: EvaluationUtil? = null

    private var tabBg: View? = null
    private var tabGuide: ClickReadTabView? = null
    private var tabScore: ClickReadTabView? = null
    private var tabPunch: ClickReadTabView? = null
    private var tabQuit: ClickReadTabView? = null

    /**
     * Handles taps on the four tabs, each with a click sound. Guide rebinds this component, score
     * opens the result list when enabled, and quit finishes the controller and logs a tracking
     * event.
     */
    private val touchListener: ClickReadTabView.OnTouchListener = object : ClickReadTabView.OnTouchSimpleListener() {
        override fun onClick(id: Int, clicking: Boolean) {
            super.onClick(id, clicking)
            LogUtil.log(TAG, Log.DEBUG, "touchListener,id:$id")
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
            val controller = mController
            if (controller == null) {
                LogUtil.error(TAG, null, "跟读点击时mController为空")
                return
            }
            when (id) {
                R.id.tab_guide -> controller.bindComponent(this@DyFollowReadComponent)
                R.id.tab_score -> {
                    if (tabScore!!.canEnabled()) {
                        showResultListView(followReadTrackInfoList)
                    }
                }
                // Punch has no action here.
                R.id.tab_punch -> {}
                R.id.tab_quit -> {
                    controller.onFinish()
                    ClickTrackUtil.getInstance().trackButton(mContext, mController.bookId, "点击停止跟读", mController.currentPage.id.toString())
                }
            }
        }
    }

    fun setBgShowing(showing: Boolean) {
        bgView!!.setBackgroundColor(ContextCompat.getColor(mContext, if (showing) R.color.click_read_shadow_color else R.color.transparent))
    }

    /**
     * Slides the guide, score and quit tabs and the bar together within the controller's view. The
     * punch tab's visibility is not changed.
     */
    fun setTabShowing(showing: Boolean) {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Slide().addTarget(tabGuide!!))
        transitionSet.addTransition(Slide().addTarget(tabScore!!))
        transitionSet.addTransition(Slide().addTarget(tabQuit!!))
        transitionSet.addTransition(Slide().addTarget(tabBg!!))
        TransitionManager.beginDelayedTransition(mController.controlView, transitionSet)
        tabGuide!!.visibility = if(showing)View.VISIBLE else View.GONE
        tabScore!!.visibility = if(showing)View.VISIBLE else View.GONE
        tabQuit!!.visibility = if(showing)View.VISIBLE else View.GONE
        tabBg!!.visibility = if (!showing) View.GONE else View.VISIBLE

    }

    /**
     * Ignored while the recording view is visible, so a round cannot be restarted mid-recording.
     * Outside guide mode, a track that already has a result at the chosen index reopens it;
     * otherwise a new round starts.
     */
    override fun onTrackClicked(trackInfoBean: PagesDTO.TrackInfoBean?) {
        //判断是否是跟读地方id，不是则不响应点击和跟读
        LogUtil.log(TAG, Log.VERBOSE, "onTrackClicked")
        if (evaluationView!!.visibility == View.VISIBLE) {
            return
        }
        if (trackInfoBean == null)
        {
            return
        }
        // The flag is consumed here, so only the click made by previous or next keeps its chosen
        // index.
        if (!preAndNextClicked) {
            currentEvaluationContentIndex = 0
        }
        // Each content entry is keyed by track id and 1-based index: track 12 at index 0 reads key
        // "12_1".
        currentEvaluationContent = trackInfoBean.track_contents[currentEvaluationContentIndex].get("${trackInfoBean.track_id}_${currentEvaluationContentIndex + 1}").asString
        preAndNextClicked = false
        if (guideMode) {
            val trackId = trackInfoBean.track_id
            // In guide mode only the guide's track responds, and only once per guide run, because
            // onGuideStart clears guideTrackClicked.
            if (trackId == guideFollowComponent!!.trackInfoBean?.track_id
                    && !guideTrackClicked) {

                evaluationTrackInfo = findEvaluationTrackInfo(trackInfoBean.track_id)
                if (evaluationTrackInfo == null) {
                    LogUtil.log(TAG, Log.DEBUG, "onTrackClick evaluationTrackInfo is null")
                    return
                }
                guideTrackClicked = true
                guideFollowComponent!!.hideGuide()
                evaluation(trackInfoBean.track_url)
            }
            return
        }

        evaluationTrackInfo = findEvaluationTrackInfo(trackInfoBean.track_id)
        if (evaluationTrackInfo == null) {
            LogUtil.log(TAG, Log.DEBUG, "onTrackClick evaluationTrackInfo is null")
            return
        }
        // An existing result at this index opens the dialog instead of recording again.
        val evaluationInfo = getEvaluationInfo(trackInfoBean.track_id)
        if (evaluationInfo != null) {
            LogUtil.log(TAG, Log.DEBUG, "已经评测过的track，点击只显示成绩弹框。")
            showEvaluationResult(evaluationInfo)
            return
        }

        evaluation(trackInfoBean.track_url)
    }

    /**
     * Hides the component, unregisters from EventBus, posts the hidden follow status, detaches
     * from the shared player, clears pending posts, stops the shadow and frees the recording
     * player.
     */
    override fun release() {
        LogUtil.log(TAG, Log.DEBUG, "release")
        onVisibilityChanged(false, null)
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, "show_follow", DyFollowReadEvent.FollowEventStatus(false, false)))
        mediaPlayer?.removeListener(mediaPlayUpdateMonitorCallback)
        handler.removeCallbacksAndMessages(null)
        shadowAnimator?.cancel()
        exoAudioPlayer?.releasePlayer()
        exoAudioPlayer = null
    }

    private var preAndNextClicked = false
    private var guideTrackClicked = false

    /**
     * Resets the recording view to its waiting state and makes it visible. The bubble appears only
     * for later segments of split tracks, and never in guide mode. Quit controls lead to
     * quitEvaluation.
     */
    private val evaluationViewShowRunnable = Runnable {
        LogUtil.log(TAG, Log.DEBUG, "evaluationViewShowRunnable")
        if (!guideMode) {
            if (evaluationTrackInfo!!.trackInfoBean.is_split == 1 && currentEvaluationContentIndex != 0) {
                evaluationViewBubble()
            } else {
                evaluationView!!.contentGroup!!.visibility = View.INVISIBLE
            }
        }
        evaluationView!!.ivProgress!!.visibility = View.VISIBLE
        evaluationView!!.countdownText!!.text = ""
        evaluationView!!.tvTitle!!.visibility = View.VISIBLE
        evaluationView!!.tvTitle!!.text = "点击开始录音"
        evaluationView!!.lottieView!!.visibility = View.VISIBLE
        evaluationView!!.lottieViewRight!!.visibility = View.VISIBLE
        evaluationView!!.recordingView!!.showCountDown()
        evaluationView!!.recordingView!!.bgCircleHighLight(false)
        evaluationView!!.setOnEvaluationProgressIconClickListener(object : DyFollowReadEvaluationView.OnEvaluationProgressIconClickListener {
            override fun onClick() {
                // a tap ends a running recording, otherwise starts it without waiting for the countdown
                if (isEvaluating) {
                    if (!evaluationStopping) {
                        stopEvaluation()
                    }
                } else {
                    // Clearing first cancels the pending countdown and the delayed start, so a
                    // tap-to-start does not lead to a second start.
                    handler.removeCallbacksAndMessages(null)
                    startEvaluation()
                }
            }
        })
        evaluationView!!.quitImg!!.setOnClickListener { quitEvaluation() }
        evaluationView!!.quitTxt!!.setOnClickListener { quitEvaluation() }
        evaluationView!!.visibility = View.VISIBLE
    }

    /**
     * Finishes the controller and ends the guide if it is running. Returning false leaves the back
     * press unconsumed.
     */
    override fun onBackPressed(): Boolean {
        mController.onFinish()
        if (guideMode) {
            guideFollowComponent!!.handleGuideEnd()
        }
        return false
    }

    /**
     * Called when the guide finishes. It clears guide mode, closes the recording and result views,
     * removes the highlight and shadow, restores the background and tabs, and stops all audio and
     * pending posts.
     */
    fun onGuideEnd() {
        guideMode = false
        isGuideEnd = true
        evaluationView!!.hide()
        if (evaluationResultView != null) {
            evaluationResultView!!.cancel()
        }
        bgView!!.showEvaluationWidgets(true, false)
        trackHighLightAnimCancel()
        if (evaluationTrackInfo != null) {
            setRectScale(evaluationTrackInfo!!, 1f)
        }
        bgView!!.setSingleClicking(null)
        shadowAnimator?.cancel()
        bgView!!.setShadowRectF(null, 0)
        setBgShowing(true)
        setTabShowing(true)
        mediaPlayer?.stop()
        ClickSoundPlayer.getInstance().stopAll()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Before the guide runs, the shaded background becomes transparent and the page widgets are
     * hidden.
     */
    fun onGuidePrepare() {
        setBgShowing(false)
        bgView!!.hideEvaluationWidgets()
    }

    /**
     * Enters guide mode, and lets the guide's track respond to one tap again.
     */
    fun onGuideStart() {
        guideMode = true
        isGuideEnd = false
        guideTrackClicked = false
    }

    /**
     * Creates the guide and keeps it in guideFollowComponent, which the guide-mode paths
     * dereference.
     */
    override fun createGuideComponent(): BaseGuideComponent? {
        guideFollowComponent = DyGuideFollowComponent(mContext, this)
        return guideFollowComponent
    }

    companion object {

        private const val TAG = "DyFollowReadComponent"
    }
}

