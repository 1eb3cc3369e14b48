/*
 * Pairs a fixed step title with a numeric state that can change.
 */
package com.gallanor.connectdevice.common

data class ConfigurationStep(
    var state: Int,
    val stateTitle : String,
)
