/*
 * Builds signed, authenticated requests for an HTML-to-PDF service and passes them to HttpClient,
 * with the parsed Html2PdfResult or failure delivered through the caller's HtCallback. putHtml2Pdf
 * POSTs a page URL to the conversion path. queryHtml2Pdf GETs the query path with a key parameter.
 * Each call builds a fresh anonymous SignatureWithAuthHttpSettings, so ModuleConfig.authInfo is
 * read when the request is made, not cached here.
 */
package com.gallanor.module_doc.utils

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings
import com.gallanor.module_doc.entity.Html2PdfResult
import com.gallanor.network.HttpClient

object DocInterfaceUtils {
    private const val HTML2PDF_PATH = "/v1/c/tools/html2pdf/"
    private const val HTML2PDF_QUERY_PATH = "/v1/c/tools/html2pdf/query/"

    fun putHtml2Pdf(
        url: String,
        callback: HtCallback<Html2PdfResult>
    ) {
        val httpSetting = object : SignatureWithAuthHttpSettings() {
            override fun address() = HTML2PDF_PATH

            override fun method() = "POST"

            override fun auth(): AuthEntity? = ModuleConfig.authInfo

            // The POST body carries only the url parameter, put into a new map on each request.
            override fun body(): MutableMap<String, Any> = HashMap<String, Any>().apply {
                put("url", url)
            }
        }
        HttpClient.request(httpSetting, callback)
    }

    fun queryHtml2Pdf(
        key: String,
        callback: HtCallback<Html2PdfResult>
    ) {
        val httpSetting = object : SignatureWithAuthHttpSettings() {
            override fun address() = HTML2PDF_QUERY_PATH

            override fun method() = "GET"

            override fun auth(): AuthEntity? = ModuleConfig.authInfo

            // Copies the base class's query parameters into a new map before adding key, so any
            // parameters supplied by the parent settings are kept alongside it.
            override fun queryParameter(): Map<String, Any> = HashMap(super.queryParameter()).apply {
                put("key", key)
            }
        }
        HttpClient.request(httpSetting, callback)
    }
}
