/*
 * Serves wherever a (ResultException) -> Unit callback is expected, passing each failure straight
 * to the listener's onError untouched.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.exception.ResultException
import com.google.gson.JsonObject

/**
 * 能量信息请求 - 失败回调
 */
internal class EnergyInfoErrorHandler(
    private val netJavaListener:NetJavaListener<JsonObject>
):(ResultException) ->Unit{
    override fun invoke(error: ResultException) {
        netJavaListener.onError(error)
    }

}
