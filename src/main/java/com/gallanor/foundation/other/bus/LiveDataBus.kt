package com.gallanor.foundation.other.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one channel per key. observe() hears only what is posted after it
 * subscribes; observeStick() also gets the last sticky post (postStickData) at once.
 */
object LiveDataBus {
    private val channels = HashMap<String, Channel<*>>()

    /** The channel of [key] as values of type Any? (for calls that name no type). */
    @JvmStatic
    @Synchronized
    fun with(key: String): Channel<Any?> = with<Any?>(key)

    @JvmName("withType")
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String): Channel<T> = channels.getOrPut(key) { Channel<T>() } as Channel<T>

    class Channel<T> internal constructor() {
        private class Event(val seq: Long, val value: Any?, val sticky: Boolean)

        private val liveData = MutableLiveData<Event>()
        private var seq = 0L

        fun postData(value: T) = send(value, false)

        fun post(value: T) = postData(value)

        fun postStickData(value: T) = send(value, true)

        @Synchronized
        private fun send(value: T, sticky: Boolean) {
            val event = Event(++seq, value, sticky)
            if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = event else Handler(Looper.getMainLooper()).post { liveData.value = event }
        }

        @JvmName("observeTyped")
        fun observe(owner: LifecycleOwner, observer: Observer<in T>) = subscribe(owner, observer, false)

        /** Also for Java callers, whose channels are untyped: the observer names the value type. */
        fun <R> observe(owner: LifecycleOwner, observer: Observer<R>) = subscribe(owner, observer, false)

        @JvmName("observeStickTyped")
        fun observeStick(owner: LifecycleOwner, observer: Observer<in T>, stick: Boolean = true) =
            subscribe(owner, observer, stick)

        fun <R> observeStick(owner: LifecycleOwner, observer: Observer<R>, stick: Boolean = true) =
            subscribe(owner, observer, stick)

        fun observeEvent(owner: LifecycleOwner, block: (T) -> Unit) = subscribe(owner, Observer<T> { block(it) }, false)

        @Suppress("UNCHECKED_CAST")
        private fun <R> subscribe(owner: LifecycleOwner, observer: Observer<R>, stick: Boolean) {
            val current = liveData.value
            val from = if (stick && current != null && current.sticky) current.seq - 1 else seq
            liveData.observe(owner) { event -> if (event.seq > from) observer.onChanged(event.value as R) }
        }
    }
}
