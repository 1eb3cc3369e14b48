package com.brirafen.tools.utils

import androidx.annotation.MainThread

/**
 * Abstracts the connectivity source.
 */
interface NetworkStatusProvider {
    /**
     * Returns whether the device currently has network connectivity.
     */
    fun isOnline(): Boolean

    /**
     * Observer notified when the connectivity state changes.
     */
    interface OnConnectivityChangeListener {
        /**
         * Called on the main thread when the device goes online/offline.
         */
        @MainThread
        fun onConnectivityChange(isOnline: Boolean)
    }
}
