/*
 * Forwards each ResultException from the study task request unchanged to the listener's onError,
 * with no mapping.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import diyi.book.bean.StudyCampTaskInfo

/**
 * 获取学习任务信息 - 失败回调
 */
internal class StudyTaskDataErrorHandler(
    private val netJavaListener: NetJavaListener<StudyCampTaskInfo>
):(ResultException) ->Unit{
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }

}
