/*
 * Mutable record holding a uid with its avatar and nick_name strings.
 */
package com.gallanor.comres.iot.hiot

data class ShareUid(
    var avatar: String,
    var nick_name: String,
    var uid: String
)
