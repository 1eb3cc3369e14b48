/*
 * Holds a count and a list of share records, each pairing a device and its owner with an id,
 * status, share time and expiry. All fields are mutable and non-null.
 */
package com.gallanor.comres.iot.hiot

/**
 * Nothing here keeps count equal to list.size, so the two can differ.
 */
data class SharedList(
        var count: Int,
        var list: List<Data>
) {
    data class Data(
            var device: Device,
            var expires_in: Int,
            var id: String,
            var owner: Owner,
            var share_time: Int,
            var status: Int
    ) {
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
}
