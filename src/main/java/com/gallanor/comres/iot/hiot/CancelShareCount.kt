/*
 * Wraps a single read-only integer count with no default value.
 */
package com.gallanor.comres.iot.hiot

data class CancelShareCount(
    val count: Int
)
