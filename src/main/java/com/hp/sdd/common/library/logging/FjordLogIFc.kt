package com.hp.sdd.common.library.logging

import android.annotation.SuppressLint
import android.util.Log

/**
 * Provides a way to get all the log calls from one place.
 */
interface FjordLogIFc {

    /**
     * Log a verbose message with optional format args.
     */
    fun v(message: String, vararg args: Any?) {
        // Every overload passes a null tag, so the implementation of log picks the tag itself.
        log(Log.VERBOSE, null, null, message, *args)
    }

    /**
     * Throwable-only overloads pass a null message and no args, so log must accept a null message.
     */
    fun v(throwable: Throwable) {
        log(Log.VERBOSE, null, throwable, null)
    }

    /**
     * Log a verbose exception and a message with optional format args.
     */
    fun v(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.VERBOSE, null, throwable, message, *args)
    }

    /**
     * Log a debug message with optional format args.
     */
    fun d(message: String, vararg args: Any?) {
        log(Log.DEBUG, null, null, message, *args)
    }

    fun d(throwable: Throwable) {
        log(Log.DEBUG, null, throwable, null)
    }

    /**
     * Log a debug exception and a message with optional format args.
     */
    fun d(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.DEBUG, null, throwable, message, *args)
    }

    /**
     * Log an info message with optional format args.
     */
    fun i(message: String, vararg args: Any?) {
        log(Log.INFO, null, null, message, *args)
    }

    fun i(throwable: Throwable) {
        log(Log.INFO, null, throwable, null)
    }

    /**
     * Log an info exception and a message with optional format args.
     */
    fun i(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.INFO, null, throwable, message, *args)
    }

    /**
     * Log a warning message with optional format args.
     */
    fun w(message: String, vararg args: Any?) {
        log(Log.WARN, null, null, message, *args)
    }

    fun w(throwable: Throwable) {
        log(Log.WARN, null, throwable, null)
    }

    /**
     * Log a warning exception and a message with optional format args.
     */
    fun w(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.WARN, null, throwable, message, *args)
    }

    /**
     * Log an error message with optional format args.
     */
    fun e(message: String, vararg args: Any?) {
        log(Log.ERROR, null, null, message, *args)
    }

    fun e(throwable: Throwable) {
        log(Log.ERROR, null, throwable, null)
    }

    /**
     * Log an error exception and a message with optional format args.
     */
    fun e(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.ERROR, null, throwable, message, *args)
    }

    /**
     * Log an assert message with optional format args.
     */

    fun wtf(message: String, vararg args: Any?) {
        log(Log.ASSERT, null, null, message, *args)
    }

    fun wtf(throwable: Throwable) {
        log(Log.ASSERT, null, throwable, null)
    }

    /**
     * Log an assert exception and a message with optional format args.
     */

    fun wtf(throwable: Throwable, message: String, vararg args: Any?) {
        log(Log.ASSERT, null, throwable, message, *args)
    }

    /**
     * All the level overloads above funnel into this one method.
     */
    @SuppressLint("TimberMissingStringLiteral")
    fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)


    /**
     * The array must not be empty, because element 0 is read first. With one element, that element
     * is returned.
     */
    fun getCorrectedStackElement(stackTrace: Array<StackTraceElement>): StackTraceElement {
        var correctStackElement = stackTrace[0]
        run loop@{
            // Index 0 is never chosen once there are more frames, and if no frame stops the scan,
            // the last frame is returned.
            for (i in 1 until stackTrace.size) {
                correctStackElement = stackTrace[i]
                // Skip frames from FjordLogIFc and Fjord
                if (!correctStackElement.className.startsWith(FjordLogIFc::class.java.name)
                    && !correctStackElement.className.startsWith(Fjord::class.java.name)
                ) {
                    // Strip anonymous class suffixes from the class name.
                    val className: String =
                        AbstractLogTree.ANONYMOUS_CLASS.matcher(correctStackElement.className)
                            .run {
                                // A name with no match is kept as is.
                                if (find()) replaceAll("") else correctStackElement.className
                            }
                    val clazz: Class<*> = try {
                        Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                        // If the class can't be found, use this element.
                        correctStackElement = stackTrace[i]
                        break
                    }

                    // Skip classes that implement FjordLogIFc.
                    if (FjordLogIFc::class.java.isAssignableFrom(clazz)) {
                        continue
                    }
                    break
                }
            }
        }
        return correctStackElement
    }
}
