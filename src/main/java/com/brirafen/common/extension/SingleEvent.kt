/*
 * Wraps a value so getContentIfNotHandled returns it once, while peekContent returns it every
 * time.
 */
package com.brirafen.common.extension

/**
 * @Description Event的结果值只能被消费一次
 */
open class SingleEvent<out T>(private val content: T) {
    /**
     *是否被处理过
     */
    var hasBeenHandled = false
        private set

    /**
     * 获取结果值，如果没有被处理过
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null
        else {
            // Set before returning, so every later call gets null.
            hasBeenHandled = true
            content
        }


    /**
     * 获取结果值
     */
    fun peekContent(): T = content
}
