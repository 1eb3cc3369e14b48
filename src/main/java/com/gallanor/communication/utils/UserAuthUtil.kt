/*
 * Converts the signed-in account into a network auth object, or yields null when no account info
 * is available.
 */
package com.gallanor.communication.utils

import com.gallanor.common_config.account.AccountManager
import com.gallanor.htnetwork.entity.AuthEntity
import kotlin.jvm.JvmStatic

object UserAuthUtil {
    @JvmStatic
    fun getUserAuth(): AuthEntity? {
        return AccountManager.getUserInfo()?.let {
            var unionId: String = it.unionid
            var accessToken: String = it.token
            // Argument order is account id, unionid, then token.
            AuthEntity(it.id, unionId, accessToken)
        }
    }
}
