/*
 * Declares the contract a logging strategy implements: five single-letter methods, each taking a
 * value with or without a tag, plus json.
 */
package com.gallanor.log.itf

interface LogStrategy {
    fun d(any: Any?)

    fun d(tag: String?, any: Any?)

    fun e(any: Any?)

    fun e(tag: String?, any: Any?)

    fun i(any: Any?)

    fun i(tag: String?, any: Any?)

    fun json(json: Any?)

    fun v(any: Any?)

    fun v(tag: String?, any: Any?)

    fun w(any: Any?)

    fun w(tag: String?, any: Any?)
}
