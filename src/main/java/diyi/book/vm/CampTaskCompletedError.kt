/*
 * Adapts a failure callback for camp task completion by handing each ResultException to the
 * onError of a StudyCampTaskDialogInfo listener.
 */
package diyi.book.vm

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException

private class CampTaskCompletedError(private val netJavaListener: NetJavaListener<StudyCampTaskDialogInfo>) :
    (ResultException) -> Unit {
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
