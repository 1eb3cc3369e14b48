package com.gallanor.comres.entity

/**
 * @Desc: 设备分享和分享码
 */
data class DeviceShareInfo(
    val type: String,
    val uid: String?,
    val did: String?,
    val share_time: Long? = 0,
    val expires_time: Long? = 0,
    val management_transfer_code: String? = null
)
