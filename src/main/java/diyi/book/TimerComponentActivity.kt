/*
 * Activity that shows a countdown-style timer driven by TimerComponentVm. On creation it reads the
 * launch extras (initial count, a target rectangle, a control id, a JSON request and a style) and
 * hands them to the view model. It then reacts to the view model's event LiveData: 0 plays the
 * closing animation, 1 returns a result at once, and 2 finishes with no result. The closing
 * animation fades the surrounding views, shakes the clock and time text, and fades the backdrop.
 * When a target position was given, it then shrinks the clock and time text toward that target
 * before returning the view model's defaultTime and the control id.
 */
package diyi.book

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import com.brirafen.common.base.BaseBindingActivity
import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.utils.Android8Utils
import com.google.gson.Gson

import diyi.book.bean.JishiReqBean
import diyi.book.databinding.ActivityTimerComponentBinding
import diyi.book.vm.TimerComponentVm

@Suppress("DEPRECATION")
class TimerComponentActivity : BaseBindingActivity<ActivityTimerComponentBinding, TimerComponentVm>() {
    private var mShowStyle: String? = null

    /**
     * Target rectangle from the launch extras, where -1 means not supplied; only x and y decide
     * whether the fly-to animation runs.
     */
    private var xposition: Int = -1
    private var yposition: Int = -1
    private var wSize: Int = -1
    private var hSize: Int = -1

    /**
     * The clock image's own window position and size, measured once after layout; they stay -1
     * until then.
     */
    private var wSizeClock: Int = -1
    private var hSizeClock: Int = -1
    private var xpositionClock: Int = -1
    private var ypositionClock: Int = -1
    /**
     * Echoed back in the result so the caller can tell which control launched the timer.
     */
    private var controllId: Int = -1

    companion object {
        const val W_POSITION = "w_size"
        const val H_POSITION = "h_size"
        const val X_POSITION = "xposition"
        const val Y_POSITION = "yposition"
        const val DEFAULT_GSON = "default_gson"
        const val INTENT_TIME_COUNT = "intent_time_cout"
        /**
         * Passed to setResult as the result code, so callers must test for this value rather than
         * RESULT_OK.
         */
        const val RESULT_CODE = 9752
        const val INTENT_RESULT_DATA = "intent_result_data"

        //前端控件的id
        const val CONTROL_ID = "contro_id"
        const val SHOW_STYLE = "style"
    }

    override fun initData(savedInstanceState: Bundle?) {
        //8.0透明或浮动主题的Activity需修正方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Android8Utils.isTranslucentOrFloating(this)) {
            Android8Utils.fixOrientation(this)
        }
        // With lifecycleOwner set, LiveData bound in the layout updates the views.
        binding.data = viewModel
        binding.lifecycleOwner = this
        initData()
    }

    override fun initListener() {
        viewModel.eventLiveData.observe(this) {
            // 0 animates out and then returns a result, 1 returns a result with no animation, and
            // 2 closes without setting any result.
            when (it.data) {
                0 -> {
                    setFiniAnimatation()
                }

                1 -> {
                    finishView()
                }

                2 -> {
                    finish()
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }

        viewModel.pauseClickCountLiveData.observe(this) {
            // From the third pause onward the pause icon switches to its unclick image; a null
            // count throws here.
            binding.imgPause.setImageResource(if (it.data!! >= 3) R.mipmap.timer_pause_unclick else R.mipmap.timer_pause)
        }
    }

    private fun finishView() {
        val resultIntent = Intent()
        // The result carries the view model's defaultTime at the moment of closing, together with
        // the control id.
        resultIntent.putExtra(INTENT_RESULT_DATA, viewModel.defaultTime)
        resultIntent.putExtra(CONTROL_ID, controllId)
        setResult(RESULT_CODE, resultIntent)
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * 获取界面控件消失动画
     */
    private fun getAllAlphaAnima(): List<ObjectAnimator> {
        val list = mutableListOf<ObjectAnimator>()
        val childCount = binding.clockCons.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val childAt = binding.clockCons.getChildAt(index)
                // Every child except the clock and the time text fades out over 500 ms; those two
                // get the shake below instead.
                if (childAt != binding.imgClock && childAt != binding.timetv) {
                    val objectAnimator = ObjectAnimator.ofFloat(childAt, "alpha", 1f, 0f)
                    objectAnimator.duration = 500L
                    list.add(objectAnimator)
                }
            }
        }

        // The rotation keyframes 0, 20, -20, 20, -20, 0 give two full swings over 700 ms, and the
        // view ends upright.
        val objectAnimatorImgClock = ObjectAnimator.ofFloat(
            binding.imgClock,
            View.ROTATION,
            0f,
            20f,
            -20f,
            20f,
            -20f,
            0f
        )
        objectAnimatorImgClock.duration = 700L
        list.add(objectAnimatorImgClock)
        val objectAnimatorTime = ObjectAnimator.ofFloat(binding.timetv, View.ROTATION, 0f, 20f, -20f, 20f, -20f, 0f)
        objectAnimatorTime.duration = 700L
        list.add(objectAnimatorTime)

        // Animates the backdrop from translucent black to fully transparent over 300 ms,
        // interpolating in ARGB.
        val objectAnimationBg = ObjectAnimator.ofArgb(
            binding.clockCons,
            "backgroundColor",
            Color.argb(99, 0, 0, 0),
            Color.argb(0, 0, 0, 0)
        )
        objectAnimationBg.duration = 300
        list.add(objectAnimationBg)
        return list
    }

    /**
     * 包含位移动画
     */
    private fun scalePositionAnnima() {
        val objectAnimatorScaleX = ObjectAnimator.ofFloat(binding.imgClock, View.SCALE_X, 1f, 0f)
        val objectAnimatorScaleY = ObjectAnimator.ofFloat(binding.imgClock, View.SCALE_Y, 1f, 0f)

        val objectAnimatorScaleXt = ObjectAnimator.ofFloat(binding.timetv, View.SCALE_X, 1f, 0f)
        val objectAnimatorScaleYt = ObjectAnimator.ofFloat(binding.timetv, View.SCALE_Y, 1f, 0f)

        // Centers come from position plus half size with integer division. For example, a clock at
        // x=100 with width 200 gives startX 200, and a target at x=500 with width 100 gives endX
        // 550, so the views move 350 px. A target size left at -1 adds -1/2 = 0, so the views then
        // aim at the bare x/y point. The caller's coordinates must be in the same window space as
        // getLocationInWindow for the move to land on the target.
        val startX = xpositionClock + wSizeClock / 2
        val endX = xposition + wSize / 2

        val startY = ypositionClock + hSizeClock / 2
        val endY = yposition + hSize / 2

        val objectAnimatorPositionX =
            ObjectAnimator.ofFloat(binding.imgClock, View.TRANSLATION_X, 0f, (endX - startX).toFloat())
        val objectAnimatorPositionY =
            ObjectAnimator.ofFloat(binding.imgClock, View.TRANSLATION_Y, 0f, (endY - startY).toFloat())

        val objectAnimatorPositionXT =
            ObjectAnimator.ofFloat(binding.timetv, View.TRANSLATION_X, 0f, (endX - startX).toFloat())
        val objectAnimatorPositionYT =
            ObjectAnimator.ofFloat(binding.timetv, View.TRANSLATION_Y, 0f, (endY - startY).toFloat())
        val animatorSet = AnimatorSet()
        // Scaling to 0 and moving run together, so the views shrink into the target's center.
        animatorSet.playTogether(
            objectAnimatorScaleX,
            objectAnimatorScaleY,
            objectAnimatorScaleXt,
            objectAnimatorScaleYt,
            objectAnimatorPositionX,
            objectAnimatorPositionY,
            objectAnimatorPositionXT,
            objectAnimatorPositionYT
        )
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                finishView()
            }
        })
        animatorSet.start()
    }

    /**
     * 关闭动画执行
     */
    private fun setFiniAnimatation() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(getAllAlphaAnima())
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // This runs after the whole fade set ends, which is when the longest animator (700
                // ms) finishes.
                if (xposition != -1 && yposition != -1) {
                    scalePositionAnnima()
                } else {
                    finishView()
                }
            }
        })
        animatorSet.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's timer on every destroy, including the destroy that follows
        // finishView.
        viewModel.stopTimer()
    }

    fun initData() {
        // Absent extras default to 0 for the count and -1 for the geometry and control id.
        val intExtra = intent.getIntExtra(INTENT_TIME_COUNT, 0)
        xposition = intent.getIntExtra(X_POSITION, -1)
        yposition = intent.getIntExtra(Y_POSITION, -1)
        wSize = intent.getIntExtra(W_POSITION, -1)
        hSize = intent.getIntExtra(H_POSITION, -1)
        controllId = intent.getIntExtra(CONTROL_ID, -1)
        val defaultGson = intent.getStringExtra(DEFAULT_GSON)
        mShowStyle = intent.getStringExtra(SHOW_STYLE)

        // Gson returns null for a null string, so a missing DEFAULT_GSON extra leaves jishiReqBean
        // null.
        viewModel.jishiReqBean = Gson().fromJson(defaultGson, JishiReqBean::class.java)
        viewModel.setDefaultData(intExtra)

        if (mShowStyle != null) {
            viewModel.setShowStyle(mShowStyle!!)
        }
        // Posting defers the measurement until after layout, so the location, width and height
        // hold real values; the -1 check keeps only the first measurement.
        binding.imgClock.post {
            if (xpositionClock == -1) {
                val location = IntArray(2)
                binding.imgClock.getLocationInWindow(location)
                xpositionClock = location[0]
                ypositionClock = location[1]
                wSizeClock = binding.imgClock.width
                hSizeClock = binding.imgClock.height
            }
        }
    }
}
