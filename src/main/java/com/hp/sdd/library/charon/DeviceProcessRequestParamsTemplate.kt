package com.hp.sdd.library.charon

import kotlin.jvm.JvmField

/**
 * This class bundles the parameters of a device request.
 */

abstract class DeviceProcessRequestParamsTemplate(
    /**
     * Parameter passed to the handler by user. Value depends on message ID.
     *
     * @return Message parameter.
     */
    @JvmField
    val requestParams: Any?,
    /**
     * ID of the message
     *
     * @return ID Message code.
     */
    @JvmField
    val requestID: Int,
    /**
     * Callback to client for the request result
     *
     * @return Method to call with the result
     */
    @JvmField
    val callback: RequestCallback?,
    /**
     * Creates a message object to put in the queue
     *
     * @return Request Callback to caller
     */
    @JvmField
    val requestCallback: DeviceProcessRequestCallback
)
