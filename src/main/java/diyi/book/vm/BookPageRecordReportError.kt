/*
 * Adapts a failure callback by passing each ResultException unchanged to the onError of a
 * NetJavaListener typed on JsonObject.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.google.gson.JsonObject

private class BookPageRecordReportError(private val netJavaListener: NetJavaListener<JsonObject>) :
    (ResultException) -> Unit {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
