/*
 * Forwards the whole CommonBaseModel<Any> envelope to onSuccess; no success flag or data field is
 * checked first.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

/**
 * 互动上报 - 成功回调
 */
internal class InteractReportSuccessHandler(
    private val netJavaListener: NetJavaListener<CommonBaseModel<Any>>
):(CommonBaseModel<Any>) ->Unit{
    override fun invoke(it: CommonBaseModel<Any>) {
        netJavaListener.onSuccess(it)
    }

}
