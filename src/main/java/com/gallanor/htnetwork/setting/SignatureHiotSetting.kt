/*
 * Base for request settings whose headers come from SignatureManager. Subclasses supply address,
 * method and an optional AuthEntity, and headers() picks between the plain signature and the
 * authenticated one. Query and body maps start empty and are typed as read-only Map, and each call
 * returns the same instance. The URL is SignatureManager.getBaseUrl() followed by address().
 */
package com.gallanor.htnetwork.setting

import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.htnetwork.signature.SignatureManager
import com.gallanor.network.base.ContentType
import com.gallanor.network.itf.IHttpSettings

/**
 * 子类实现该类，创建不同渠道的http请求全局设置对象
 *
 */
abstract class SignatureHiotSetting : IHttpSettings {

    private val querys = mutableMapOf<String, Any>()
    private val body = mutableMapOf<String, Any>()
    override fun queryParameter(): Map<String, Any> {
        return querys
    }

    override fun body(): Map<String, Any> {
        return body
    }

    override fun headers(): Map<String, String> {
        val authEntity = this.auth()
        // A null entity, or a blank id, token or unionid, falls back to the unauthenticated
        // signature, so all three must be non-empty for the auth path.
        return if (authEntity == null || authEntity.id.isEmpty() || authEntity.token.isEmpty() || authEntity.unionid.isEmpty()) {
            SignatureManager.getSignature(address()!!, method()!!)
        } else {
            SignatureManager.getSignatureWithAuth(authEntity.token,authEntity.id,authEntity.unionid,address()!!,method()!!)
        }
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

    /**
     * 用户身份信息
     */
    abstract fun auth(): AuthEntity?

    private val contentType = ContentType.BODY_JSON

}
