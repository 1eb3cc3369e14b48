/*
 * Routes log calls to named loggers kept in a weak registry, with a default logger that forwards
 * to Timber. flood registers a logger under a key and drain removes it. sail stores a comma-joined
 * list of keys in a thread-local. The companion's log reads that list once, resolves each key
 * through find and sends the call to each distinct logger found. Keys that are unknown, or whose
 * logger has been collected, resolve to DEFAULT_LOGGER, and sweep uses that same lookup to purge
 * stale entries.
 */
package com.hp.sdd.common.library.logging

import android.annotation.SuppressLint
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * The private constructor means there are no instances; all use goes through the companion object,
 * which is itself a FjordLogIFc.
 */
class Fjord private constructor() {
    companion object : FjordLogIFc {
        const val DEFAULT_LOGGER_KEY = "DEFAULT"
        /**
         * sail joins keys with this and log splits on it, so a key containing a comma would split
         * into wrong keys; flood rejects such keys.
         */
        const val DELIMITER = ","

        @JvmField
        val DEFAULT_LOGGER = object : FjordLogIFc {
            @SuppressLint("TimberMissingStringLiteral")
            override fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
                val stackTrace = Throwable().stackTrace
                // Bail out when the calling frame shows up more than once (re-entrant logging)
                val list = stackTrace.filter { it == stackTrace[1] }
                if (list.size > 1) {
                    return
                }

                // With a null tag the tag has the form class/method#line, for example
                // com.x.Foo/bar#42.
                val logTag = tag ?: getCorrectedStackElement(stackTrace).let {
                    it.className + "/" + it.methodName + "#" + it.lineNumber
                }

                // With a throwable but no message, only the throwable is logged. With neither,
                // nothing is written.
                if (throwable != null) {
                    if (message != null) {
                        Timber.tag(logTag).log(priority, throwable, message, *args)
                    } else {
                        Timber.tag(logTag).log(priority, throwable)
                    }
                } else if (message != null) {
                    Timber.tag(logTag).log(priority, message, *args)
                }
            }
        }

        /**
         * Access is guarded by locking on the map itself. Values are weak, so the registry never
         * keeps a logger alive; the registering code must hold its own reference, or the key
         * quietly falls back to the default.
         */
        internal val sActiveFjords = LinkedHashMap<String, WeakReference<FjordLogIFc>>()
        /**
         * The key list is per thread, so a sail on one thread never redirects another thread's log
         * call.
         */
        internal val sFjordBucketList = ThreadLocal<String>()

        /**
         * this method is not public
         */
        internal fun find(key: String): FjordLogIFc {
            return synchronized(sActiveFjords) {
                var fjord = sActiveFjords[key]?.get()

                // A missing key and a collected logger are treated alike: the entry is dropped and
                // the default is returned.
                if (fjord == null) {
                    sActiveFjords.remove(key)
                    fjord = DEFAULT_LOGGER
                }

                fjord
            }
        }

        @JvmStatic
        fun flood(key: String, logger: FjordLogIFc) {
            if (key.contains(',', true)) throw IllegalArgumentException("Key value cannot contain commas")

            var newFjord: FjordLogIFc? = logger
            // Registering the companion itself is ignored.
            if (logger == this) {
                newFjord = null
            }

            newFjord?.also {
                // Blank keys and DEFAULT_LOGGER_KEY are never stored, so find for them always
                // yields DEFAULT_LOGGER.
                if (key.isNotBlank() && key != DEFAULT_LOGGER_KEY) {
                    synchronized(sActiveFjords) { sActiveFjords[key] = WeakReference(it) }
                }
            }
        }

        @JvmStatic
        fun drain(key: String) {
            synchronized(sActiveFjords) { sActiveFjords.remove(key) }
        }

        /**
         * API for the caller to specify which downstream loggers the next log call on this thread uses
         */
        @JvmStatic
        fun sail(vararg args: String): FjordLogIFc {
            // For example, sail("A", "B") stores "A,B" for the next log call on this thread.
            sFjordBucketList.set(args.joinToString(DELIMITER))
            return this
        }

        @JvmStatic
        override fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
            val loggers = mutableListOf<FjordLogIFc>()
            val listOfDelimitedNames = sFjordBucketList.get()?.split(DELIMITER)

            listOfDelimitedNames?.forEach {
                val fjord = find(it)
                // If A's logger is live and B's is collected, the result is A's logger followed by
                // DEFAULT_LOGGER. Two dead keys add the default only once.
                if (!loggers.contains(fjord)) {
                    loggers += fjord
                }
            }

            // The list is cleared before dispatch, so one sail affects exactly one log call.
            // Logging done by downstream loggers on this thread then takes the default route.
            sFjordBucketList.remove()

            if (loggers.isEmpty()) {
                loggers += DEFAULT_LOGGER
            }
            loggers.forEach {
                it.log(priority, tag, throwable, message, *args)
            }
        }

        /**
         * Drops the registered Fjords whose loggers are no longer live.
         */
        @JvmStatic
        fun sweep() {
            // The keys are copied under the lock because find removes entries and takes the same
            // lock, which would disturb iteration over the live key set.
            val keys = synchronized(sActiveFjords) { LinkedHashSet<String>(sActiveFjords.keys) }
            keys.forEach {
                find(it)
            }
        }

        @JvmStatic
        override fun w(throwable: Throwable, message: String, vararg args: Any?) {
            super.w(throwable, message, *args)
        }

        @JvmStatic
        override fun w(throwable: Throwable) {
            super.w(throwable)
        }

        @JvmStatic
        override fun v(throwable: Throwable, message: String, vararg args: Any?) {
            super.v(throwable, message, *args)
        }

        @JvmStatic
        override fun v(throwable: Throwable) {
            super.v(throwable)
        }

        @JvmStatic
        override fun i(throwable: Throwable, message: String, vararg args: Any?) {
            super.i(throwable, message, *args)
        }

        @JvmStatic
        override fun i(throwable: Throwable) {
            super.i(throwable)
        }

        @JvmStatic
        override fun d(throwable: Throwable, message: String, vararg args: Any?) {
            super.d(throwable, message, *args)
        }

        @JvmStatic
        override fun d(throwable: Throwable) {
            super.d(throwable)
        }

        @JvmStatic
        override fun e(throwable: Throwable, message: String, vararg args: Any?) {
            super.e(throwable, message, *args)
        }

        @JvmStatic
        override fun e(throwable: Throwable) {
            super.e(throwable)
        }

        @JvmStatic
        override fun wtf(throwable: Throwable, message: String, vararg args: Any?) {
            super.wtf(throwable, message, *args)
        }

        @JvmStatic
        override fun wtf(throwable: Throwable) {
            super.wtf(throwable)
        }

        @JvmStatic
        override fun w(message: String, vararg args: Any?) {
            super.w(message, *args)
        }

        @JvmStatic
        override fun v(message: String, vararg args: Any?) {
            super.v(message, *args)
        }

        @JvmStatic
        override fun i(message: String, vararg args: Any?) {
            super.i(message, *args)
        }

        @JvmStatic
        override fun d(message: String, vararg args: Any?) {
            super.d(message, *args)
        }

        @JvmStatic
        override fun e(message: String, vararg args: Any?) {
            super.e(message, *args)
        }

        @JvmStatic
        override fun wtf(message: String, vararg args: Any?) {
            super.wtf(message, *args)
        }
    }
}
