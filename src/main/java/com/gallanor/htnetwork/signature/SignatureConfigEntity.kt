/*
 * Carries the keys, secrets, client version, app name and client type; only baseUrl, appName and
 * clientType can be reassigned after construction.
 */
package com.gallanor.htnetwork.signature

import androidx.annotation.Keep

@Keep
data class SignatureConfigEntity(
    var baseUrl: String,
    val permissionKey: String,
    val permissionSecret: String,
    val userKey: String,
    val userSecret: String,
    val clientVersion: String,
    var appName: String,
    var clientType: String
)
