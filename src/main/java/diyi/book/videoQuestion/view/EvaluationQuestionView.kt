/*
 * Drives a voice evaluation question: showView slides the record button up, plays a click guide,
 * and wires a record listener. When recording is about to start, the listener asks mBlock to start
 * an evaluation, and recording only begins once that evaluation reports its maximum duration.
 * While recording, wave animations and tips are shown. When recording finishes, the evaluation
 * stops and the recorder fades out. An EvalResult shows a score dialog that may report energy
 * first, and closing the dialog hides the view and reports the answer.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import android.animation.AnimatorListenerAdapter
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.preferences.BookPreferences
import com.brirafen.tools.utils.CommonLogger

import diyi.book.R
import diyi.book.bean.InteractChild
import diyi.book.databinding.VideoQuestionEvaluationQuestionViewLayoutBinding
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper
import diyi.book.videoQuestion.helper.VideoQuestionHelper
import diyi.book.videoQuestion.listener.VoiceRecordListener

class EvaluationQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    /**
     * Set by initListener and read by energyReport for the video id, so it stays null until
     * showView has run.
     */
    private var mChild: InteractChild? = null

    private var _binding: VideoQuestionEvaluationQuestionViewLayoutBinding? = null

    /**
     * Throws if _binding is null; init assigns it before any other member can run.
     */
    val binding get() = _binding!!

    init {
        // attachToRoot is true, so the inflated layout becomes this view's child rather than being
        // returned detached.
        _binding = VideoQuestionEvaluationQuestionViewLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        setBottomImageViewBackground(binding.bottomBackground)
    }

    /**
     * Called both when recording is about to start and when it finishes, so the guide never
     * overlaps the recording.
     */
    private fun hideGuideLottieView() {
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.letGone()
    }

    private fun hideVoiceRecordView() {
        hideBackgroundAlpha(binding.bottomBackground)

        // Only alpha animates, from 1 to 0 over 400 ms, so the record views keep their layout
        // space and visibility.
        val animator =
            ObjectAnimator.ofFloat(binding.voiceRecordViewParent, View.ALPHA, 1.0f, 0.0f)
        animator.duration = 400

        animator.start()
    }


    /**
     * Called from showView each time a question is shown, so mChild and the listener always belong
     * to the latest child.
     */
    private fun initListener(child: InteractChild) {
        mChild = child
        binding.voiceRecordView.setOnRecordListener(object : VoiceRecordListener {
            override fun onStart() {}

            // Stops the evaluation first, then clears the guide and both waves, and finally fades
            // the recorder out.
            override fun onFinish() {
                mBlock?.stopEvaluation()
                hideGuideLottieView()
                binding.leftWaveLottie.cancelAnimation()
                binding.rightWaveLottie.cancelAnimation()

                hideVoiceRecordView()
            }

            // Recording is not started here; it starts in onEvalDuration once mBlock has begun the
            // evaluation, and a null mBlock means it never starts.
            override fun onPreStart() {
                hideGuideLottieView()

                mBlock?.startEvaluation(object : DyFragmentVideoInteractHelper.EvaluationCallback {
                    override fun onEvalDuration(duration: Long) {
                        CommonLogger.functionEnter("onEvalDuration", "duration===" + duration)
                        showWaveLottieAndTips()

                        // The evaluation decides how long the recording may last.
                        binding.voiceRecordView.setMaxDurationAndStartRecord(duration)
                    }

                    override fun onEvalErr(errCode: Int, errMsg: String?) {
                        CommonLogger.functionEnter("onEvalErr", "errCode:$errCode,errMsg:$errMsg")

                        Toast.makeText(context, "评测出现异常", Toast.LENGTH_SHORT).show()

                        // Ends the recording that was started in onEvalDuration.
                        binding.voiceRecordView.stopRecord()
                    }

                    override fun onResult(result: Any?) {
                        CommonLogger.functionEnter("onResult", "===onResult==" + result)

                        // A result of any other type, or null, is ignored and no dialog is shown.
                        val evalResult = result as? EvalResult
                        if (evalResult != null) {
                            val score = evalResult.score.toInt()

                            // Only a score of 60 or more can earn energy, so 60 reports and 59 does
                            // not. A null mBlock makes both checks fail, so nothing is reported.
                            if (score >= 60) {
                                // Both a true result and a null mBlock skip the report, so energy
                                // is reported only on an explicit false.
                                if (mBlock?.checkEnergyReachedMax(1) == false) {
                                    if (mBlock?.hasEnergyVideoIdEnergySupport() == true) {
                                        energyReport()
                                    }
                                }
                            }

                            // The callback from evaluationResultCallback runs when the dialog
                            // closes, and mBlock is passed on to the dialog.
                            binding.resultView.showEvaluationResultDialog(
                                score,
                                child,
                                mBlock,
                                evaluationResultCallback(
                                    this@EvaluationQuestionView,
                                    child, score, evalResult
                                )
                            )
                        }
                    }

                    override fun onRecordStop() {
                        CommonLogger.functionEnter("onRecordStop")
                    }

                })
            }

            fun progress(angle: Float) {}

        })
    }

    private fun playClickGuide() {
        //点击引导
        val count = BookPreferences.video_question_evaluation_guide

        // The count is persisted and raised before playing, so the guide plays only on counts 0, 1
        // and 2, which is three times across sessions.
        if (count < 3) {
            BookPreferences.video_question_evaluation_guide = count + 1

            binding.guideLottie.letVisible()
            binding.guideLottie.setAnimation("video_question/evaluation/guide/data.json")
            binding.guideLottie.setImageAssetsFolder("video_question/evaluation/guide/images")
            // One repeat means the animation plays twice before onAnimationEnd hides it.
            binding.guideLottie.repeatCount = 1
            binding.guideLottie.repeatMode = ValueAnimator.RESTART

            binding.guideLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    binding.guideLottie.letGone()

                }
            })
            binding.guideLottie.playAnimation()
        }
    }

    private fun showWaveLottieAndTips() {
        binding.bottomTips.letVisible()
        // The tips slide up from 20dp below their resting place to 0 over 200 ms.
        val movePx = resources.getDimension(R.dimen.dp_20)
        val animator = ObjectAnimator.ofFloat(
            binding.bottomTips, View.TRANSLATION_Y, movePx, 0.0f
        )
        animator.duration = 200
        animator.start()

        binding.leftWaveLottie.letVisible()
        binding.leftWaveLottie.setAnimation("video_question/wave/data.json")
        // With this repeat count the waves run until onFinish cancels them.
        binding.leftWaveLottie.repeatCount = Int.MAX_VALUE
        binding.leftWaveLottie.repeatMode = ValueAnimator.RESTART
        binding.leftWaveLottie.playAnimation()

        binding.rightWaveLottie.letVisible()
        binding.rightWaveLottie.setAnimation("video_question/wave/data.json")
        binding.rightWaveLottie.repeatCount = Int.MAX_VALUE
        binding.rightWaveLottie.repeatMode = ValueAnimator.RESTART
        binding.rightWaveLottie.playAnimation()
    }

    override fun energyReport() {
        CommonLogger.functionEnter("energyReport", TAG)

        // Reports one unit for the current video; a null mChild passes a null id.
        mBlock?.interactEnergyReport(mChild?.videoId, 1)
    }

    override fun hideView() {
        CommonLogger.functionEnter("hideView", TAG)

        // mParentView comes from BaseQuestionView.
        VideoQuestionHelper.hideVideoQuestionView(mParentView)
    }

    override fun showView(child: InteractChild) {
        CommonLogger.functionEnter("showView", "child：$child", TAG)
        // Posting waits for layout, so height is measured; before layout it would be 0 and the
        // slide would not move. For a height of 200 px, the view slides from 200 to 0 over 300 ms.
        binding.voiceRecordView.post(Runnable {
            binding.voiceRecordView.letVisible()

            val movePx = binding.voiceRecordView.height.toFloat()
            val animator = ObjectAnimator.ofFloat(
                binding.voiceRecordView, View.TRANSLATION_Y, movePx, 0.0f
            )

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // The guide starts only after the slide-in ends.
                    playClickGuide()
                }
            })

            animator.duration = 300
            animator.start()
        })

        // The listener is wired at once, before the posted animation runs.
        initListener(child)
    }

    override fun userAnswerReport(child: InteractChild) {
        CommonLogger.functionEnter("userAnswerReport", "InteractChild：$child", TAG)

        // The report is sent with null as the second argument.
        mBlock?.postRequestVideoInteractReport(child, null)
    }

    companion object {
        private const val TAG = "EvaluationQuestionView"
    }
}

/**
 * What closing the result dialog does: the question hides, the child keeps the score and the
 * result, and the answer is reported.
 */
internal fun evaluationResultCallback(
    view: EvaluationQuestionView, child: InteractChild, score: Int, result: EvalResult
): () -> Unit = {
    view.hideView()
    child.totalScore = score
    child.evalInfo = com.google.gson.Gson().toJson(result)
    view.userAnswerReport(child)
}
