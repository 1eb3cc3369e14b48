/*
 * Picks a question view by the child's interact_type and mounts it as the only child of a host
 * container. Before showing, it gives the view the listener and the container. Hiding just empties
 * the container. Failures in either path are logged and not rethrown, so the caller keeps running.
 */
package diyi.book.videoQuestion.helper

import android.view.ViewGroup

import com.brirafen.tools.utils.CommonLogger

import diyi.book.bean.InteractChild
import diyi.book.videoQuestion.listener.VideoQuestionListener
import diyi.book.videoQuestion.view.BaseQuestionView
import diyi.book.videoQuestion.view.ChoiceQuestionView
import diyi.book.videoQuestion.view.EvaluationQuestionView
import diyi.book.videoQuestion.view.LightQuestionView

/**
 * <pre>
 *   Description：视频问答显示
 * <pre>
 */
object VideoQuestionHelper {

    /**
     * Clearing the group first keeps at most one question on screen. The listener and parent are
     * set before showView, so both are already in place when the view starts showing the child.
     */
    private fun addView(
        group: ViewGroup,
        view: BaseQuestionView,
        child: InteractChild,
        listener: VideoQuestionListener
    ) {
        // Any exception from adding or showing the view is caught here and logged with its stack
        // trace. The group may then be left empty or half set up.
        try {
            group.removeAllViews()
            group.addView(view)
            view.setVideoQuestionListener(listener)
            view.setParentView(group)
            view.showView(child)
        } catch (e: Exception) {
            CommonLogger.exceptionCatch("VideoQuestionHelper addView 异常：" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * 隐藏视频问答
     */
    fun hideVideoQuestionView(parentView: ViewGroup?) {
        try {
            // A null parent is a no-op.
            parentView?.run {
                removeAllViews()
            }
        } catch (e: Exception) {
            CommonLogger.exceptionCatch("VideoQuestionHelper hideVideoQuestionView 异常：" + e.message)
        }
    }

    /**
     * 显示视频问答
     */
    fun showVideoQuestionView(
        parentView: ViewGroup,
        child: InteractChild,
        block: VideoQuestionListener
    ) {
        // The mapping is 1 or 2 to choice, 3 or 4 to evaluation, and 5 to light. Any other type
        // creates no view and leaves the container's current contents untouched.
        when (child.interact_type) {
            1, 2 -> {
                addView(parentView, ChoiceQuestionView(parentView.context), child, block)
            }
            3, 4 -> {
                addView(parentView, EvaluationQuestionView(parentView.context), child, block)
            }
            5 -> {
                addView(parentView, LightQuestionView(parentView.context), child, block)
            }
        }
    }

}
