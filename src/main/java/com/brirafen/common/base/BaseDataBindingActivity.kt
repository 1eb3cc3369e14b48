/*
 * Extends BaseBindingActivity for data-binding layouts, optionally giving the binding a lifecycle
 * owner.
 */
package com.brirafen.common.base

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.brirafen.common.vm.BaseViewModel

abstract class BaseDataBindingActivity<VB : ViewDataBinding, VM : BaseViewModel> : BaseBindingActivity<VB, VM>() {
    /**
     * 是否使用[MutableLiveData]来刷新UI
     * */
    protected open val isMutableLiveData = false

    @CallSuper
    override fun initView() {
        super.initView()
        // Runs after super.initView has created the binding. Without a lifecycle owner, LiveData
        // used in layout expressions does not refresh the views.
        if (isMutableLiveData && binding is ViewDataBinding) {
            (binding as ViewDataBinding).lifecycleOwner = this
        }
    }

}
