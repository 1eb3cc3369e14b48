/*
 * Has the same shape as AllowShare: a single mutable allow_share boolean.
 */
package com.gallanor.comres.iot.hiot

data class DeviceAllowShare(
    var allow_share: Boolean
)
