/*
 * Wraps a (JsonObject) -> Unit lambda as a Function1 class, forwarding each recite report result
 * unchanged.
 */
package diyi.book.vm

import com.google.gson.JsonObject

internal class ReciteReportDataSuccessListener(private val successListener: (JsonObject) -> Unit) :
    Function1<JsonObject, Unit> {
    override fun invoke(it: JsonObject) {
        successListener.invoke(it)
    }
}
