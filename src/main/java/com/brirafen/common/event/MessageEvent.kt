/*
 * Carries a message addressed by view name and message name, with an optional JSON payload. All
 * three fields are nullable and can be reassigned after construction.
 */
package com.brirafen.common.event

import com.google.gson.JsonObject

class MessageEvent(
    // 接收事件的View名称
    // 接收事件的View通过这个字段辨别消息，要使用对应View根据名称维护的常量。
    var destViewName: String?,
    // 消息名称 example:  broadcast_login
    var messageName: String?,
    // 其他内容 example: { "userId": 1 }
    var message: JsonObject?
) {

    /**
     * True for either login or logout; a null messageName yields false.
     */
    val isLoginStateChangeCommand: Boolean
        get() = (messageName == BROADCAST_LOGIN) || (messageName == BROADCAST_LOGOUT)

    fun isLoginSuccessCommand(): Boolean {
        return messageName == BROADCAST_LOGIN
    }

    companion object {
        const val BROADCAST_LOGIN = "broadcast_login"
        const val BROADCAST_LOGOUT = "broadcast_logout"
    }
}
