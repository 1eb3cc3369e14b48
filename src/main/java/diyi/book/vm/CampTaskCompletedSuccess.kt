package diyi.book.vm

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

private class CampTaskCompletedSuccess(private val netJavaListener: NetJavaListener<StudyCampTaskDialogInfo>) :
    (CommonBaseModel<StudyCampTaskDialogInfo>) -> Unit {
    override fun invoke(it: CommonBaseModel<StudyCampTaskDialogInfo>) {
        // A successful model reaches onSuccess, its data possibly null; a failed one reaches
        // onError with the server's message.
        if (it.isSuccess) {
            netJavaListener.onSuccess(it.data)
        } else {
            netJavaListener.onError(Throwable(it.message))
        }
    }
}
