package com.hp.sdd.common.library.serializer

/**
 * One user of a [RequestSerializer]. Its requests run one at a time on the serializer thread.
 * Once removed, the client stops taking new work ([canContinueProcessingRequests] turns false),
 * and [cleanupClient] runs on that thread as soon as [canClientQuit] allows.
 */
abstract class RequestSerializerClient {

    @Volatile
    internal var serializer: RequestSerializer? = null

    @Volatile
    internal var quitting = false

    /** Queues the request at the end; false when it will never run. */
    fun queueRequest(request: Runnable): Boolean = serializer?.enqueue(request, false) ?: false

    /** Queues the request ahead of all waiting ones; false when it will never run. */
    fun queuePriorityRequest(request: Runnable): Boolean = serializer?.enqueue(request, true) ?: false

    fun canContinueProcessingRequests(): Boolean {
        val current = serializer
        return current != null && !quitting && current.isRunning
    }

    protected abstract fun canClientQuit(): Boolean

    protected abstract fun cleanupClient()

    internal fun tryQuit(): Boolean {
        if (!canClientQuit()) return false
        cleanupClient()
        serializer = null
        return true
    }
}
