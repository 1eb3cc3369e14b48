/*
 * Hands every CommonBaseModel result of clearing a book's answers to the wrapped NetJavaListener's
 * onSuccess, without checking its success flag.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

internal class QlibClearAnswerBookSuccessListener(
    private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>,
) : Function1<CommonBaseModel<Any>, Unit> {
    override fun invoke(it: CommonBaseModel<Any>) {
        netJavaListener.onSuccess(it)
    }
}
