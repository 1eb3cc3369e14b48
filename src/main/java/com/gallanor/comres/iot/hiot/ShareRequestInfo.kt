/*
 * Read-only record of two counts stored as strings, each beside its own avatar string list.
 */
package com.gallanor.comres.iot.hiot

data class ShareRequestInfo(
    val shared_count: String,
    val apply_count: String,
    val shared_user_avatar: List<String>,
    val apply_user_avatar: List<String>
)
