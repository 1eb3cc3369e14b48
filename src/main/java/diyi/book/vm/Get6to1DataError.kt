/*
 * Passes each ResultException to the onError of a listener whose success type is the whole
 * BookApiBaseModel of ControllerDotStatusRes, not just its data.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.BookApiBaseModel

import diyi.book.bean.ControllerDotStatusRes

private class Get6to1DataError(private val netJavaListener: NetJavaListener<BookApiBaseModel<ControllerDotStatusRes>>) :
    (ResultException) -> Unit {
    override fun invoke(it: ResultException) {
        it.message
        netJavaListener.onError(it)
    }
}
