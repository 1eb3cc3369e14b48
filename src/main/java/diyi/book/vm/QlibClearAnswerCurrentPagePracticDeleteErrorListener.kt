/*
 * Wraps a NetJavaListener as a (ResultException) -> Unit callback, relaying each failure of this
 * delete request to the listener's onError unchanged.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.CommonBaseModel

internal class QlibClearAnswerCurrentPagePracticDeleteErrorListener(private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>
) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
