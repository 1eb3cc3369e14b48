/*
 * Holds login options as mutable flags and URL strings; only the forced-login flag and the three
 * URLs have defaults, so the other eight flags must always be passed.
 */
package com.gallanor.comres.login

import androidx.annotation.Keep

@Keep
data class LoginParams(
    var isForcedLogin:Boolean=false,
    var phoneQuickLogin: Boolean,
    var phoneLogin: Boolean,
    var emailLogin: Boolean,
    var qqLogin: Boolean,
    var weChatLogin: Boolean,
    var faceBookLogin: Boolean,
    var selectNationCode: Boolean,
    var bindPhone: Boolean,
    var userAgreementUrl:String="",
    var privacyMangerUrl:String="",
    var serviceUserUrl:String = ""

)
