/*
 * Forwards each BookApiBaseModel<MarkNoteResponeData> from the mark-note request to the wrapped
 * NetJavaListener's onSuccess, without examining the model's contents first.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.BookApiBaseModel

import diyi.book.bean.MarkNoteResponeData

internal class SendMarkNoteDataSuccessListener(private val netJavaListener: NetJavaListener<BookApiBaseModel<MarkNoteResponeData>>) :
    Function1<BookApiBaseModel<MarkNoteResponeData>, Unit> {
    override fun invoke(it: BookApiBaseModel<MarkNoteResponeData>) {
        netJavaListener.onSuccess(it)
    }
}
