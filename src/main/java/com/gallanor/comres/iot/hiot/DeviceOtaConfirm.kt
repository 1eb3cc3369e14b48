/*
 * Pairs an OTA request id with whether it succeeded.
 */
package com.gallanor.comres.iot.hiot

data class DeviceOtaConfirm(
    val RequestId: String,
    val Success: Boolean
)
