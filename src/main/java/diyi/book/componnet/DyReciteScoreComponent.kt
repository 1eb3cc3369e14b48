/*
 * Shows the score and per-track results of one recitation control, and lets the user replay each
 * track's recorded audio. initView finds the views, places the background over the pager area,
 * plays the entry animation and then loads results. It reads the controller's local recite data
 * first, and falls back to refreshing the current page and matching on the control id. The adapter
 * calls onItemPlay, which pauses or plays based on the shared isPause and mCurrentPlayTrackId. The
 * player's completion callback resets both fields and asks the adapter to redraw its play state.
 */
package diyi.book.componnet

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.view.view.MaxHeightRecyclerView
import com.jalrorix.commonlib.dialog.DialogUtil
import com.jalrorix.greendao.entity.ReciteInfo
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.NetworkUtil
import com.jalrorix.util.Utils
import core.book.view.DyStarScoreView
import diyi.book.R
import diyi.book.adapter.DyReciteResultAdapter
import diyi.book.bean.PagesDTO
import diyi.book.callback.DataCallback
import diyi.book.controller.DyBaseClickReadController
import com.example.exoaudioplayer.aduio.base.AudioPlayer
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory
import com.example.exoaudioplayer.aduio.base.PlayerCallback
import jalrorix.booksdk.view.ClickReadTabView

/**
 * Desc: 背诵结果
 */
class DyReciteScoreComponent(val context: Context, val mControlInfo: PagesDTO.ControlInfoBean) :
    DyBaseComponent(
        context
    ), View.OnClickListener, DyReciteResultAdapter.OnItemClickListener {
    private var mReciteParent: ConstraintLayout? = null
    private var mReciteScore: DyStarScoreView? = null
    private var mReciteRecycleView: MaxHeightRecyclerView? = null
    private var mReciteClose: ClickReadTabView? = null
    private var mReciteTip: ImageView? = null
    private var mBgView: View? = null
    private var mResultAdapter: DyReciteResultAdapter? = null
    private var exoAudioPlayer: AudioPlayer? = null
    /**
     * Set only by pauseReciteRecord, so playReciteRecord can resume instead of restarting; cleared
     * by stop, completion and the network-failure paths.
     */
    private var isPause = false
    /**
     * -1 means no track is current; onItemPlay sets it only for tracks that have an audio_url.
     */
    private var mCurrentPlayTrackId = -1
    private var englishLesson = false

    /**
     * Besides the base cleanup, this stops the player and clears isPause, so audio does not keep
     * playing after the component goes away.
     */
    override fun release() {
        super.release()
        stopExoAudioPlayer()
    }

    override fun attach(controller: DyBaseClickReadController) {
        super.attach(controller)
        // Read once here and passed to the adapter when the results are bound.
        englishLesson = mController.isEnglishCategory()
        initAudioPlay()
    }

    override fun getLayoutId(): Int = R.layout.dy_recite_score_component_layout

    override fun initView(view: View?) {
        mReciteParent = view?.findViewById(R.id.reciteParent)
        mReciteScore = view?.findViewById(R.id.reciteScore)
        mReciteRecycleView = view?.findViewById(R.id.reciteRecycleView)
        mReciteClose = view?.findViewById(R.id.reciteClose)
        mBgView = view?.findViewById(R.id.bgView)
        mReciteTip = view?.findViewById(R.id.reciteTip)
        // The background is sized before the entry animation starts, and results are queried after
        // the views are found because binding writes into them.
        updateBgViewLayout()
        show()
        queryReciteScore()
        initRecycleViewHeight()
        initListener()
    }

    private fun initRecycleViewHeight() {
        val outsize = Utils.getScreenSize(ActivityTracker.getApplication())
        // scale the list's max height by the screen height (300 of 667)
        val reciteViewHeight = 300f
        val standardScreenHeight = 667f
        val viewHeight = outsize[1]
        // For example, a screen 1334 px high gives 1334 * 300 / 667 = 600 px as the list's max
        // height.
        val rvHeight: Int = (viewHeight * reciteViewHeight / standardScreenHeight).toInt()
        mReciteRecycleView?.setMaxHeight(rvHeight)
    }

    private fun initListener() {
        mBgView?.setOnClickListener(this)
        mReciteTip?.setOnClickListener(this)
        mReciteClose?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                playClickSound()
                hide()
            }
        })
    }

    fun show() {
        mReciteParent?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_in))
    }

    /**
     * The component is removed right after the exit animation starts; removal does not wait for
     * the animation to end.
     */
    fun hide() {
        mReciteParent?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_out))
        mController.removeComponent(this)
    }

    /**
     * Local data wins. Otherwise the current page is refreshed and the matching entry is bound. If
     * the list is null or has no match, nothing is bound, and a failure is only logged.
     */
    private fun queryReciteScore() {
        val data = mController.reciteStatusHelper.queryReciteDataByControlId(mControlInfo.getControlId())
        if (data != null) {
            bindRecycleViewData(data)
            return
        }
        CommonLogger.commonLogger("queryReciteScore", "local no data")
        val currentPage = mController.getCurrentPage()
        mController.dyPageChangeHelper.refreshDotStatus(currentPage, object : DataCallback<ReciteInfo> {
            override fun success(list: ArrayList<ReciteInfo>?) {
                if (list != null) {
                    for (reciteInfo in list) {
                        // Matches by comparing the string form of interaction_eval_id with the
                        // control id; the first match is bound and the loop stops.
                        if (TextUtils.equals(reciteInfo.interaction_eval_id.toString(), mControlInfo.getControlId())) {
                            bindRecycleViewData(reciteInfo)
                            return
                        }
                    }
                }
            }

            override fun failure(msg: String?) {
                CommonLogger.commonLogger("queryReciteScore", "net failure")
            }
        })

    }

    /**
     * The score is set before the track check, so a result without track_info still shows its
     * score but leaves the list empty.
     */
    private fun bindRecycleViewData(data: ReciteInfo) {
        mReciteScore?.setScore(data.getScore())
        val trackList: ArrayList<ReciteInfo.EvalInfo>? = data.getTrack_info()
        if (trackList == null) return
        // Clears every row's playing flag so the list never opens with a row shown as playing.
        for (evalInfo in trackList) {
            evalInfo.setPlaying(false)
        }
        mResultAdapter = DyReciteResultAdapter(trackList, englishLesson, this)
        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mReciteRecycleView?.layoutManager = layoutManager
        mReciteRecycleView?.adapter = mResultAdapter
    }

    private fun initAudioPlay() {
        // The null guard keeps a repeated attach from creating a second player and callback.
        if (exoAudioPlayer == null) {
            //初始化播放器
            AudioPlayerFactory()
            exoAudioPlayer = AudioPlayerFactory.getInstance(mContext)
            exoAudioPlayer?.setPlayerCallBack(object : PlayerCallback() {
                override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
                    super.playStateChange(playWhenReady, playbackState)
                    //播放完成
                    if (playbackState == 4) {
                        // Resetting both fields means the next tap on any track goes through
                        // playReciteRecord and starts from the url.
                        isPause = false
                        mCurrentPlayTrackId = -1
                        this@DyReciteScoreComponent.mResultAdapter?.notifyPlayerStatus()
                    }
                }
            })
        }
    }

    /**
     * A tap on the current track pauses; a tap on any other track plays it. Without network, the
     * state resets and the adapter redraws.
     */
    override fun onItemPlay(trackInfo: ReciteInfo.EvalInfo) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            mController.showToast2("网络异常，请重试")
            isPause = false
            mCurrentPlayTrackId = -1
            mResultAdapter?.notifyPlayerStatus()
            return
        }
        if (mCurrentPlayTrackId == trackInfo.track_id) {
            pauseReciteRecord()
        } else {
            playReciteRecord(trackInfo)
        }
        // The id is recorded after the call, so a track with no audio_url leaves the previous
        // current id unchanged.
        if (trackInfo.audio_url != null) mCurrentPlayTrackId = trackInfo.track_id
    }

    private fun pauseReciteRecord() {
        isPause = true
        exoAudioPlayer?.playPause()
    }

    private fun playReciteRecord(trackInfo: ReciteInfo.EvalInfo) {
        if (trackInfo.audio_url == null) {
            mController.showToast2("音频不存在")
            return
        }
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            mController.showToast2("网络异常，请重试")
            isPause = false
            mCurrentPlayTrackId = -1
            mResultAdapter?.notifyPlayerStatus()
            return
        }
        // Resumes with playPause only when paused on this same track; otherwise the current audio
        // is stopped and the new url is played from the start.
        if (isPause && mCurrentPlayTrackId == trackInfo.track_id) {
            exoAudioPlayer?.playPause()
        } else {
            stopExoAudioPlayer()
            exoAudioPlayer?.play(Uri.parse(trackInfo.audio_url))
        }
    }

    /**
     * Also clears isPause, so a track stopped while paused will later restart from its url rather
     * than resume.
     */
    private fun stopExoAudioPlayer() {
        isPause = false
        exoAudioPlayer?.stop()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.bgView -> {
                hide()
            }

            R.id.reciteTip -> {
                mReciteTip?.setImageResource(
                    if (Utils.isPad(mContext)) R.drawable.recite_result_tip_pad
                    else R.drawable.recite_result_tip
                )
                // mContext must be an AppCompatActivity here, or the cast throws.
                DialogUtil.showReciteTipDialog(mContext as AppCompatActivity, null).setDimAmount(0f)
            }

        }
    }

    /**
     * Aligns the background's left and top with the pager rectangle. The top uses the controller's
     * extraInt when both flags are true. Nothing changes unless the rectangle exists and the
     * params are ConstraintLayout params. A left of 12.7 gives a margin of 12, since toInt
     * truncates.
     */
    private fun updateBgViewLayout() {
        val pagerRectF = mController.pagerRectF
        val bgViewLayoutParams = if (mBgView == null) null else mBgView!!.layoutParams
        val lytParams: ViewGroup.MarginLayoutParams? =
            if (bgViewLayoutParams is ConstraintLayout.LayoutParams) bgViewLayoutParams else null
        if (pagerRectF != null && lytParams != null) {

            lytParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            lytParams.leftMargin = pagerRectF.left.toInt()
            lytParams.topMargin = if (mController.topMarginEnabled && mController.extraFlagX1) {
                mController.extraInt
            } else {
                pagerRectF.top.toInt()
            }
            mBgView?.layoutParams = lytParams
        }
    }

}
