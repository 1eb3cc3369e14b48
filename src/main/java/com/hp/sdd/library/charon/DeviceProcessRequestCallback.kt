package com.hp.sdd.library.charon

import android.os.Message

/**
 * Callback interface used for when the Handler thread wants to process a message and set the request.
 */
interface DeviceProcessRequestCallback {

    /**
     * Process the device request creating and returning a Message object.
     *
     * @param requestParams Parameters for creating message.
     * @param requestID ID you are attaching to the Message.  You specify these in the calling methods.
     * @param requestCallback Callback the created message will return to.
     * @return The message you created that will be added to the Handlers queue.
     */
    /**
     * Processes and sets the request in the current working object
     * @param requestParams - parameters for creating message
     * @param requestID - ID which is attached to the message to keep track of different types of message
     * @param requestCallback - callback object message will return to
     * @return Returns a new message object to add to the handler
     */
    fun processRequest(requestParams: Any?, requestID: Int, requestCallback: RequestCallback?): Message?
}
