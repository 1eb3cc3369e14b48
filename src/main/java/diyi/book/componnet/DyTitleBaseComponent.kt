/*
 * The contract for a top title component, built on DyBaseComponent. It covers a rectangle for the
 * experience entry and show, hide and animate hooks for that entry, energy study, task and
 * study-camp Lottie, answer mode, the book animation, the title itself and a background shadow.
 */
package diyi.book.componnet

import android.content.Context
import android.graphics.RectF

abstract class DyTitleBaseComponent(context: Context?):DyBaseComponent(context) {

    /*体验入口Rect*/
    abstract val experienceIconRect : RectF

    /*体验入口动画*/
    abstract fun experienceOut()

    /*初始组件动画*/
    abstract fun initAnimation(isstartanimation: Boolean)

    /*展示体验课入口*/
    abstract fun showExperience(initExperienceComponent: Boolean)

    /*弹出体验课*/
    abstract fun dismissExperience()

    /*体验课缩进icon*/
    abstract fun experienceHiding()

    abstract fun showEnergyStudy()

    abstract fun hideEnergyStudy()

    /*隐藏体验课*/
    abstract fun hideExperience()

    abstract fun showTaskLottie()

    abstract fun hideTaskLottie()

    /*圈圈表情*/
    open fun playUrgeLottie(url: String, callback: () -> Unit) {}

    abstract fun showExperienceIcon()

    abstract fun setShowAnswer(showAnswer: Boolean)

    abstract fun startBookAnimation()

    abstract fun changeStudyCampLottie(lottieResource: Pair<String, String>?)

    abstract fun showTitleComponent(show: Boolean)

    abstract fun setBgShadowShowing(showing: Boolean)
}
