/*
 * Wraps one mutable integer status, which must be given at construction.
 */
package com.gallanor.comres.iot.hiot

data class ClearNewDevice(
    var status: Int
)
