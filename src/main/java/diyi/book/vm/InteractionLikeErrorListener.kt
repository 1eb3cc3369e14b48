/*
 * Wraps a NetJavaListener as a (ResultException) -> Unit function, forwarding each failure of the
 * like request to its onError as received.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.CommonBaseModel

internal class InteractionLikeErrorListener(private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
