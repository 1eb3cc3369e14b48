/*
 * Success callback that forwards each JsonObject unchanged to the onSuccess of a NetJavaListener
 * typed on JsonObject.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

private class FollowEvalGetResultSuccess(private val netJavaListener: NetJavaListener<JsonObject>) :
    (JsonObject) -> Unit {
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
