package diyi.book.videoQuestion.listener

import android.graphics.RectF

import diyi.book.bean.InteractChild
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper

/**
 * <pre>
 *   Description：视频问答监听器
 * <pre>
 */
interface VideoQuestionListener {

    /**
     * 完成单次视频问答的上报
     */
    fun interactEnergyReport(videoId: Int?, addEnergy: Int)

    /**
     * 上报视频问答
     */
    fun postRequestVideoInteractReport(interactChild: InteractChild?, block: ((Boolean) -> Unit)?)

    /**
     * 检查当前的能量是否达到最大值，如果达到则不再添加能量球。
     */
    fun checkEnergyReachedMax(addEnergy: Int): Boolean

    /**
     * 判断是否是能量可获取的视频
     */
    fun hasEnergyVideoIdEnergySupport(): Boolean

    /**
     * 拿到能量效果的窗口位置
     */
    fun energyEnergyViewRectF():RectF

    /**
     * 能量动画播放完成
     */
    fun energyAnimCompleted(addEnergy:Int)

    /**
     * 获取当前视频播放中回答正确的个数
     */
    fun selectCorrectQuestionsNum(videoId:Int?):Int

    /**
     * 开始录制视频音频,进行语音评分
     */
    fun startEvaluation(callback: DyFragmentVideoInteractHelper.EvaluationCallback?)

    /**
     * 停止录制视频音频,进行语音评分
     */
    fun stopEvaluation()

}
