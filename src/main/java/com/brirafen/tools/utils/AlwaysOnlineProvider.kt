package com.brirafen.tools.utils

/**
 * Provider that assumes connectivity is always available.
 */
class AlwaysOnlineProvider : NetworkStatusProvider {
    /**
     * Never reports offline, whatever the device state.
     */
    override fun isOnline(): Boolean = true
}
