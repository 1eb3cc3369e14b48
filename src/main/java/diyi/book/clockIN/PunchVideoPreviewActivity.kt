/*
 * Plays a video from a path passed in the launching intent, with top and bottom control bars that
 * slide in and out on tap. A Handler message with what 0 drives a one-second loop: each delivery
 * reads the duration and position, refreshes the labels and the seek bar, then posts itself again.
 * The loop starts once the player is prepared. It is cleared on pause, on completion, while the
 * seek bar is dragged and on destroy, and it restarts on play and on touch release. The seek bar
 * uses a fixed scale of 0 to 1000, mapped linearly onto milliseconds.
 */
package diyi.book.clockIN

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.SeekBar

import com.brirafen.common.base.BaseBindingActivity
import android.animation.AnimatorListenerAdapter
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.extension.showShotToast
import com.brirafen.tools.utils.CommonLogger

import diyi.book.R
import diyi.book.databinding.ClockActivityPunchVideoPreviewLayoutBinding

import java.lang.ref.WeakReference
import java.util.Locale

class PunchVideoPreviewActivity :
    BaseBindingActivity<ClockActivityPunchVideoPreviewLayoutBinding, BaseViewModel>(),
    View.OnClickListener {
    companion object {
        const val PUNCH_VIDEO_PREVIEW_PATH = "punch_video_preview_path"
        const val SEEK_BAR_MAX = 1000
        const val UPDATE_POSITION_INTERVAL = 1000L

        // Periodically refreshes the seek bar position of the held activity
        class ActivityHandler(activity: PunchVideoPreviewActivity) : Handler() {
            /**
             * Holding the activity weakly means queued delayed messages do not keep a finished
             * activity reachable; once it is collected, get() returns null and the loop ends.
             */
            private val weakActivity: WeakReference<PunchVideoPreviewActivity>? =
                WeakReference(activity)
            override fun handleMessage(msg: Message) {
                // Each delivery schedules the next one, so a single post keeps the loop running
                // until removeCallback clears the queue.
                if (msg.what == 0) {
                    weakActivity?.get()?.updateSeekbarPosition()
                    weakActivity?.get()?.addCallback(UPDATE_POSITION_INTERVAL)
                }
            }
        }

        /**
         * Kept in the companion; each handler holds its own reference to its activity instead.
         */
        private var weakActivity: WeakReference<PunchVideoPreviewActivity>? = null
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * activity.
     */
    private val handler = ActivityHandler(this)

    /**
     * Each tick stores the duration here so the completion listener can show the total time.
     */
    private var mDuration: Int = 0

    private var mPreviewPath: String? = null

    private var isShowControlView = true

    override fun initData(savedInstanceState: Bundle?) {
        mPreviewPath = intent?.getStringExtra(PUNCH_VIDEO_PREVIEW_PATH)
        binding.videoView.setVideoPath(mPreviewPath)
        binding.videoView.start()
        binding.videoView.requestFocus()
    }

    override fun initListener() {
        binding.previewCloseIcon.setOnClickListener(this)
        binding.playAndPauseIcon.setOnClickListener(this)
        binding.videoView.setOnClickListener(this)
        binding.rootParentView.setOnClickListener(this)
        binding.topControlView.setOnClickListener(this)
        binding.bottomControlView.setOnClickListener(this)
        // The loop waits for preparation because duration and position are only meaningful once
        // the player is prepared.
        binding.videoView.setOnPreparedListener {
            handler.sendEmptyMessageDelayed(0, 0L)
        }

        // Pins the bar to its maximum because the last tick may have fired before playback
        // actually ended.
        binding.videoView.setOnCompletionListener {
            removeCallback()
            binding.punchSeekBar.progress = SEEK_BAR_MAX
            binding.videoCurrentPosition.text = stringForTime(mDuration)
            binding.playAndPauseIcon.setImageResource(R.mipmap.clock_punch_video_preview_pause_icon)
        }

        // Returning false leaves the error unhandled, so VideoView goes on with its own error
        // handling.
        binding.videoView.setOnErrorListener { mp, what, extra ->
            showShotToast("视频播放失败")
            CommonLogger.commonLogger("setOnErrorListener", "what:$what", "extra:$extra")
            false
        }
    }

    override fun initView() {
        super.initView()
        initSeekbar()
    }

    override fun onClick(v: View?) {
        val clickId = if (null == v) null else v.id
        // Only taps on the video or the background toggle the bars. Taps on the bars themselves
        // have listeners but match no branch, so they are consumed without any effect.
        if (clickId == R.id.videoView || clickId == R.id.rootParentView) {
            if (isShowControlView) {
                hideControlView()
            } else {
                showControlView()
            }

            isShowControlView = !isShowControlView
            return
        }

        if (clickId == R.id.previewCloseIcon) {
            finish()
            return
        }


        if (clickId == R.id.playAndPauseIcon) {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.playAndPauseIcon.setImageResource(R.mipmap.clock_punch_video_preview_pause_icon)
                removeCallback()
            } else {
                // Posts with no delay so the labels update as soon as playback resumes.
                addCallback(0L)
                binding.videoView.start()
                binding.playAndPauseIcon.setImageResource(R.mipmap.clock_punch_video_preview_play_icon)
            }
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.stopPlayback()
        // Clears pending ticks so none runs against the stopped player.
        removeCallback()
    }

    private fun updateSeekbarPosition() {
        mDuration = binding.videoView.duration
        val currentPosition = binding.videoView.currentPosition
        binding.videoDuration.text = stringForTime(mDuration)
        binding.videoCurrentPosition.text = stringForTime(currentPosition)
        // Converting to double avoids integer truncation; for example, a position of 30000 of
        // 120000 ms with a max of 1000 gives 0.25 × 1000 = 250.
        val progress = (currentPosition * 1.0 / mDuration * binding.punchSeekBar.max).toInt()
        binding.punchSeekBar.progress = progress
    }

    private fun initSeekbar() {
        binding.punchSeekBar.max = SEEK_BAR_MAX
        binding.punchSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The product is computed as a Long so that a long duration times 1000 cannot
                    // overflow Int. For example, progress 500 of a 120000 ms video gives 60000 ms.
                    // While dragging, only the label changes; the actual seek happens on release.
                    val seekPosition = (binding.videoView.duration.toLong() * progress / binding.punchSeekBar.max).toInt()
                    binding.videoCurrentPosition.text = stringForTime(seekPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the ticks so they do not overwrite the thumb while the user drags it.
                removeCallback()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addCallback(0L)
                val progress = seekBar?.progress ?: 0
                val touchSeekPosition = (binding.videoView.duration.toLong() * progress / binding.punchSeekBar.max).toInt()
                binding.videoView.seekTo(touchSeekPosition)
            }
        })
    }

    private fun addCallback(delayMillis: Long) {
        handler.sendEmptyMessageDelayed(0, delayMillis)
    }

    private fun removeCallback() {
        // Passing a null token removes every pending message and callback on this handler, not
        // just what 0.
        handler.removeCallbacksAndMessages(null)
    }

    private fun showControlView() {
        // Both bars move the same distance: the top one from above and the bottom one from below.
        val viewShowDistance = resources.getDimension(R.dimen.dp_85)
        val topControlAnimator = ObjectAnimator.ofFloat(
            binding.topControlView, View.TRANSLATION_Y, -viewShowDistance, 0f)
        val bottomControlAnimator =
            ObjectAnimator.ofFloat(binding.bottomControlView, View.TRANSLATION_Y, viewShowDistance, 0f)
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    // The bars become visible when the animation starts so the slide-in can be
                    // seen; hideControlView sets them gone only after its slide-out ends.
                    binding.topControlView.letVisible()
                    binding.bottomControlView.letVisible()
                }
            })
            duration = 300L
            playTogether(topControlAnimator, bottomControlAnimator)
        }.start()
    }

    private fun hideControlView() {
        val viewShowDistance = resources.getDimension(R.dimen.dp_85)
        val topControlAnimator =
            ObjectAnimator.ofFloat(binding.topControlView, View.TRANSLATION_Y, 0f, -viewShowDistance)
        val bottomControlAnimator =
            ObjectAnimator.ofFloat(binding.bottomControlView, View.TRANSLATION_Y, 0f, viewShowDistance)
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    binding.topControlView.letGone()
                    binding.bottomControlView.letGone()
                }
            })
            duration = 300L
            playTogether(topControlAnimator, bottomControlAnimator)
        }.start()
    }

    private fun stringForTime(timeMs: Int): String {
        // Integer division drops partial seconds. For example, 3725000 ms becomes 3725 s, which is
        // 1 h, 2 min and 5 s, shown as "1:02:05"; 65000 ms has no hours and is shown as "01:05".
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
}
