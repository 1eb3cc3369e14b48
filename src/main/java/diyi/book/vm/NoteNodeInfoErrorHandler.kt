/*
 * Adapts a NetJavaListener<NoteNodeInfo> to a (ResultException) -> Unit callback, forwarding each
 * failure of the note node request to onError unchanged.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import diyi.book.bean.NoteNodeInfo

/**
 * 笔记节点详情接口 - 失败回调
 */
internal class NoteNodeInfoErrorHandler(
    private val netJavaListener: NetJavaListener<NoteNodeInfo>
) : (ResultException) -> Unit {


    /**
     * 笔记节点详情接口 - 失败回调
     */
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
