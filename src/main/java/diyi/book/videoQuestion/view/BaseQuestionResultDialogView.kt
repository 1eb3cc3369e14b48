/*
 * A base class for question-result overlays. It provides a star that flies along a curve, success
 * and failure sounds, a delayed fade-and-shrink dismissal, and registration of a rectangle with a
 * HollowedOutView. The only state it keeps is the pending countdown. release stops all sounds and
 * disposes that countdown, so a timer that has not yet fired never starts its fade or calls its
 * listener.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import android.animation.AnimatorListenerAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max

import jalrorix.booksdk.ClickSoundPlayer

/**
 * <pre>
 *   Description：问答结果对话框
 * <pre>
 */
abstract class BaseQuestionResultDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by startCountDown and disposed in release. It holds only the most recent countdown.
     */
    private var mCountDownTimer: Disposable? = null

    /**
     * The view's top-left corner is moved along a quadratic curve from start to end over 800 ms.
     * The listener runs when the animation ends.
     */
    fun energyStarAnim(
        view: View,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        listener: () -> Unit
    ) {
        val path = Path()
        //起始点
        path.moveTo(startX, startY)
        //控制点、结束点
        path.quadTo(max(startX, endX), max(startY, endY), endX, endY)
        val pathMeasure = PathMeasure(path, false)
        //ofFloat参数是一个可变长参数，values为增长值范围，可以两个也可以多个，比值区间[0f,1f],两个数值时：
        //第一个参数表示动画开始帧的值，第二个参数表示动画结束帧的值，中间值按增长顺序计算。
        val valueAnimator = ObjectAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 800
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                listener()
            }
        })
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            //乘以一个变量，是值处于[0,1]区间
            val animatedFraction = animation.animatedFraction
            val pos = FloatArray(2)
            // The fraction times the path length gives the distance travelled along the curve. For
            // example, a 1000 px path at fraction 0.3 puts the view 300 px along it. Position is
            // used and the tangent is ignored.
            pathMeasure.getPosTan(animatedFraction * pathMeasure.length, pos, null)
            view.x = pos[0]
            view.y = pos[1]
        })
        //动画加减速效果
        val pathInterpolator = PathInterpolator(0.5f, 0.25f, 0.5f, 1f)
        valueAnimator.interpolator = pathInterpolator
        valueAnimator.start()
    }

    /**
     *  播放失败声音
     */
    fun playFailureSound() {
        ClickSoundPlayer.getInstance().playSound("背诵整轮挑战失败音效.mp3")
    }

    /**
     *   播放成功声音
     */
    fun playSuccessSound() {
        ClickSoundPlayer.getInstance().playSound("背诵整轮挑战成功音效.mp3")
    }

    /**
     * 释放播放
     */
    fun release() {
        ClickSoundPlayer.getInstance().stopAll()
        mCountDownTimer?.dispose()
    }

    /**
     * 开始倒计时,并且渐隐动画
     */
    fun startCountDown(view: View, listener: () -> Unit) {
        // After a 4000 ms wait, a 400 ms alpha and scale animation runs on the main thread. The
        // listener therefore fires about 4.4 s after this call, unless release disposed the timer
        // first.
        mCountDownTimer = Observable.timer(4000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val mPropertyValuesAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
                val mPropertyValuesScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
                val mPropertyValuesScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
                val animatorSet = AnimatorSet()
                // Alpha and both scales go from 1 to 0 together, so the view fades while shrinking
                // toward its pivot.
                animatorSet.playTogether(
                    mPropertyValuesAlpha,
                    mPropertyValuesScaleX,
                    mPropertyValuesScaleY
                )
                animatorSet.duration = 400
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        listener()
                    }
                })
                animatorSet.start()
            }
    }

    /**
     * A null rect does nothing. Otherwise the rect is passed on with its height as both extra
     * arguments.
     */
    fun hollowedOutRectF(rectF: RectF?, view: HollowedOutView) {
        rectF?.run {
            view.addRectF(this, this.height(), this.height())
        }
    }

}
