/*
 * Holds the parts of one HTTP request behind the IHttpSettings getters: URL, method, query
 * parameters, body fields, headers and content type. Callers chain the add and set methods, which
 * return this same instance via apply. The getters hand out the live maps, so entries added later
 * still show through.
 */
package com.gallanor.network.setting

import com.gallanor.network.base.ContentType
import com.gallanor.network.itf.IHttpSettings

/**
 * 请求基本配置
 **/
open class HttpSettings(url: String?=null, private var method : String = "GET") : IHttpSettings {
    /**
     * LinkedHashMap keeps insertion order; adding a repeated key overwrites its value but keeps
     * its first position.
     */
    private val querys: MutableMap<String, Any?> = LinkedHashMap()
    private val body: MutableMap<String, Any?> = LinkedHashMap()
    private var contentType = ContentType.BODY_JSON
    private var otherContent = ""
    private val headers: MutableMap<String, String> = LinkedHashMap()
    private var url: String? = url

    fun addBodyParams(key: String, value: Any?) = apply {
        body[key] = value
    }

    fun addHeader(key: String, value: String) = apply {
        headers[key] = value
    }

    fun addQuery(key: String, value: Any?) = apply {
        querys[key] = value
    }

    fun addBodyParams(map: Map<String, String>) = apply {
        body.putAll(map)
    }

    fun addHeader(map: Map<String, String>) = apply {
        headers.putAll(map)
    }

    fun addQuery(map: Map<String, Any?>) = apply {
        querys.putAll(map)
    }

    fun setContentType(contentType: ContentType) = apply {
        this.contentType = contentType
    }

    override fun body(): Map<String, Any?> {
        return body
    }

    override fun contentType(): ContentType {
        return contentType
    }

    override fun headers(): Map<String, String> {
        return headers
    }

    override fun method(): String {
        return method
    }

    override fun otherContent(): String {
        return otherContent
    }

    override fun queryParameter(): Map<String, Any?> {
        return querys
    }

    override fun url(): String {
        // Throws NullPointerException when the constructor got no URL, since nothing in this class
        // assigns url later.
        return url!!
    }

}
