/*
 * An abstract base for the video question views. Subclasses implement showing, hiding and the two
 * reports. This base holds the host container and the listener that VideoQuestionHelper.addView
 * sets before calling showView. Three dimensions are read once at construction. Helpers load a pad
 * or phone bottom image, fade it in, and fade an image out.
 */
package diyi.book.videoQuestion.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.DensityUtils
import com.jalrorix.tools.ImageLoader

import diyi.book.R
import diyi.book.bean.InteractChild
import diyi.book.videoQuestion.listener.VideoQuestionListener

/**
 * <pre>
 *   Description：问答基类
 * <pre>
 */
abstract class BaseQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setParentView runs.
     */
    var mParentView: ViewGroup? = null
    /**
     * Null until setVideoQuestionListener runs. Subclasses reach the listener's reporting and
     * evaluation methods through it.
     */
    var mBlock: VideoQuestionListener? = null
    var dp16: Float
    var dp25: Float
    var dp75: Float

    /**
     * These come from the application's resources, not the view's own context, and are fixed once
     * the view is built.
     */
    init {
        dp16 = ActivityUtil.requireApplication().resources.getDimension(R.dimen.dp_16)
        dp25 = ActivityUtil.requireApplication().resources.getDimension(R.dimen.dp_25)
        dp75 = ActivityUtil.requireApplication().resources.getDimension(R.dimen.dp_75)
    }

    /**
     * 显示视图
     */
    abstract fun showView(child: InteractChild)

    /**
     * 隐藏视图
     */
    abstract fun hideView()

    /**
     * 能量上报
     */
    abstract fun energyReport()

    /**
     * 用户答案上报
     */
    abstract fun userAnswerReport(child: InteractChild)

    /**
     * 显示背景动画
     */
    private fun showBackgroundAlpha(image: ImageView) {
        // Because the start value is given explicitly, alpha snaps to 0 before the 400 ms fade-in,
        // even if the image was already visible.
        val mPropertyValuesAlpha = ObjectAnimator.ofFloat(image, View.ALPHA, 0f, 1f)
        mPropertyValuesAlpha.duration = 400
        mPropertyValuesAlpha.start()
    }

    /**
     * 隐藏背景动画
     */
    fun hideBackgroundAlpha(image: ImageView) {
        // There is no end listener, so the image stays in the layout at alpha 0 once the fade
        // finishes.
        val mPropertyValuesAlpha = ObjectAnimator.ofFloat(image, View.ALPHA, 1f, 0f)
        mPropertyValuesAlpha.duration = 400
        mPropertyValuesAlpha.start()
    }

    /**
     * 设置底部图片背景
     */
    fun setBottomImageViewBackground(image: ImageView) {
        // The pad check decides which of the two bottom drawables is loaded. Either way, the same
        // fade-in follows.
        if (DensityUtils.isPad(context)) {
            ImageLoader.loadSimple(image.context, R.drawable.video_question_bottom_icon_pad, image)
        } else {
            ImageLoader.loadSimple(image.context, R.drawable.video_question_bottom_icon_phone, image)
        }
        showBackgroundAlpha(image)
    }

    /**
     * 设置监听回调
     */
    fun setVideoQuestionListener(block: VideoQuestionListener) {
        mBlock = block
    }

    /**
     * 设置父VIew
     */
    fun setParentView(parentView: ViewGroup) {
        mParentView = parentView
    }

}
