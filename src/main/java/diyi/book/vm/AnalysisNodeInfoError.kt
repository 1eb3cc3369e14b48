/*
 * Adapts a failure callback: each ResultException it receives goes unchanged to the onError of a
 * NetJavaListener for AnalysisNodeInfo.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException

import diyi.book.bean.AnalysisNodeInfo

private class AnalysisNodeInfoError(private val netJavaListener: NetJavaListener<AnalysisNodeInfo>) :
    (ResultException) -> Unit {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
