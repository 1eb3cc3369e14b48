/*
 * Holds a count and a list of nested Info records, all mutable.
 */
package com.gallanor.comres.iot.hiot

data class ShareDeviceList(var count: Int, var data: List<Info>) {
    /**
     * Only isSelected has a default, false, so callers may leave it out when building an Info.
     */
    data class Info(
        var avatar: String,
        var expires_in: Int,
        var id: String,
        var nick_name: String,
        var share_time: Long,
        var status: Int,
        var type: Int,
        var uid: String,
        var isSelected: Boolean = false
    )
}
