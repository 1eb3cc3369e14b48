package diyi.book.vm

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

private class CampTaskCompletedSuccess(private val netJavaListener: NetJavaListener<StudyCampTaskDialogInfo>) :
    (CommonBaseModel<StudyCampTaskDialogInfo>) -> Unit {
    override fun invoke(it: CommonBaseModel<StudyCampTaskDialogInfo>) {
        // A failed model or null data calls neither onSuccess nor onError, so the listener hears
        // nothing.
        if (it.isSuccess) {
            val data = it.data
            data?.let { taskInfo -> netJavaListener.onSuccess(taskInfo) }
        }
    }
}
