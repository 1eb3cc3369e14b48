/*
 * Passes each JsonObject returned for the page-time report to the wrapped NetJavaListener's
 * onSuccess, exposed as a Kotlin function type.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

internal class PostPageTimeReportSuccessListener(private val netJavaListener: NetJavaListener<JsonObject>) :
    Function1<JsonObject, Unit> {
    override fun invoke(jsonObject: JsonObject) {
        "success $jsonObject"
        netJavaListener.onSuccess(jsonObject)
    }
}
