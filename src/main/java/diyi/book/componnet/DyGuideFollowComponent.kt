/*
 * Runs a step-by-step follow-read tutorial over a book page. showGuide picks the first usable
 * non-evaluation track on the current page. showGuide1 then highlights it with a looping Lottie
 * hint, a tap animation and a voice prompt. Later steps run through showGuide2, showGuide3 and a
 * focusView click that calls showGuide4. guideStepCount gates every step, so a step whose
 * predecessor has not run returns early. The end button from the last step calls handleGuideEnd,
 * which stores the completion preference and hands control back to DyFollowReadComponent.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrorix.util.LogUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import diyi.book.bean.PagesDTO.TrackInfoBean
import diyi.book.controller.DyBaseClickReadController
import jalrorix.booksdk.ClickTrackUtil

class DyGuideFollowComponent(context: Context?, private val component: DyFollowReadComponent) :
    BaseGuideComponent(context) {
    /**
     * Set by showGuide and read with !! in showGuide2, so showGuide must succeed before any later
     * step runs.
     */
    var trackInfoBean: TrackInfoBean? = null
    /**
     * Is 0 until showGuide1 runs, then 1, 2 and 3 as showGuide1 to showGuide3 run; showGuide4
     * leaves it at 3.
     */
    private var guideStepCount = 0 //记录引导到了第几步

    private val showVoice2Runnable =
        Runnable { mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice2.mp3") }

    /**
     * Returns the first track with both trackRect and globalRect set and is_evaluation not "1".
     * For example, [null, evaluation "1", valid] yields the third entry. Returns null when
     * track_info is null, empty or has no such entry.
     */
    private fun getCorrectFollowReadBean(): TrackInfoBean? {
        val currentPage = mController.currentPage
        if (currentPage.track_info != null && currentPage.track_info.size > 0) {
            for (bean in currentPage.track_info) {
                if (bean == null) {
                    continue
                }
                if (bean.trackRect == null || bean.globalRect == null) {
                    continue
                }
                if (TextUtils.equals(bean.is_evaluation, "1")) {
                    continue
                }
                return bean
            }
        }
        return null
    }

    fun hideGuide2() {
    }

    private fun showGuide1(
        trackInfoBean: TrackInfoBean?,
        onClickListener: View.OnClickListener?
    ) {
        component.setTabShowing(false)
        // trackInfoBean must be non-null here, or !! throws. Marks the evaluation track matching
        // this track_id as the single clickable one on bgView; showGuide3 clears this with null.
        component.bgView!!.setSingleClicking(component.findEvaluationTrackInfo(trackInfoBean!!.track_id))
        focusView.visibility = View.GONE
        LogUtil.log(TAG, Log.VERBOSE, "showGuide1")
        guideStepCount = 1

        view.visibility = View.VISIBLE
        guideLottieTextView.visibility = View.GONE
        focusView.canBeClickTwice(true)
        cl_btn.visibility = View.GONE
        Utils.dp2px(mContext, 4f)
        val rect = trackInfoBean.trackRect
        val left = rect.left
        // Offsets the track's vertical edges by globalRect.top. For example, rect.top 100 with
        // globalRect.top 200 gives 300.
        val top =
            rect.top + trackInfoBean.globalRect.top
        val y2 = rect.bottom + trackInfoBean.globalRect.top
        guideLottieTextView.visibility = View.VISIBLE
        guideLottieTextView.setAnimation("follow_read_lottie/data.json")
        guideLottieTextView.setImageAssetsFolder("follow_read_lottie/images")
        guideLottieTextView.repeatCount = ValueAnimator.INFINITE
        guideLottieTextView.repeatMode = ValueAnimator.RESTART
        guideLottieTextView.playAnimation()
        calculateGuidLottieTextViewLocation(guideLottieTextView, top, y2)
        val r = Rect()
        guideLottieTextView.getGlobalVisibleRect(r)

        showVisibleAnimation(guideLottieTextView, r, null)
        guideLottieTapView.visibility = View.VISIBLE
        val layoutParams =
            guideLottieTapView.layoutParams as ConstraintLayout.LayoutParams
        // Centres the tap animation on the track's bottom-right corner. For example, y2 500 and
        // tapHalfH 40 give topMargin 460.
        layoutParams.topMargin = (y2 - tapHalfH).toInt()
        layoutParams.leftMargin =
            (trackInfoBean.trackRect.right - tapHalfW).toInt()

        guideLottieYanHuaView.visibility = View.GONE
        tvGuideSkip.visibility = View.VISIBLE
        mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice2.mp3")
        // The listener built in showGuide fires when the user taps the highlighted track.
        focusView.setOnClickListener(onClickListener)
        focusView.setOnLongClickListener(null)
    }

    override fun attach(controller: DyBaseClickReadController) {
        super.attach(controller)
        LogUtil.log(TAG, Log.VERBOSE, "attach")
        // Reports a tracked button event keyed by book id and current page id when the guide
        // attaches.
        val bookId = controller.bookItem.bookid
        ClickTrackUtil.getInstance().trackButton(
            mContext,
            bookId,
            "点击跟读引导",
            controller.currentPage.id.toString()
        )
    }

    override fun handleGuideEnd() {
        super.handleGuideEnd()
        // The preference is written only if it is not already set; the component is notified
        // either way.
        if (!PreferenceUtil.isDyGuidFollowRead(mContext)) {
            PreferenceUtil.setDyGuidFollowRead(mContext)
        }
        component.onGuideEnd()
    }

    fun hideGuide() {
        guideLottieTextView.visibility = View.GONE
        guideLottieTapView.visibility = View.GONE
    }

    override fun initView(view: View) {
        super.initView(view)
        // The root stays hidden until showGuide1 or showGuide3 make it visible.
        view.visibility = View.GONE
    }

    override fun release() {
        super.release()
        LogUtil.log(TAG, Log.VERBOSE, "release")
        // Drops this runnable from focusView's message queue when the guide is torn down.
        focusView.removeCallbacks(showVoice2Runnable)
    }

    /**
     * Entry point. If trackCanUse rejects the chosen track, the guide unbinds itself and no step
     * starts. Otherwise the component is told the guide started, the first voice plays, and step 1
     * shows.
     */
    override fun showGuide() {
        trackInfoBean = getCorrectFollowReadBean()
        if (!trackCanUse(trackInfoBean)) {
            mController.unbindComponent(this)
            LogUtil.log(TAG, Log.INFO, "trackCanUse is not,we will quit")
            return
        }
        component.onGuideStart()
        mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice1.mp3")
        showGuide1(trackInfoBean, View.OnClickListener { v ->
            focusView.removeCallbacks(showVoice2Runnable)
            component.onTrackClicked(trackInfoBean)
            focusView.visibility = View.GONE
            component.setBgShowing(true)
        })
    }

    /**
     * Returns false and changes nothing unless step 1 is current. On success it swaps in the
     * second animation beside the same track and hides the tap hint.
     */
    fun showGuide2(): Boolean {
        LogUtil.log(TAG, Log.VERBOSE, "showGuide2")
        if (guideStepCount != 1) {
            return false
        }
        guideStepCount = 2
        guideLottieTextView.visibility = View.GONE
        focusView.canBeClickTwice(true)
        cl_btn.visibility = View.GONE
        Utils.dp2px(mContext, 4f)
        val trackInfoBean = trackInfoBean
        val left = trackInfoBean!!.trackRect.left
        val top =
            trackInfoBean.trackRect.top + trackInfoBean.globalRect.top.toFloat()
        val right =
            trackInfoBean.trackRect.right
        val bottom =
            trackInfoBean.trackRect.bottom + trackInfoBean.globalRect.top
        guideLottieTextView.visibility = View.VISIBLE
        guideLottieTextView.setAnimation("follow_read_lottie2/data.json")
        guideLottieTextView.setImageAssetsFolder("follow_read_lottie2/images")
        guideLottieTextView.repeatCount = ValueAnimator.INFINITE
        guideLottieTextView.repeatMode = ValueAnimator.RESTART
        guideLottieTextView.playAnimation()
        calculateGuidLottieTextViewLocation(guideLottieTextView, top, bottom)
        val m = Rect()
        guideLottieTextView.getGlobalVisibleRect(m)
        showVisibleAnimation(guideLottieTextView, m, null)
        guideLottieTapView.visibility = View.GONE
        guideLottieYanHuaView.visibility = View.GONE
        // Clears step 1's track-click listener so a further tap cannot call onTrackClicked again.
        focusView.setOnClickListener(null)
        focusView.setOnLongClickListener(null)
        mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice3.mp3")
        tvGuideSkip.visibility = View.VISIBLE
        return true
    }

    fun showGuide3(chooseViewRect: RectF) {
        // Runs before the step check, so the single-click mark is cleared even when the call is
        // rejected.
        component.bgView!!.setSingleClicking(null)
        LogUtil.log(TAG, Log.VERBOSE, "showGuide3")
        if (guideStepCount != 2) {
            return
        }
        guideStepCount = 3
        resetFocusView()
        focusView.visibility = View.VISIBLE
        focusView.canBeClickTwice(true)
        cl_btn.visibility = View.GONE
        // Posted runnables run later on the UI thread in posting order. The component's
        // preparation and root visibility therefore come before the circle and animations are
        // placed.
        focusView.post{
            component.onGuidePrepare()

            view.visibility = View.VISIBLE
        }
        focusView.post{
            focusView.addCircle(
                chooseViewRect,
                chooseViewRect.width() / 2 + 15f
            )
            guideLottieTextView.visibility = View.VISIBLE
            guideLottieTextView.setAnimation("follow_read_lottie3/data.json")
            guideLottieTextView.setImageAssetsFolder("follow_read_lottie3/images")
            guideLottieTextView.repeatCount = ValueAnimator.INFINITE
            guideLottieTextView.repeatMode = ValueAnimator.RESTART
            guideLottieTextView.playAnimation()
            calculateGuidLottieTextViewLocation(
                guideLottieTextView,
                chooseViewRect.top.toFloat(), chooseViewRect.bottom.toFloat()
            )
            val layoutParams =
                guideLottieTextView.layoutParams as ConstraintLayout.LayoutParams
            // Centres a 140 dp block vertically. For example, screenHeight 1920 with 140 dp at 420
            // px gives (1920 - 420) / 2 = 750.
            layoutParams.topMargin = (screenHeight - Utils.dp2px(mContext, 140f)) / 2
            val r = Rect()
            guideLottieTextView.getGlobalVisibleRect(r)
            showVisibleAnimation(guideLottieTextView, r, null)
            guideLottieTapView.visibility = View.VISIBLE
            val layoutParams2 = guideLottieTapView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.topMargin = chooseViewRect.top.toInt()
            layoutParams2.leftMargin = chooseViewRect.left.toInt()
            guideLottieYanHuaView.visibility = View.GONE
            tvGuideSkip.visibility = View.VISIBLE
        }
        mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice4_2.mp3")
        // Tapping anywhere on the overlay advances to the final step.
        focusView.setOnClickListener{ showGuide4() }
        focusView.setOnLongClickListener(null)
    }

    fun showGuide4() {
        // Runs only at step 3; the click listener is cleared below, so the same tap cannot replay
        // it.
        if (guideStepCount != 3) {
            return
        }
        LogUtil.log(TAG, Log.VERBOSE, "showGuide4")
        mediaPlayer.stop()
        resetFocusView()
        guideLottieYanHuaView.visibility = View.GONE
        guideLottieTextView.visibility = View.VISIBLE
        guideLottieTextView.setAnimation("follow_read_lottie4/data.json")
        guideLottieTextView.setImageAssetsFolder("follow_read_lottie4/images")
        guideLottieTextView.repeatCount = ValueAnimator.INFINITE
        guideLottieTextView.repeatMode = ValueAnimator.RESTART
        guideLottieTextView.playAnimation()
        val layoutParams =
            guideLottieTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (screenHeight - Utils.dp2px(mContext, 140f)) / 2
        focusView.setOnClickListener(null)
        // The end button is the only route to handleGuideEnd in these steps.
        ivEnd.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) { //结束
                handleGuideEnd()
            }
        })
        val r = Rect()
        guideLottieTextView.getGlobalVisibleRect(r)
        showVisibleAnimation(guideLottieTextView, r, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The end button appears and animates only after the text animation's reveal finishes.
            override fun onAnimationEnd(animation: Animator) {
                ivEnd.visibility = View.VISIBLE
                val m = Rect()
                ivEnd.getGlobalVisibleRect(m)
                showVisibleAnimation(ivEnd, m, null)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mediaPlayer.play("file:///android_asset/guid_follow_read_voice/guid_follow_read_voice5.mp3")
        tvGuideSkip.visibility = View.VISIBLE
    }

    fun guideStep(): Int {
        // Lets callers check which step the guide has reached.
        return guideStepCount
    }

    companion object {
        private const val TAG = "DyGuideFollowComponent"
    }
}
