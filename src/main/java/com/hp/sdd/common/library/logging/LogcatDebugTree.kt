/*
 * Passes on only log calls at or above a minimum priority (Log.ERROR unless the constructor sets
 * one) and tags each entry with the caller's class, method and line.
 */
package com.hp.sdd.common.library.logging

import android.util.Log

class LogcatDebugTree constructor() : AbstractLogTree() {

    private var logLevel:Int

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= logLevel
    }

    /**
     * The init block has already run by this point, so this value replaces the ERROR default.
     */
    constructor(logLevel:Int) : this() {
        this.logLevel = logLevel
    }

    init {
        this.logLevel = Log.ERROR
    }

    override fun getLogTag(element: StackTraceElement): String {
        return "${element.className}/${element.methodName}#${element.lineNumber}".apply {
            this.length
        }
    }

}
