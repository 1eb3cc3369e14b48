/*
 * Carries one flag telling whether a device is already bound.
 */
package com.gallanor.comres.iot.hiot

data class DeviceBind(
    var has_bind: Boolean
)
