/*
 * Duplicates LOG with the same overloads, each forwarding to the Orhanobut Logger facade, so
 * callers may use either object with the same effect.
 */
package com.brirafen.tools.utils

/**
 * Log 工具
 *
 *
 * 这个工具的作用:
 * 优异的打印格式通过logger实现
 */

object Logger {
    @JvmStatic
    fun d(message: String) {
        // The fully qualified name is required because an unqualified Logger here resolves to this
        // object itself, which would make the call recurse.
        com.orhanobut.logger.Logger.d(message)
    }

    @JvmStatic
    fun d(obj: Any?) {
        // d(null) resolves to this overload, because d(message: String) does not accept null.
        com.orhanobut.logger.Logger.d(obj)
    }

    @JvmStatic
    fun e(message: String) {
        com.orhanobut.logger.Logger.e(message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable?) {
        // Reorders the arguments to the library's throwable-first signature.
        com.orhanobut.logger.Logger.e(throwable, message)
    }

    @JvmStatic
    fun i(message: String) {
        com.orhanobut.logger.Logger.i(message)
    }

    @JvmStatic
    fun json(json: String?) {
        com.orhanobut.logger.Logger.json(json)
    }

    @JvmStatic
    fun v(message: String) {
        com.orhanobut.logger.Logger.v(message)
    }

    @JvmStatic
    fun w(message: String) {
        com.orhanobut.logger.Logger.w(message)
    }

    @JvmStatic
    fun d(tag: String?, message: String) {
        // t(tag) sets the tag for this single call only; later untagged calls do not keep it.
        com.orhanobut.logger.Logger.t(tag).d(message)
    }

    @JvmStatic
    fun e(tag: String?, message: String) {
        com.orhanobut.logger.Logger.t(tag).e(message)
    }
    @JvmStatic
    fun i(tag: String?, message: String) {
        com.orhanobut.logger.Logger.t(tag).i(message)
    }

    @JvmStatic
    fun json(tag: String?, json: String?) {
        com.orhanobut.logger.Logger.t(tag).json(json)
    }

    @JvmStatic
    fun v(tag: String?, message: String) {
        com.orhanobut.logger.Logger.t(tag).v(message)
    }

    @JvmStatic
    fun w(tag: String?, message: String) {
        com.orhanobut.logger.Logger.t(tag).w(message)
    }

    /**
     * 支持对象的log
     */
    @JvmStatic
    fun d(tag: String?, obj: Any?) {
        // Passing a String as the second argument picks d(tag, message) instead of this overload.
        com.orhanobut.logger.Logger.t(tag).d(obj)
    }

    /**
     * 支持送异常的log
     */
    @JvmStatic
    fun e(throwable: Throwable?, message: String) {
        com.orhanobut.logger.Logger.e(throwable, message)
    }

    @JvmStatic
    fun e(tag: String?, message: String, throwable: Throwable?) {
        // e(tag, message, throwable) and e(tag, throwable, message) produce the same output.
        com.orhanobut.logger.Logger.t(tag).e(throwable, message)
    }

    @JvmStatic
    fun e(tag: String?, throwable: Throwable?, message: String) {
        com.orhanobut.logger.Logger.t(tag).e(throwable, message)
    }

    @JvmStatic
    fun xml(xml: String?) {
        // The library formats the XML text before printing it.
        com.orhanobut.logger.Logger.xml(xml)
    }
}
