package com.hp.sdd.common.library.serializer

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import timber.log.Timber

/**
 * Runs the requests of its clients one after another on its own thread. Requests still waiting
 * when the serializer stops are tripped, not run.
 *
 * @param name name of the thread, or null for a default one
 */
class RequestSerializer(name: String?) {

    private val queue = LinkedBlockingDeque<Runnable>()
    private val quittingClients = CopyOnWriteArrayList<RequestSerializerClient>()

    @Volatile
    internal var isRunning = true
        private set

    private val stopMarker = Runnable {}

    private val thread = Thread({ processRequests() }, name ?: "RequestSerializer").apply {
        isDaemon = true
        start()
    }

    fun addClient(client: RequestSerializerClient) {
        client.quitting = false
        client.serializer = this
    }

    /** The client takes no more new work and is cleaned up once it can quit. */
    fun removeClient(client: RequestSerializerClient) {
        if (client.serializer !== this) return
        client.quitting = true
        quittingClients.add(client)
        // wakes the thread so the client is checked even when nothing else is queued
        enqueue(Runnable {}, false)
    }

    fun stopSerializer() {
        if (isRunning) {
            isRunning = false
            queue.offerFirst(stopMarker)
        }
    }

    internal fun enqueue(request: Runnable, priority: Boolean): Boolean {
        if (!isRunning) return false
        if (priority) queue.offerFirst(request) else queue.offerLast(request)
        return true
    }

    private fun processRequests() {
        while (true) {
            val request = try {
                queue.take()
            } catch (e: InterruptedException) {
                break
            }
            if (request === stopMarker) break
            try {
                request.run()
            } catch (e: Exception) {
                Timber.e(e, "Request failed on %s", Thread.currentThread().name)
            }
            quittingClients.filter { it.tryQuit() }.forEach { quittingClients.remove(it) }
        }
        while (true) {
            val request = queue.poll() ?: break
            (request as? Trippable)?.trip()
        }
        quittingClients.forEach { it.tryQuit() }
        quittingClients.clear()
    }
}
