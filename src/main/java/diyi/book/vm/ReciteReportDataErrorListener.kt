/*
 * Turns a no-argument lambda into an error callback; the ResultException is discarded, so the
 * caller learns only that the recite report failed.
 */
package diyi.book.vm

import com.brirafen.lib_net.exception.ResultException

internal class ReciteReportDataErrorListener(private val errorListener: () -> Unit) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        errorListener.invoke()
    }
}
