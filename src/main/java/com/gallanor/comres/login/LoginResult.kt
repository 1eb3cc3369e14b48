/*
 * Holds a login response with two nested value types, one for privacy consent entries and one for
 * a token bundle; loginTime and refreshTime default to 0, and every other field must be given at
 * construction.
 */
package com.gallanor.comres.login

import androidx.annotation.Keep

@Keep
data class LoginResult(
    var avatar: String,
    var id: String,
    var is_active: Int,
    var mobile: String,
    var nick_name: String,
    var platform: String,
    var privacy_auth: List<PrivacyAuth>?,
    var third_account: List<String>,
    var token: String,
    var unionid: String,
    var xm_token: XmToken?,
    var country_code: String?,
    var email: String?,
    var nation_code: Int?,
    var username: String?,
    var loginTime: Long = 0
){
    /**
     * Pairs an integer type with a status flag; the privacy_auth list holding these entries may
     * itself be null.
     */
    data class PrivacyAuth(
        var status: Boolean,
        var type: Int
    )
    /**
     * xm_token may be null.
     */
    data class XmToken(
        var access_token: String,
        var app_name: String,
        var expires_in: Int,
        var id: String,
        var mac_algorithm: String,
        var mac_key: String,
        var refreshTime: Long= 0
    )
}
