/*
 * Gives every abstract hook of DyTitleBaseComponent except setBgShadowShowing a body that only
 * logs entry through CommonLogger with this class name and the hook's name. A concrete title
 * component can then override just the hooks it actually uses. Subclasses must still implement
 * setBgShadowShowing themselves, while playUrgeLottie keeps its empty default from the parent.
 */
package diyi.book.componnet

import android.content.Context
import android.graphics.RectF

import com.brirafen.tools.utils.CommonLogger

/*----------------------------------------------------
 * 描    述：顶部组件
 *---------------------------------------------------*/
abstract class DyTitleBaseComponentSimple(context: Context?) : DyTitleBaseComponent(context){
    /**
     * A new zero-size rectangle at the origin is built on every read, and the log runs each time,
     * so callers get an empty area rather than a real icon position.
     */
    override val experienceIconRect: RectF
        get() {
            CommonLogger.functionEnter("DyTitleBaseComponentSimple","getExperienceIconRect")
            return RectF(0f,0f,0f,0f)
        }

    /**
     * A null or non-null pair is accepted alike and ignored.
     */
    override fun changeStudyCampLottie(lottieResource: Pair<String, String>?) {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","changeStudyCampLottie")
    }

    override fun dismissExperience() {

        CommonLogger.functionEnter("DyTitleBaseComponentSimple","dismissExperience")
    }

    override fun experienceHiding() {

        CommonLogger.functionEnter("DyTitleBaseComponentSimple","experienceHiding")
    }

    override fun experienceOut() {

        CommonLogger.functionEnter("DyTitleBaseComponentSimple","experienceOut")
    }

    override fun hideEnergyStudy() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","hideEnergyStudy")
    }

    override fun hideExperience() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","hideExperience")
    }

    override fun hideTaskLottie() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","hideTaskLottie")
    }

    /**
     * The flag is ignored, so no animation starts through this stub.
     */
    override fun initAnimation(isstartanimation: Boolean) {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","initAnimation")
    }

    override fun setShowAnswer(showAnswer: Boolean) {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","setShowAnswer")
    }

    override fun showEnergyStudy() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","showEnergyStudy")
    }

    /**
     * The flag is ignored and nothing is shown.
     */
    override fun showExperience(initExperienceComponent: Boolean) {

        CommonLogger.functionEnter("DyTitleBaseComponentSimple","showExperience")
    }

    override fun showExperienceIcon() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","showExperienceIcon")
    }

    override fun showTaskLottie() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","showTaskLottie")
    }

    /**
     * The argument is ignored and the component's visibility is left unchanged.
     */
    override fun showTitleComponent(show: Boolean) {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","showTitleComponent")
    }

    override fun startBookAnimation() {
        CommonLogger.functionEnter("DyTitleBaseComponentSimple","startBookAnimation")
    }


}
