/*
 * Suspends while the shared baseApi fetches url, returning the JsonObject unparsed.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.google.gson.JsonObject

/**
 * 上一个或下一个请求
 */
internal suspend fun prevOrNextRequest(url: String): JsonObject {
    return ApiHandler.baseApi.getObject(url)
}
