/*
 * Holds one share record with the same fields as SharedList.Data. The record is mutable, and every
 * field is non-null.
 */
package com.gallanor.comres.iot.hiot

data class SharedReplay(
        var device: Device,
        var expires_in: Int,
        var id: String,
        var owner: Owner,
        var share_time: Int,
        var status: Int
) {
    /**
     * Device and Owner here are separate types from SharedList.Data's nested ones, so values
     * cannot be passed between them directly.
     */
    data class Device(
            var did: String,
            var icon: String,
            var model: String,
            var name: String
    )

    data class Owner(
            var avatar: String,
            var nick_name: String,
            var uid: String
    )
}
