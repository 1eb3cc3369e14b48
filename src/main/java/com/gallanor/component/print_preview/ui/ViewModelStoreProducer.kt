/*
 * Exposes the activity's ViewModelStore as a function object, so view models obtained through it
 * share that activity's store.
 */
package com.gallanor.component.print_preview.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
