/*
 * Looks up an OtaTaskStatus by key, filling a lazily created map from every enum value on the
 * first lookup.
 */
@file:JvmName("DeviceOtaProgressKt")

package com.gallanor.comres.iot.hiot

import java.util.HashMap

private val otaStatusMap: HashMap<String, OtaTaskStatus> by lazy {
    HashMap()
}

fun findOtaStatus(key: String?): OtaTaskStatus? {
    if (otaStatusMap.isEmpty()) {
        OtaTaskStatus.values().forEach {
            otaStatusMap[it.key] = it
        }
    }
    // A null or unmatched key gives null.
    return if (otaStatusMap.containsKey(key)) otaStatusMap[key] else null
}
