/*
 * Success callback that hands the raw JsonObject directly to the listener's onSuccess, without
 * parsing or validating it.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

private class BookReciteEvalReportSuccess(private val netJavaListener: NetJavaListener<JsonObject>) :
    (JsonObject) -> Unit {
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
