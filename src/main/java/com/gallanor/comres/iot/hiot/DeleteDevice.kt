/*
 * Wraps one mutable integer count, which must be given at construction.
 */
package com.gallanor.comres.iot.hiot

data class DeleteDevice(
    var count: Int
)
