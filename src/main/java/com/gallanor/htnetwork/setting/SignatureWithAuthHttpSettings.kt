/*
 * Base for request settings that attach user identity when it is available. headers() uses the
 * authenticated signature only when auth() returns an entity with non-empty id, token and unionid,
 * and uses the plain signature otherwise. The URL is SignatureManager.signatureConfig.baseUrl plus
 * address(), read directly rather than through getBaseUrl(). Query and body maps start empty and
 * are typed as read-only Map.
 */
package com.gallanor.htnetwork.setting

import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.htnetwork.signature.SignatureManager
import com.gallanor.network.base.ContentType
import com.gallanor.network.itf.IHttpSettings

/**
 * 子类实现该类，创建不同渠道的http请求全局设置对象
 * 带 Authorization 请求头，反正没设置 Authorization 则用 SignatureManager.getSignature 设置
 *
 */
abstract class SignatureWithAuthHttpSettings : IHttpSettings {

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
        // The null test comes first, so the id, token and unionid reads never run on a null
        // entity.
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
        return SignatureManager.signatureConfig.baseUrl + address()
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
