/*
 * Shows the result overlay for a multiple-choice video question and chains its animations.
 * showChoiceResultDialog stores the answer state, child and listener, then plays flowers and a
 * success sound or a failure sound; both paths reach showScoreAnimator, which slides in the
 * background and balloon. When the balloon slide ends, showStarAndEnergy fills in the wrong-answer
 * text, or the correct count and energy label, and may fly a star to the energy view. A countdown
 * on dialogRoot, started alongside, hides this view and calls the caller's callback.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.airbnb.lottie.RenderMode
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger

import diyi.book.bean.InteractChild
import diyi.book.databinding.VideoQuestionChoiceResultDialogViewLayoutBinding
import diyi.book.videoQuestion.listener.VideoQuestionListener

class ChoiceResultDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionResultDialogView(context, attrs, defStyleAttr) {
    private var _binding: VideoQuestionChoiceResultDialogViewLayoutBinding? = null
    /**
     * Throws if _binding is null; init sets it, so it is usable from construction on.
     */
    private val binding get() = _binding!!

    init {
        // attachToRoot is true, so the inflated layout becomes this view's children.
        _binding = VideoQuestionChoiceResultDialogViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * These three fields are replaced on every showChoiceResultDialog call and read later by
     * posted runnables and the transition listener, which therefore see the latest call's values.
     */
    private var mBlock: VideoQuestionListener? = null
    private var mChild: InteractChild? = null
    private var mCorrect = false

    private fun isCorrect(): Boolean {
        return mCorrect
    }

    /**
     * 能量星星飞向能量视图的动画
     */
    private fun handEnergyAnim() {
        // With no listener, a null rect or an empty one, the star stays hidden and
        // energyAnimCompleted is never called.
        val energyRectF = mBlock?.energyEnergyViewRectF() ?: return
        if (energyRectF.width() <= 0 || energyRectF.height() <= 0) {
            return
        }
        binding.energyAnimStarIcon.letVisible()
        // Posting defers reading left and top until the just-shown star has been laid out; the
        // flight starts at its top-left corner and ends at the energy rect's center, then hides
        // the star and reports 1 to the listener.
        binding.energyAnimStarIcon.post {
            val endX = energyRectF.centerX()
            val endY = energyRectF.centerY()
            val startX = binding.energyAnimStarIcon.left.toFloat()
            val startY = binding.energyAnimStarIcon.top.toFloat()
            energyStarAnim(
                binding.energyAnimStarIcon, startX, startY, endX, endY
            ) {
                binding.energyAnimStarIcon.letGone()
                mBlock?.energyAnimCompleted(1)
            }
        }
    }

    /**
     * 透明度和缩放的弹出动画
     */
    private fun View.handleStarTxtAnim() {
        // The three animators run together over 200 ms, growing from half opacity and 80% scale to
        // full.
        val alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.5f, 1.0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.8f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.8f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 200L
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.start()
    }


    /**
     * 处理星星和能量
     */
    private fun showStarAndEnergy() {
        // On a wrong answer only the wrong text is shown; if mChild is null the text is set to
        // null.
        if (!isCorrect()) {
            binding.wrongTxt.letVisible()
            binding.wrongTxt.text = mChild?.raiseWordsResult
            binding.correctParent.letGone()
            binding.correctTxt.letGone()
            binding.wrongTxt.handleStarTxtAnim()
        } else {
            binding.correctParent.letVisible()
            binding.correctTxt.letVisible()
            binding.wrongTxt.letGone()
            // The energy label appears only when the listener reports support;
            // checkEnergyReachedMax(1) picks the limit message or "+1g", and the star flight runs
            // in both cases.
            if (mBlock?.hasEnergyVideoIdEnergySupport() == true) {
                binding.energyCount.letVisible()
                if(mBlock?.checkEnergyReachedMax(1) == true){
                    binding.energyCount.text = "能量已达上限啦"
                }else{
                    binding.energyCount.text = "+1g"
                }
                handEnergyAnim()
            } else {
                // Invisible rather than gone keeps the label's space in the layout.
                binding.energyCount.letInvisible()
            }
            // A null listener counts as 0, which hides the text; a count of 3 shows "已答对3题".
            val correctCount = mBlock?.selectCorrectQuestionsNum(
                mChild?.videoId
            ) ?: 0
            if (correctCount > 0) {
                binding.correctTxt.letVisible()
                binding.correctTxt.text = "已答对${correctCount}题"
            } else {
                binding.correctTxt.letGone()
            }
            binding.correctParent.handleStarTxtAnim()
        }
    }


    /**
     * 显示选择题结果弹框
     */
    fun showChoiceResultDialog(
        mCorrect: Boolean, child: InteractChild,
        mBlock: VideoQuestionListener?, countDown: () -> Unit
    ) {
        CommonLogger.functionEnter("显示选择结果弹框", "ChoiceResultDialogView")
        // Fields are assigned before any animation starts because the posted and transition
        // callbacks read them.
        this.letVisible()
        mChild = child
        this.mBlock = mBlock
        val energyRectF = mBlock?.energyEnergyViewRectF()
        hollowedOutRectF(energyRectF, binding.hollowedOutView)
        this.mCorrect = mCorrect

        // Correct answers reach showScoreAnimator through playFlowerLottie; wrong ones call it
        // directly.
        if (isCorrect()) {
            playFlowerLottie()
            playSuccessSound()
        } else {
            showScoreAnimator()
            playFailureSound()
        }
        // The countdown runs in parallel with the animations; on finish it hides this view, then
        // calls countDown.
        startCountDown(binding.dialogRoot) {
            this.letGone()
            countDown()
        }
    }

    private fun playFlowerLottie() {
        binding.rightFlowerLottie.letVisible()
        binding.rightFlowerLottie.setAnimation("video_question/flower/data.json")
        binding.rightFlowerLottie.setRenderMode(RenderMode.HARDWARE)
        binding.rightFlowerLottie.enableMergePathsForKitKatAndAbove(true)
        binding.rightFlowerLottie.setImageAssetsFolder("video_question/flower/images")
        binding.rightFlowerLottie.playAnimation()
        binding.leftFlowerLottie.letVisible()
        binding.leftFlowerLottie.setAnimation("video_question/flower/data.json")
        binding.leftFlowerLottie.setRenderMode(RenderMode.HARDWARE)
        binding.leftFlowerLottie.enableMergePathsForKitKatAndAbove(true)
        binding.leftFlowerLottie.setImageAssetsFolder("video_question/flower/images")
        // Clearing listeners first keeps repeated shows from stacking end listeners; the single
        // listener on the left animation hides both flowers.
        binding.leftFlowerLottie.removeAllAnimatorListeners()
        binding.leftFlowerLottie.playAnimation()
        binding.leftFlowerLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rightFlowerLottie.letGone()
                binding.leftFlowerLottie.letGone()

            }
        })
        showScoreAnimator()
    }


    private fun showScoreAnimator() {
        // Posting lets the root finish layout before the transition captures its start state.
        binding.dialogRoot.post {

            // The balloon animation plays only for a correct answer; otherwise the balloon view
            // slides in without playing.
            if (isCorrect()) {
                binding.balloonLottie.setAnimation("video_question/ball/data.json")
                binding.balloonLottie.setRenderMode(RenderMode.HARDWARE)
                binding.balloonLottie.enableMergePathsForKitKatAndAbove(true)
                binding.balloonLottie.playAnimation()
            }

            val transitionSet = TransitionSet()
            // The background slides after 500 ms and the balloon after 800 ms; only the balloon
            // slide carries the listener, so star and energy appear once it ends.
            transitionSet.addTransition(
                Slide().setStartDelay(500L).addTarget(binding.dialogBg)
            )
            transitionSet.addTransition(
                Slide().setStartDelay(800).addTarget(binding.balloonLottie)
                    .addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            showStarAndEnergy()
                        }
                    })
            )

            // Must come before the visibility changes below, so those changes are the ones the
            // transition animates.
            TransitionManager.beginDelayedTransition(binding.dialogRoot, transitionSet)
            binding.dialogBg.letVisible()
            binding.balloonLottie.letVisible()
            // The same greatLottie view plays either the success or the error asset set.
            if (isCorrect()) {
                //播放回答正确动画
                binding.greatLottie.letVisible()
                binding.greatLottie.setAnimation("video_question/choice/success/data.json")
                binding.greatLottie.setImageAssetsFolder("video_question/choice/success/images")
                binding.greatLottie.setVisibility(View.VISIBLE)
                binding.greatLottie.playAnimation()

            } else {
                //播放回答错误动画
                binding.greatLottie.letVisible()
                binding.greatLottie.setAnimation("video_question/choice/error/data.json")
                binding.greatLottie.setImageAssetsFolder("video_question/choice/error/images")
                binding.greatLottie.setVisibility(View.VISIBLE)
                binding.greatLottie.playAnimation()
            }
        }
    }


}
