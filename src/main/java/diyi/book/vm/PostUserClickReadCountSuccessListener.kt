/*
 * Reports a click-read count update through a NetJavaListener, delivering the locally held info
 * rather than the server's response.
 */
package diyi.book.vm

import com.brirafen.common.bean.UserClickReadCountInfo
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel

internal class PostUserClickReadCountSuccessListener(
    private val netJavaListener: NetJavaListener<UserClickReadCountInfo>,
    private val clickReadInfo: UserClickReadCountInfo,
) : Function1<CommonBaseModel<Any>, Unit> {
    override fun invoke(it: CommonBaseModel<Any>) {
        // Only a successful CommonBaseModel triggers onSuccess; when isSuccess is false nothing is
        // called, so the listener hears neither success nor error.
        if (it.isSuccess) {
            netJavaListener.onSuccess(clickReadInfo)
        }
    }
}
