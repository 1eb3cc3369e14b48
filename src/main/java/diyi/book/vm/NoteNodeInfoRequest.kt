/*
 * Suspends while the shared baseApi fetches url, returning the raw JsonObject unparsed.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.google.gson.JsonObject

/**
 * 笔记节点详情接口
 */
internal suspend fun noteNodeInfoRequest(url: String): JsonObject {
    return ApiHandler.baseApi.getObject(url)
}
