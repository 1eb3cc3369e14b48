/*
 * A Handler that keeps its target only weakly, so subclasses must treat null from
 * getReferencedObject as the target being collected. The looper is forced with !!, so passing null
 * throws at construction.
 */
package com.brirafen.common.common

import android.os.Handler
import android.os.Looper

import java.lang.ref.WeakReference

open class WeakReferenceHandler<T> : Handler {
    private val mReference: WeakReference<T>

    constructor(looper: Looper?, referencedObject: T) : super(looper!!) {
        mReference = WeakReference(referencedObject)
    }

    protected fun getReferencedObject(): T? {
        return mReference.get()
    }
}
