package com.hp.sdd.library.charon

import android.os.Message

/**
 * Callback interface for when a request has processed information.  It allows the user to get a status
 * or other info from the device.
 */
interface RequestCallback {
    /**
     * Callback for when a Handler has processed a response and wants the requester to process the result
     *
     * @param requestExecutor This link device object that contains the device that is talking to the printer.
     * @param message Message object, which is the result of processing a message.
     */
    fun <T : DeviceAtlas> requestResult(requestExecutor: T?, message: Message)
}
