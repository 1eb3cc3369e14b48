/*
 * Stateless singleton error callback that receives a ResultException and takes no action on it.
 */
package diyi.book.vm

import com.brirafen.lib_net.exception.ResultException

internal object PostUserClickReadCountErrorListener : Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
    }
}
