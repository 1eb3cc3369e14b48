package com.quavatec.os.app.baselib.http.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A page (activity, fragment or dialog) that creates view models and answers their UI events.
 */
interface IUIActionEventObserver : IUIActionEvent {

    val lContext: Context?

    val lLifecycleOwner: LifecycleOwner

    fun <VM> getViewModel(
        c: Class<VM>,
        factory: ViewModelProvider.Factory?,
        function: ((VM, LifecycleOwner) -> Unit)?
    ): Lazy<VM> where VM : ViewModel, VM : IViewModelActionEvent =
        lazy(LazyThreadSafetyMode.NONE) { getViewModelFast(c, factory, function) }

    /**
     * Gets the page's view model of class [c], lets [function] set it up and hooks its events to
     * this page.
     */
    fun <VM> getViewModelFast(
        c: Class<VM>,
        factory: ViewModelProvider.Factory?,
        function: ((VM, LifecycleOwner) -> Unit)?
    ): VM where VM : ViewModel, VM : IViewModelActionEvent {
        val owner = lLifecycleOwner as ViewModelStoreOwner
        val model = if (factory == null) ViewModelProvider(owner).get(c) else ViewModelProvider(owner, factory).get(c)
        function?.invoke(model, lLifecycleOwner)
        generateActionEvent(model)
        return model
    }

    fun <VM> generateActionEvent(model: VM) where VM : ViewModel, VM : IViewModelActionEvent {
        model.showLoadingEventLD.observe(lLifecycleOwner) { showLoading(it.job) }
        model.dismissLoadingEventLD.observe(lLifecycleOwner) { dismissLoading() }
        model.showToastEventLD.observe(lLifecycleOwner) { showToast(it.message) }
        model.finishViewEventLD.observe(lLifecycleOwner) { finishView() }
    }
}
