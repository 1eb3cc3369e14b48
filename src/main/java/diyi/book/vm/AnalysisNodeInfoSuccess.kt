/*
 * Turns a raw JSON response into an AnalysisNodeInfo with GsonUtil, then passes the result to the
 * listener's onSuccess.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.utils.GsonUtil
import com.google.gson.JsonObject

import diyi.book.bean.AnalysisNodeInfo

private class AnalysisNodeInfoSuccess(private val netJavaListener: NetJavaListener<AnalysisNodeInfo>) :
    (JsonObject) -> Unit {
    override fun invoke(jsonObject: JsonObject) {
        val parseJsonObject =
            GsonUtil.parseJsonObject(jsonObject, AnalysisNodeInfo::class.java)
        // If parsing yields null, the listener gets neither onSuccess nor onError, so the caller
        // receives no callback at all.
        if (parseJsonObject != null) {
            netJavaListener.onSuccess(parseJsonObject)
        }
    }
}
