/*
 * Forwards each ResultException from the previous-or-next request unchanged to the listener's
 * onError, with no mapping.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import diyi.book.bean.StudyCampTaskInfo

/**
 * 上一个或下一个请求 - 失败回调
 */
internal class PrevOrNextErrorHandler(
    private val netJavaListener: NetJavaListener<StudyCampTaskInfo>
):(ResultException) ->Unit{
    override fun invoke(error: ResultException) {
        netJavaListener.onError(error)
    }
}
