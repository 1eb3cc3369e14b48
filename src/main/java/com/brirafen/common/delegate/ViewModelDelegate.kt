/*
 * Resolves the activity's ViewModel class through ViewBindingUtil's generic lookup and gets the
 * instance from a ViewModelProvider scoped to that activity; viewModel throws until
 * setContentViewModel has run.
 */
package com.brirafen.common.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirafen.tools.utils.ViewBindingUtil

class ViewModelDelegate<VM : ViewModel> {
    private lateinit var _viewModel: VM

    fun FragmentActivity.setContentViewModel(): VM {
        ViewBindingUtil.withGenericViewModelClass(this) {
            _viewModel = ViewModelProvider(this).get(it)
            _viewModel
        }
        return _viewModel
    }

    val viewModel: VM get() = _viewModel
}
