/*
 * Adds view binding and a ViewModel to BaseActivity through two delegates. BaseActivity.onCreate
 * calls initView, which here sets the content view from the binding and then creates the
 * ViewModel. Both therefore exist when this onCreate continues after super. The ViewModel's
 * showLoading LiveData then drives showLoading and hideLoading.
 */
package com.brirafen.common.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.brirafen.common.delegate.ActivityBindingDelegate
import com.brirafen.common.delegate.ViewModelDelegate
import com.brirafen.common.vm.BaseViewModel

abstract class BaseBindingActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    private val bindingDelegate = ActivityBindingDelegate<VB>()
    private val viewModelDelegate = ViewModelDelegate<VM>()

    open val binding: VB
        get() = bindingDelegate.binding

    open val viewModel: VM
        get() = viewModelDelegate.viewModel

    open fun setContentViewWithBinding(activity: FragmentActivity): View {
        return with(bindingDelegate) { activity.setContentViewWithBinding() }
    }

    open fun setContentViewModel(activity: FragmentActivity): ViewModel {
        return with(viewModelDelegate) { activity.setContentViewModel() }
    }

    @CallSuper
    override fun initView() {
        super.initView()
        // Subclasses overriding initView must call super, as @CallSuper requires, or the binding
        // and viewModel are never set up.
        setContentViewWithBinding(this)
        setContentViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the owner here: true shows the loading view and false hides it, until
        // the activity is destroyed.
        viewModel.showLoading.observe(this) {
            if (it) showLoading() else hideLoading()
        }
    }

}
