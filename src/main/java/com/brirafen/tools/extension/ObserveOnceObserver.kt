/*
 * Forwards one change to the wrapped observer, then unregisters itself from the LiveData so later
 * changes are not delivered.
 */
package com.brirafen.tools.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver(
    private val observer: Observer<Any>,
    private val thisObserveOnce: LiveData<Any>
): Observer<Any> {
    override fun onChanged(value: Any?) {
        // 具体调用在这里
        observer.onChanged(value)
        thisObserveOnce.removeObserver(this)
    }
}
