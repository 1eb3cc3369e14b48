/*
 * Contract for a paper-reading controller. It exposes its root view, the current page data,
 * position, id and key, an optional feedback view, an integer page state and a scroll switch.
 */
package core.book.makepaper

import android.view.View

import core.book.view.PracticeFeedbackView

import diyi.book.bean.ResultPages

interface BaseMakePaperReadController {

    fun getView(): View
    fun getCurrentPageDto(): ResultPages?
    fun getCurrentPosition(): Int
    fun getCurrentPageId(): Int
    fun getPaperKey(): String?
    fun getPracticeFeedbackView(): PracticeFeedbackView?

    fun setPaperState(pageState: Int)
    fun getPaperState(): Int
    fun enableScroll(enabled: Boolean)

    /**
     * Intended values for setPaperState and getPaperState. The interface does not reject other
     * integers.
     */
    companion object {
        const val PAGE_STATE_NORMAL = 0
        const val PAGE_STATE_ANSWER_RESULT = 1
        const val PAGE_STATE_DRAG = 2
    }
}
