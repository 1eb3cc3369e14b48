/*
 * Shows a three-star score row in which each star is filled or empty according to the star text
 * for a score. showStar picks the drawables and sets all three stars to alpha 0. It then chains
 * pop-in animations from left to center to right, each starting when the previous one ends. Every
 * pop runs 0 → 1.3 → 1 over 200 ms and applies that value to alpha and scale, so the whole row
 * takes about 600 ms.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.animation.AnimatorListenerAdapter
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.databinding.VideoQuestionScoreViewLayoutBinding

class EvaluationScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: VideoQuestionScoreViewLayoutBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = VideoQuestionScoreViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns an animator that is already started, so the caller only attaches an end listener.
     * Scale overshoots to 1.3 at the midpoint and settles at 1, for example 0.65 near the first
     * quarter.
     */
    private fun getAnimator(view: ImageView): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1.3f, 1f).setDuration(200).apply {
            interpolator = LinearInterpolator()
            start()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                view.alpha = value
                view.scaleX = value
                view.scaleY = value
            }
        }
    }

    /**
     * Each star's animator is created only when the previous one ends, so the order is fixed and
     * the stars never overlap.
     */
    private fun handleAnimator(left: ImageView, center: ImageView, right: ImageView) {
        val animatorLeft = getAnimator(left)
        animatorLeft.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val animatorCenter = getAnimator(center)
                animatorCenter.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        getAnimator(right)
                    }

                })
            }

        })
    }

    fun showStar(score: Int) {
        val level = Utils.getStarText(score)
        // Hiding all three first keeps each star invisible until its own pop begins.
        binding.leftStar.alpha = 0f
        binding.centerStar.alpha = 0f
        binding.rightStar.alpha = 0f
        // A star text matching none of the cases keeps the previous drawables, but the stars are
        // still animated.
        when (level) {
            "3星" -> {
                binding.leftStar.setImageResource(R.drawable.img_score_full)
                binding.centerStar.setImageResource(R.drawable.img_score_full)
                binding.rightStar.setImageResource(R.drawable.img_score_full)
            }
            "2星" -> {
                binding.leftStar.setImageResource(R.drawable.img_score_full)
                binding.centerStar.setImageResource(R.drawable.img_score_full)
                binding.rightStar.setImageResource(R.drawable.img_score_empty)
            }
            "1星" -> {
                binding.leftStar.setImageResource(R.drawable.img_score_full)
                binding.centerStar.setImageResource(R.drawable.img_score_empty)
                binding.rightStar.setImageResource(R.drawable.img_score_empty)
            }
            "0星" -> {
                binding.leftStar.setImageResource(R.drawable.img_score_empty)
                binding.centerStar.setImageResource(R.drawable.img_score_empty)
                binding.rightStar.setImageResource(R.drawable.img_score_empty)
            }
        }
        val leftStar = binding.leftStar
        val centerStar = binding.centerStar
        val rightStar = binding.rightStar
        handleAnimator(leftStar, centerStar, rightStar)
    }


}
