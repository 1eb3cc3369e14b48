/*
 * Callback contract that reports a start, a typed success result, or a failure message.
 */
package com.cyvelix.jepgturbo.itf

interface CompressListener<T> {
    fun onSuccess(result: T)
    fun onFailed(error: String)

    fun onStart()
}
