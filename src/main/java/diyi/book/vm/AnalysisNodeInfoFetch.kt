/*
 * Suspends while ApiHandler's shared base API fetches a JsonObject from the given url.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.google.gson.JsonObject

suspend fun getAnalysisNodeInfoJson(url: String): JsonObject {
    return ApiHandler.baseApi.getObject(url)
}
