/*
 * Holds a code, message and nullable Result carrying version strings, a reauth flag and an
 * optional change log.
 */
package com.gallanor.comres.entity

import androidx.annotation.Keep

@Keep
data class PrivacyResult(
    var code: Int,
    var message: String,
    var result: Result?
) {
    data class Result(
        var cur_ver: String,
        var latest_ver: String,
        var reauth: Boolean,
        var change_log: String?
    )
}
