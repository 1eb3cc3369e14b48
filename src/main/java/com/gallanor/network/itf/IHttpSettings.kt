/*
 * Describes one HTTP request: method, URL, body with its ContentType, extra content, query
 * parameters and headers.
 */
package com.gallanor.network.itf

import com.gallanor.network.base.ContentType

interface IHttpSettings {

    fun method(): String

    fun url(): String

    fun body(): Map<String, Any?>

    fun contentType(): ContentType

    fun otherContent(): String

    fun queryParameter(): Map<String, Any?>

    fun headers(): Map<String, String>
}
