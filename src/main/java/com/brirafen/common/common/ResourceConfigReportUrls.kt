/*
 * Holds the page-duration report URL read from a resource config JSON object. Until
 * parsePageDurationReportUrl finds report_urls.page_duration_report_url, the field keeps its
 * initial value.
 */
package com.brirafen.common.common

import com.google.gson.JsonObject

object ResourceConfigReportUrls {
    private const val REPORT_URLS = "report_urls"
    private const val PAGE_DURATION_REPORT_URL = "page_duration_report_url"
    
    /**
     * This is left unchanged when the object or key is absent, so a later parse without them keeps
     * the previous URL.
     */
    var pageDurationReportUrl = ""
    
    fun parsePageDurationReportUrl(resourceConfig: JsonObject?) {
        // A Gson error, such as asString on a value that is not a primitive, is printed and
        // swallowed.
        try {
            if (resourceConfig != null && resourceConfig.has(REPORT_URLS) && resourceConfig.get(REPORT_URLS).isJsonObject) {
                val reportUrlObject = resourceConfig.get(REPORT_URLS).asJsonObject
                if (reportUrlObject.has(PAGE_DURATION_REPORT_URL)) {
                    pageDurationReportUrl = reportUrlObject.get(PAGE_DURATION_REPORT_URL).asString
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
