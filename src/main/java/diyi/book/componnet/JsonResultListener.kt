/*
 * A network listener for JsonObject results whose error and success callbacks both ignore their
 * input.
 */
package diyi.book.componnet

import com.brirafen.common.nonView.NetJavaListener
import com.google.gson.JsonObject

class JsonResultListener : NetJavaListener<JsonObject> {
    override fun onError(throwable: Throwable) {
    }

    override fun onSuccess(jsonObject: JsonObject) {
    }

}
