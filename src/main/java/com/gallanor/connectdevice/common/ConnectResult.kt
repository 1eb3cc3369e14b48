/*
 * Success or failure outcomes for both connecting and applying.
 */
package com.gallanor.connectdevice.common

enum class ConnectResult {
    CONNECT_SUCCESS,
    CONNECT_FAILED,
    APPLY_SUCCESS,
    APPLY_FAILED
}
