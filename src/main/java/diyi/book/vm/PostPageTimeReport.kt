package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.common.ResourceConfigReportUrls
import com.google.gson.JsonObject

// Posts the page duration map to the configured page duration report URL.
internal suspend fun postPageTimeReport(map: Map<String, List<*>>): JsonObject =
    ApiHandler.baseApi.postMapForObject(ResourceConfigReportUrls.pageDurationReportUrl, map.toMutableMap<String, Any>())
