/*
 * A host implements this contract so click-read components can read and change the book mode,
 * current page, position and book id. It also lets them toggle scrolling, reach the feedback view
 * and collect wrong answers. The companion constants give the mode values that getBaseBookState
 * returns and setBaseBookState takes.
 */
package core.book.controller

import core.book.view.PracticeFeedbackView
import diyi.book.bean.PagesDTO

/**
 *描述: 获取点读相关信息
 */
interface CoreBookDyBaseClickReadController {

    /**
     * 书籍的模式
     */
    fun getBaseBookState(): Int

    /**
     * 是否为资源定位组件
     */
    fun isBookResourceLocationComponent(): Boolean

    /**
     * 获取当前页数据
     */
    fun getBaseCurrentPage(): PagesDTO

    /**
     * 获取当前页的位置
     */
    fun getBaseCurrentPosition(): Int

    /**
     * 设置当前书籍模式
     */
    fun setBaseBookState(bookState: Int)

    /**
     * 显示重做答题记录组件
     */
    fun showRedoAnswerRecordComponent()

    /**
     * 获取书籍id
     */
    fun getBaseBookId(): String

    /**
     * 操作视图滑动
     */
    fun enableScroll(enable: Boolean)

    /**
     * 做答反馈区域
     */
    fun getPracticeFeedbackView(): PracticeFeedbackView?

    /**
     * 添加错题
     */
    fun collectionWrong(analysisInfoBean: PagesDTO.AnalysisInfoBean, customToast: Boolean)


    /**
     * 获取当前页面的错题id
     */
    fun getBaseCollectionAnalysisIds(): MutableList<Long>


    /**
     * The values run from 0 to 10 with no gaps or repeats. They are plain val, not const, so Java
     * code reads them through Companion getters.
     */
    companion object {
        val MODE_NORMAL = 0
        val MODE_CONTINUE = 1
        val MODE_REPEAT = 2
        val MODE_RECITE = 3
        val MODE_FOLLOW = 4
        val MODE_REPEAT_PREPARE = 5
        val MODE_DIGITAL_READ = 6
        val MODE_DIGITAL_RECITE = 7
        val MODE_ANSWER = 8
        val MODE_NOTE = 9
        val MODE_DRAG = 10
    }

}
