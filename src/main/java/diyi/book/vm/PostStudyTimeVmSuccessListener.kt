/*
 * Stateless singleton callback that accepts a study-time JsonObject result and does nothing with
 * it.
 */
package diyi.book.vm

import com.google.gson.JsonObject

internal object PostStudyTimeVmSuccessListener : Function1<JsonObject, Unit> {
    override fun invoke(it: JsonObject) {
    }
}
