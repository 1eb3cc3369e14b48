/*
 * Adapts a NetJavaListener into a Kotlin (ResultException) -> Unit callback, so a failed
 * interact-valid request reaches the listener's onError unchanged.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException

import diyi.book.bean.VideoInteractValidRes

internal class InteractValidVmErrorListener(private val netJavaListener: NetJavaListener<VideoInteractValidRes>) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
