/*
 * Success callback that passes the received JsonObject unchanged to the listener's onSuccess, with
 * no parsing.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

private class DashboardIsDyStaffSuccess(private val netJavaListener: NetJavaListener<JsonObject>) :
    (JsonObject) -> Unit {
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
