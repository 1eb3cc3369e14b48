/*
 * Base for request settings signed without user identity. headers() always calls
 * SignatureManager.getSignature with the subclass's address and method, and url() prefixes
 * address() with SignatureManager.getBaseUrl(). Unlike the auth variants, query and body are
 * returned as the same MutableMap instances, so callers can add parameters to them.
 */
package com.gallanor.htnetwork.setting

import com.gallanor.htnetwork.signature.SignatureManager
import com.gallanor.network.base.ContentType
import com.gallanor.network.itf.IHttpSettings

/**
 * 子类实现该类，创建不同渠道的http请求全局设置对象
 *
 */
abstract class SignatureHttpSetting : IHttpSettings {

    private val querys = mutableMapOf<String, Any>()
    private val body = mutableMapOf<String, Any>()
    override fun queryParameter(): MutableMap<String, Any> {
        return querys
    }

    override fun body(): MutableMap<String, Any> {
        return body
    }

    override fun headers(): Map<String, String> {
        return SignatureManager.getSignature(address()!!, method()!!)
    }

    override fun contentType(): ContentType {
        return contentType
    }

    abstract fun address(): String

    override fun url(): String {
        return SignatureManager.getBaseUrl() + address()
    }

    abstract override fun method(): String

    override fun otherContent(): String {

        return ""
    }

    private val contentType = ContentType.BODY_JSON

}
