/*
 * Supplies the activity's default ViewModel factory as a function object, reading it on each call
 * rather than at construction.
 */
package com.gallanor.component.print_preview.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
