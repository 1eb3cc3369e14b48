/*
 * Forwards each practice evaluation JsonObject to the wrapped NetJavaListener's onSuccess, exposed
 * as a (JsonObject) -> Unit function.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

internal class PracticeEvalReportSuccessListener(private val netJavaListener: NetJavaListener<JsonObject>) :
    Function1<JsonObject, Unit> {
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
