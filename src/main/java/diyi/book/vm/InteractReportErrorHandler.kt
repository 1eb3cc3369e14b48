/*
 * Adapts a NetJavaListener of CommonBaseModel<Any> to a (ResultException) -> Unit callback,
 * forwarding every error to onError without inspecting it.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.CommonBaseModel

/**
 * 互动上报 - 失败回调
 */
internal class InteractReportErrorHandler(
     private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>
):(ResultException) ->Unit{
    override fun invoke(error: ResultException) {
        netJavaListener.onError(error)
    }

}
