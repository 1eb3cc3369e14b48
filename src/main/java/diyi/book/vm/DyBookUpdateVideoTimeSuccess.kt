/*
 * A single stateless object acts as the success callback for a BookApiBaseModel of any data type.
 */
package diyi.book.vm

import com.brirafen.lib_net.model.BookApiBaseModel

private object DyBookUpdateVideoTimeSuccess : (BookApiBaseModel<*>) -> Unit {
    override fun invoke(it: BookApiBaseModel<*>) {
        val data = it.data
    }
}
