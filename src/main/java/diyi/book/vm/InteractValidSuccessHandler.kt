/*
 * Unwraps a CommonBaseModel and hands only its VideoInteractValidRes payload to the listener's
 * onSuccess.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel
import diyi.book.bean.VideoInteractValidRes

/**
 * 互动回答校验 成功回调
 */
internal class InteractValidSuccessHandler(
    private val netJavaListener: NetJavaListener<VideoInteractValidRes>
):(CommonBaseModel<VideoInteractValidRes>) ->Unit{
    override fun invoke(it: CommonBaseModel<VideoInteractValidRes>) {
        // When data is null the listener gets neither onSuccess nor onError, so no callback fires.
        it.data?.let { data ->
            netJavaListener.onSuccess(data)
        }
    }

}
