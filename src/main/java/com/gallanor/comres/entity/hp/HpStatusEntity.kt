/*
 * Groups an id with optional alert and device info lists, both null by default.
 */
package com.gallanor.comres.entity.hp

import androidx.annotation.Keep

@Keep
data class HpStatusEntity(
    var did: String?="",
    var errorDetails : ArrayList<HpAlertInfoEntity>? = null,
    var printerStates : ArrayList<HpDeviceInfoEntity>? = null
)
