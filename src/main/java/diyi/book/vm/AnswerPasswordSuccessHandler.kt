/*
 * Function object that forwards every successful JsonObject response unchanged to the wrapped
 * listener's onSuccess.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

/**
 * 答案密码 - 成功回调
 */
internal class AnswerPasswordSuccessHandler(
    private val netJavaListener: NetJavaListener<JsonObject>
):(JsonObject)->Unit{
    override fun invoke(it: JsonObject) {
        netJavaListener.onSuccess(it)
    }
}
