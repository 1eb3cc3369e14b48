/*
 * Takes the raw JsonObject from the note node request, parses its data object into NoteNodeInfo
 * with GsonUtil and hands the result to onSuccess.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.utils.GsonUtil
import com.google.gson.JsonObject
import diyi.book.bean.NoteNodeInfo

/**
 * 笔记节点详情接口 成功回调
 */
internal class NoteNodeInfoSuccessHandler(
    private val netJavaListener: NetJavaListener<NoteNodeInfo>
) : (JsonObject) -> Unit {
    override fun invoke(jsonObject: JsonObject) {
        if (jsonObject.has("data")) {
            // A missing field, a JSON null or a non-object data value such as an array is dropped
            // with no callback.
            if (jsonObject.get("data").isJsonObject) {
                val info = GsonUtil.parseJsonObject(
                    jsonObject["data"].asJsonObject,
                    NoteNodeInfo::class.java
                )
                // A null parse result likewise produces no callback.
                info?.let { netJavaListener.onSuccess(it) }
            }
        }
    }

}
