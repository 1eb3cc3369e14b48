/*
 * Treats taps on the evaluation progress icon as a start/stop toggle. It hides the guide in guide
 * mode, ignores taps while stopping, and stops a running evaluation. Otherwise it halts playback,
 * pending handler messages and click sounds, clears the countdown, and starts evaluating.
 */
package diyi.book.componnet

import core.book.view.DyFollowReadEvaluationView
import jalrorix.booksdk.ClickSoundPlayer

internal class EvaluationProgressClickListener(private val component: DyFollowReadComponent) : DyFollowReadEvaluationView.OnEvaluationProgressIconClickListener {
    override fun onClick() {
        if (component.guideMode) {
            component.guideFollowComponent!!.hideGuide()
        }

        if (component.evaluationStopping) {
            return
        }

        if (component.isEvaluating) {
            component.isEvaluating = false
            component.stopEvaluation()
            return
        }

        component.mediaPlayer?.stop()
        component.handler.removeCallbacksAndMessages(null)

        component.evaluationView!!.countdownText!!.text = ""
        ClickSoundPlayer.getInstance().stopAll()
        component.evaluationViewBubble()
        component.startEvaluation()
    }

}
