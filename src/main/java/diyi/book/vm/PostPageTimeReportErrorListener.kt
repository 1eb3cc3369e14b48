/*
 * Bridges a JsonObject NetJavaListener to a (ResultException) -> Unit callback, passing page-time
 * report failures straight to onError.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.google.gson.JsonObject

internal class PostPageTimeReportErrorListener(private val netJavaListener: NetJavaListener<JsonObject>) :
    Function1<ResultException, Unit> {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
