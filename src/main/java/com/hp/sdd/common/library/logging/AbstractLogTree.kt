package com.hp.sdd.common.library.logging

import android.util.Log
import androidx.annotation.IntDef
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class AbstractLogTree : Timber.DebugTree() {

    companion object {
        /**
         * Android's log API rejects tags longer than 23 characters on older platform versions.
         */
        const val MAX_TAG_LENGTH = 23
        private const val CALL_STACK_INDEX = 5

        internal val TIMBER_CLASS = Timber::class.java.name

        internal val STANDARD_LOG_TRIBUTARY_CLASS = StandardLogTributary::class.java.name

        /**
         * Matches anonymous class suffixes, which are stripped from the class name
         */
        internal val ANONYMOUS_CLASS: Pattern = Pattern.compile("(\\\$\\S+)+$")
    }

    override fun createStackElementTag(element: StackTraceElement): String {
        val stackTrace = Throwable().stackTrace
        /*
        If the stack trace is too short, the tag comes from the given element.

        If the class name at CALL_STACK_INDEX is Timber, the public Timber methods were used
        and the tag comes from the given element.
        Otherwise the stack is walked to find the calling class, skipping Timber and its trees.
         */
        return if (stackTrace.size <= CALL_STACK_INDEX + 1) {
            getLogTag(element)
        } else {
            // When the public Timber methods were used, the frame at this index is Timber itself,
            // so the given element already names the caller.
            if (stackTrace[CALL_STACK_INDEX].className == TIMBER_CLASS) {
                getLogTag(element)
            } else {
                getLogTag(getCorrectedStackElement(stackTrace))
            }
        }
    }

    protected fun getCorrectedStackElement(stackTrace: Array<StackTraceElement>): StackTraceElement {
        // This is returned unchanged when the trace has only one frame.
        var foundStackElement = stackTrace[0]
        /*
        Search through the stack trace, starting after the first entry, and skip the entries
        that belong to Timber or to Timber trees. This should return the calling log class.
         */
        for (x in stackTrace.drop(1)) {
            // This is assigned before the checks, so a break returns the current frame and an
            // exhausted loop returns the last one.
            foundStackElement = x
            // A prefix match also skips Timber's nested classes.
            if (!x.className.startsWith(TIMBER_CLASS)) {
                var className = x.className
                // Anonymous and inner suffixes are stripped so the lookup finds the outer class,
                // e.g. "a.B$1$2" becomes "a.B".
                val m: Matcher = ANONYMOUS_CLASS.matcher(className)
                if (m.find()) {
                    className = m.replaceAll("")
                }
                val foundClass: Class<*>?
                try {
                    foundClass = Class.forName(className)
                } catch (exception: ClassNotFoundException) {
                    // A class that cannot be loaded is taken as the caller.
                    break
                }
                // Frames from Timber or its trees are skipped so the tag names the code that
                // logged.
                if (Timber.Tree::class.java.isAssignableFrom(foundClass) || Timber::class.java.isAssignableFrom(
                        foundClass
                    )
                ) {
                    continue
                } else {
                    break
                }
            }
        }
        return foundStackElement
    }

    /**
     * Extract the tag which should be used for the message from the `element`.
     */
    protected abstract fun getLogTag(element: StackTraceElement): String

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        value = [Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT, Log.VERBOSE])
    annotation class LogLevelOptions

}
