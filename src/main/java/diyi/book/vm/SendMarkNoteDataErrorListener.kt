/*
 * Adapts a NetJavaListener typed on BookApiBaseModel<MarkNoteResponeData> into a (ResultException)
 * -> Unit callback, sending mark-note submission failures to onError unchanged.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.lib_net.model.BookApiBaseModel

import diyi.book.bean.MarkNoteResponeData

internal class SendMarkNoteDataErrorListener(private val netJavaListener: NetJavaListener<BookApiBaseModel<MarkNoteResponeData>>) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
