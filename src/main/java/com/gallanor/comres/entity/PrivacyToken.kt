/*
 * Carries a privacy token string together with its status and version text.
 */
package com.gallanor.comres.entity

import androidx.annotation.Keep

@Keep
data class PrivacyToken(
    var privacy_token: String,
    var status: String,
    var version: String
)
