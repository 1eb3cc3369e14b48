/*
 * Passes each ResultException from the video interaction request unchanged to the listener's
 * onError, with no retry or mapping.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import diyi.book.bean.VideoInteractRes

/**
 * 视频互动 - 失败回调
 */
internal class InteractVideoErrorHandler(
    private val netJavaListener: NetJavaListener<VideoInteractRes>
):(ResultException) ->Unit{
    override fun invoke(it: ResultException) {
        netJavaListener.onError(it)
    }
}
