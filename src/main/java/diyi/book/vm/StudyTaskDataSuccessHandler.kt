/*
 * Routes a study task response by its isSuccess flag: on success the data payload goes to
 * onSuccess, otherwise onError.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel
import diyi.book.bean.StudyCampTaskInfo

/**
 * 获取学习任务信息 - 成功回调
 */
internal class StudyTaskDataSuccessHandler(
    private val netJavaListener: NetJavaListener<StudyCampTaskInfo>
):(CommonBaseModel<StudyCampTaskInfo>) ->Unit{
    override fun invoke(it: CommonBaseModel<StudyCampTaskInfo>) {
        if (it.isSuccess) {
            // Success with null data gives no callback.
            it.data?.let { data ->
                netJavaListener.onSuccess(data)
            }
        } else {
            // A plain Throwable with an empty message is sent, so nothing from the response
            // reaches the listener.
            netJavaListener.onError(Throwable(""))
        }
    }

}
