/*
 * Adapts a NetJavaListener to a (ResultException) -> Unit callback so failures of clearing a
 * book's answers reach onError directly.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.CommonBaseModel

internal class QlibClearAnswerBookErrorListener(private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
