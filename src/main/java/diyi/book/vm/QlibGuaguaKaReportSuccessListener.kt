/*
 * Passes every CommonBaseModel from the GuaguaKa report request to the wrapped NetJavaListener's
 * onSuccess without inspecting it.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

internal class QlibGuaguaKaReportSuccessListener(private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>) :
    Function1<CommonBaseModel<Any>, Unit> {
    override fun invoke(it: CommonBaseModel<Any>) {
        netJavaListener.onSuccess(it)
    }
}
