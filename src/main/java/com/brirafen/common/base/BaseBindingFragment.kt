/*
 * Fragment counterpart of BaseBindingActivity. The binding is inflated in onCreateView and its
 * view becomes the fragment's root. The ViewModel is created in initView, which
 * BaseFragment.onViewCreated calls. After that setup, onViewCreated ties the ViewModel's
 * showLoading LiveData to showLoading and hideLoading.
 */
package com.brirafen.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.brirafen.common.delegate.FragmentBindingDelegate
import com.brirafen.common.delegate.ViewModelFragmentDelegate
import com.brirafen.common.vm.BaseViewModel

abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment() {

    private val bindingDelegate = FragmentBindingDelegate<VB>()
    private val viewModelDelegate = ViewModelFragmentDelegate<VM>()

    open val binding: VB
        get() = bindingDelegate.binding

    open val viewModel: VM
        get() = viewModelDelegate.viewModel

    open fun createViewWithBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View {
        return with(bindingDelegate) { fragment.createViewWithBinding(inflater, container) }
    }

    open fun setContentViewModel(fragment: Fragment): ViewModel {
        return with(viewModelDelegate) { fragment.setContentViewModel() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createViewWithBinding(this, inflater, container)
    }

    @CallSuper
    override fun initView() {
        super.initView()
        // Only the ViewModel is created here, because the binding already exists from
        // onCreateView.
        setContentViewModel(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super must run first, since it creates the ViewModel through initView.
        // viewLifecycleOwner ends this observation at onDestroyView, so a rebuilt view does not
        // add a second live observer.
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }
    }

}
