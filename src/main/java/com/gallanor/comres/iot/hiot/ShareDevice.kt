/*
 * Mutable record of one device share: user identity, share time, expiry, status and type.
 */
package com.gallanor.comres.iot.hiot

data class ShareDevice(
    var avatar: String,
    var expires_in: Int,
    var id: String,
    var nick_name: String,
    var share_time: Int,
    var status: Int,
    var type: Int,
    var uid: String,
)
