/*
 * Wraps one mutable boolean, allow_share, which callers can change after construction.
 */
package com.gallanor.comres.iot.hiot

data class AllowShare(
    var allow_share: Boolean
)
