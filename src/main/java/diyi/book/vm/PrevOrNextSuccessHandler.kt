/*
 * Turns the raw previous-or-next JsonObject into a StudyCampTaskInfo by parsing its data object
 * with GsonUtil, then passes it to onSuccess.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.utils.GsonUtil
import com.google.gson.JsonObject
import diyi.book.bean.StudyCampTaskInfo

/**
 * 上一个或下一个请求 - 成功回调
 */
internal class PrevOrNextSuccessHandler(
    private val netJavaListener: NetJavaListener<StudyCampTaskInfo>
) : (JsonObject) -> Unit {


    override fun invoke(jsonObject: JsonObject) {
        if (jsonObject.has("data")) {
            // If data is absent, a JSON null or not an object, nothing is delivered, neither
            // success nor error.
            if (jsonObject.get("data").isJsonObject) {
                val info = GsonUtil.parseJsonObject(
                    jsonObject["data"].asJsonObject,
                    StudyCampTaskInfo::class.java
                )
                // The listener is also skipped when parsing returns null.
                info?.let { netJavaListener.onSuccess(it) }
            }
        }
    }
}
