/*
 * Passes each JsonObject it receives straight to the listener's onSuccess, with no parsing or
 * checks.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

private class FollowEvalReportSuccess(private val netJavaListener: NetJavaListener<JsonObject>) :
    (JsonObject) -> Unit {
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
