/*
 * Observes a LiveData through a wrapper that removes itself after the first value it receives,
 * bound to the owner's lifecycle.
 */
package com.brirafen.tools.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 有且仅仅收到一次改变,如果之前已经发生数据订阅过一次改变了,则收不到新的消息
 */
inline fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    val demoObserver = ObserveOnceObserver(observer as Observer<Any>, this as LiveData<Any>)
    observe(owner, demoObserver as Observer<T>)
}
