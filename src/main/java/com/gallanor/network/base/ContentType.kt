package com.gallanor.network.base

/**
 * Body encoding a request selects through IHttpSettings.contentType().
 */
enum class ContentType {
    BODY_FORM, // key/value对
    BODY_JSON, // application/json
    TEXT_XML, // text/xml  提交xml字符串
    TEXT_HTML,
    TEXT_PLAIN
}
