/*
 * Hands the whole BookApiBaseModel of ControllerDotStatusRes to the listener without unwrapping
 * its data or checking for success, so the listener must do both.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.BookApiBaseModel

import diyi.book.bean.ControllerDotStatusRes

private class Get6to1DataSuccess(private val netJavaListener: NetJavaListener<BookApiBaseModel<ControllerDotStatusRes>>) :
    (BookApiBaseModel<ControllerDotStatusRes>) -> Unit {
    override fun invoke(it: BookApiBaseModel<ControllerDotStatusRes>) {
        netJavaListener.onSuccess(it)
    }
}
