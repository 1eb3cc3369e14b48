/*
 * Delivers each CommonBaseModel from the current-page delete request to the wrapped
 * NetJavaListener's onSuccess, regardless of its success flag.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

internal class QlibClearAnswerCurrentPagePracticDeleteSuccessListener(private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>
) :
    Function1<CommonBaseModel<Any>, Unit> {
    override fun invoke(it: CommonBaseModel<Any>) {
        netJavaListener.onSuccess(it)
    }
}
