/*
 * Shows the evaluation result overlay for one scored answer: showEvaluationResultDialog stores the
 * score, child and listener, then starts the flower effect, the score transition and the
 * countdown. The score transition runs on a posted callback, and when its balloon scale ends it
 * calls showEnergyView. showEnergyView lays out the energy panel from the score and the listener.
 * When energy can still be added, a star icon is animated toward the listener's energy rect and
 * the listener is told once it lands. The energy steps read mScore, mChild and mBlock, so they
 * only work after showEvaluationResultDialog has set them.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.jalrorix.util.Utils
import com.transitionseverywhere.extra.Scale
import diyi.book.R
import diyi.book.bean.InteractChild
import diyi.book.databinding.VideoQuestionResultDialogViewLayoutBinding
import diyi.book.videoQuestion.listener.VideoQuestionListener

class EvaluationResultDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionResultDialogView(context, attrs, defStyleAttr) {

    /**
     * Filled in init and never cleared here, so the non-null accessor below is valid for the
     * view's whole life.
     */
    private var _binding: VideoQuestionResultDialogViewLayoutBinding? = null
    private val binding get() = _binding!!

    private var mScore = 0
    private var mChild: InteractChild? = null
    /**
     * Supplies the energy target rect, the support and limit checks, and the completion callback;
     * while it is null, every energy step is skipped or hidden.
     */
    internal var mBlock: VideoQuestionListener? = null

    init {
        _binding = VideoQuestionResultDialogViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }


    private fun handEnergyAnim() {
        // Returns without animating if there is no listener or no rect.
        val energyRectF = mBlock?.energyEnergyViewRectF() ?: return

        // A rect with zero or negative width or height means there is no place to fly to, so the
        // icon stays hidden.
        if (energyRectF.width() <= 0 || energyRectF.height() <= 0) {
            return
        }else {
            binding.energyAnimStarIcon.letVisible()
            // Posted so that left and top are read after the icon, just made visible, has been
            // laid out.
            binding.energyAnimStarIcon.post {
                val targetX = energyRectF.centerX()
                val targetY = energyRectF.centerY()

                // The start point is the icon's top-left corner in its parent, while the target is
                // the centre of the rect.
                val sourceX = binding.energyAnimStarIcon.left
                val sourceY = binding.energyAnimStarIcon.top

                energyStarAnim(
                    binding.energyAnimStarIcon,
                    sourceX.toFloat(),
                    sourceY.toFloat(),
                    targetX,
                    targetY,
                ) {
                    // Hides the icon and reports one unit of energy only after the flight has
                    // finished.
                    binding.energyAnimStarIcon.letGone()
                    mBlock?.energyAnimCompleted(1)
                }
            }
        }
    }


    private fun initEnergyView() {
        binding.scoreView.showStar(mScore)
        val layoutParams = (binding.energyParent.layoutParams as ConstraintLayout.LayoutParams)
        // 60 is the pass mark: a score of 60 shows the heart and may award energy, while 59 takes
        // the else branch and shows the child's raiseWordsResult text instead.
        if (mScore >= 60) {
            binding.heartStar.letVisible()
            // A null listener also lands here, because null != true. Invisible rather than gone
            // keeps the panel's space in the layout.
            if (mBlock?.hasEnergyVideoIdEnergySupport() != true) {
                binding.energyParent.letInvisible()
            }else {
                binding.energyParent.letVisible()
                binding.energyCount.setTextColor(Color.parseColor("#A52F22"))
                // Only the not-yet-full branch starts the flying star; at the limit the wider
                // panel shows a message instead.
                if (mBlock?.checkEnergyReachedMax(1) == true) {
                    // The longer texts use the wider dp_181 width, and "+1g" uses the narrower
                    // dp_119.
                    layoutParams.width = resources.getDimension(R.dimen.dp_181).toInt()
                    binding.energyCount.text = "能量已达上限啦"
                }else {
                    layoutParams.width = resources.getDimension(R.dimen.dp_119).toInt()
                    binding.energyCount.text = "+1g"
                    handEnergyAnim()
                }
            }
        }else {
            binding.heartStar.letGone()
            layoutParams.width = resources.getDimension(R.dimen.dp_181).toInt()
            binding.energyCount.setTextColor(Color.parseColor("#002C49"))
            binding.energyCount.text = mChild?.raiseWordsResult
        }
        // The params object was changed in place, so it is assigned back here so the new width
        // takes effect.
        binding.energyParent.layoutParams = layoutParams
    }


    private fun playFlowerLottie(starLevel: String) {
        // Only the two- and three-star texts get flowers and the success sound; every other text
        // gets the failure sound.
        if (starLevel == "2星" || starLevel == "3星") {
            playSuccessSound()
            binding.rightFlowerLottie.letVisible()
            with(binding.rightFlowerLottie) {
                setAnimation("video_question/flower/data.json")
                setRenderMode(RenderMode.HARDWARE)
                enableMergePathsForKitKatAndAbove(true)
                setImageAssetsFolder("video_question/flower/images")
                playAnimation()
            }

            binding.leftFlowerLottie.letVisible()
            with(binding.leftFlowerLottie) {
                setAnimation("video_question/flower/data.json")
                setRenderMode(RenderMode.HARDWARE)
                enableMergePathsForKitKatAndAbove(true)
                setImageAssetsFolder("video_question/flower/images")
                // Clears listeners left over from an earlier showing, so end handlers do not pile
                // up across repeated dialogs.
                removeAllAnimatorListeners()
                playAnimation()
            }
            // Both flowers load the same asset, so the left one's end is used to hide both
            // together.
            binding.leftFlowerLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.rightFlowerLottie.letGone()
                    binding.leftFlowerLottie.letGone()
                }
            })
        }else {
            playFailureSound()
        }
    }

    /**
     * Runs when the balloon scale transition ends. The panel fades in from 0.5 and grows from 0.8
     * to full size over 200 ms.
     */
    internal fun showEnergyView() {
        initEnergyView()
        binding.energyParentParent.letVisible()
        val alpha = ObjectAnimator.ofFloat(binding.energyParent, View.ALPHA, 0.5f, 1f)
        val scaleX = ObjectAnimator.ofFloat(binding.energyParent, View.SCALE_X, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.energyParent, View.SCALE_Y, 0.8f, 1f)
        AnimatorSet().apply {
            duration = 200L
            playTogether(alpha, scaleX, scaleY)
            start()
        }
    }

    /**
     * The parameters shadow the fields, so this. is needed for the assignments. Call this first,
     * because the other steps read what it stores.
     */
    fun showEvaluationResultDialog(mScore: Int, child: InteractChild, mBlock: VideoQuestionListener?, countDown: () -> Unit) {
        CommonLogger.functionEnter("显示评测结果弹框", "EvaluationResultDialogView")
        this.mScore = mScore
        mChild = child
        this.mBlock = mBlock

        this@EvaluationResultDialogView.letVisible()

        // The rect may be null here and is passed on as it is.
        val energyRectF = this.mBlock?.energyEnergyViewRectF()
        hollowedOutRectF(energyRectF, binding.hollowedOutView)

        playFlowerLottie(starLevel())

        showScoreAnimator(starLevel())

        // When the countdown finishes, this view hides itself and then runs the caller's
        // countDown.
        startCountDown(binding.dialogRoot) {
            this@EvaluationResultDialogView.letGone()
            countDown()
        }
    }

    private fun showScoreAnimator(starLevel: String) {
        // Posted so the root is laid out before the transition captures its starting state.
        binding.dialogRoot.post {
            // The balloon animation plays only for non-zero stars, but the balloon view below is
            // made visible at every level.
            if (starLevel != "0星") {
                with(binding.balloonLottie) {
                    setAnimation("video_question/ball/data.json")
                    setRenderMode(RenderMode.HARDWARE)
                    enableMergePathsForKitKatAndAbove(true)
                    playAnimation()
                }
            }

            // The background slides in after 500 ms and the balloon scales after 800 ms. The end
            // of the balloon's transition is what brings up the energy panel.
            val startSet = TransitionSet().apply {
                addTransition(Slide().setStartDelay(500).addTarget(binding.dialogBg))
                addTransition(Scale().setStartDelay(800).addTarget(binding.balloonLottie).addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        showEnergyView()
                    }
                }))
            }
            // This must come before the visibility changes below, so the transition can record
            // them and animate them.
            TransitionManager.beginDelayedTransition(binding.dialogRoot, startSet)
            binding.dialogBg.letVisible()
            binding.balloonLottie.letVisible()
            binding.greatLottie.letVisible()
            // A star text that matches none of these cases leaves whatever animation greatLottie
            // last had.
            when (starLevel) {
                "3星" -> {
                    binding.greatLottie.setAnimation("video_question/evaluation/star3/data.json")
                    binding.greatLottie.setImageAssetsFolder("video_question/evaluation/star3/images")
                }
                "2星" -> {
                    binding.greatLottie.setAnimation("video_question/evaluation/star2/data.json")
                    binding.greatLottie.setImageAssetsFolder("video_question/evaluation/star2/images")
                }
                "1星" -> {
                    binding.greatLottie.setAnimation("video_question/evaluation/star1/data.json")
                    binding.greatLottie.setImageAssetsFolder("video_question/evaluation/star1/images")
                }
                "0星" -> {
                    binding.greatLottie.setAnimation("video_question/evaluation/star0/data.json")
                    binding.greatLottie.setImageAssetsFolder("video_question/evaluation/star0/images")
                }
            }
            binding.greatLottie.playAnimation()

        }
    }

    /**
     * Computed again on each call from the stored score, so it stays consistent as long as mScore
     * does not change.
     */
    private fun starLevel(): String {
        return Utils.getStarText(mScore)
    }


}
