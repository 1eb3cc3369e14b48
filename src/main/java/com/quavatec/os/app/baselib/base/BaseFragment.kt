/*
 * Gives fragments a data-binding layout chosen by the subclass, a fixed setup sequence of four
 * abstract hooks, and registration with the shared ActivityFragmentManager instance. Registration
 * happens in onViewCreated and removal in onDestroy, so a fragment is listed only after its view
 * exists. As an IUIActionEventObserver it exposes the hosting activity as context and the fragment
 * as lifecycle owner and coroutine scope, letting view models from getViewModel show toasts or
 * close the screen.
 */
package com.quavatec.os.app.baselib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavatec.os.app.baselib.app.ActivityFragmentManager
import com.quavatec.os.app.baselib.http.viewmodel.IUIActionEventObserver
import com.quavatec.os.app.baselib.http.viewmodel.IViewModelActionEvent
import com.quavatec.os.app.baselib.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class BaseFragment<B : ViewDataBinding?> : Fragment(), IUIActionEventObserver {
    var mDatabinding: B? = null

    override val lContext: Context?
        get() = activity

    override val lLifecycleOwner: LifecycleOwner
        get() = this

    override val lifecycleSupportedScope: CoroutineScope
        get() = lifecycleScope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDatabinding = DataBindingUtil.inflate(inflater, injectLayoutId(), container, false)
        // Bindings observe with the fragment's view lifecycle, so they end with the view.
        mDatabinding?.lifecycleOwner = viewLifecycleOwner
        return mDatabinding?.root

    }

    override fun onDestroy() {
        // Removal mirrors the addFragment call made when the view was created.
        ActivityFragmentManager.instance.removeFragment(this)
        dismissLoading()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityFragmentManager.instance.addFragment(this)
        // Hooks run after registration: views first, then data setup and fetching, and view-model
        // binding last.
        initView()
        initData()
        getData()
        bindingViewModel()
    }

    protected abstract fun injectLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun getData()

    protected abstract fun bindingViewModel()

    override fun onResume() {
        super.onResume()
    }

    override fun finishView() {
        // Closing finishes the whole host activity; if the fragment is detached, activity is null
        // and nothing happens.
        activity?.finish()
    }

    override fun showToast(msg: String) {
        if (msg.isNotBlank())
            // Messages that are empty or only whitespace are dropped.
            ToastUtils.toastNormal(activity, msg, 0)
    }

    protected inline fun <reified VM> getViewModel(
        factory: ViewModelProvider.Factory? = null,
        noinline initializer: ((VM, LifecycleOwner) -> Unit)? = null
    ): Lazy<VM> where VM : ViewModel, VM : IViewModelActionEvent {
        // The reified type supplies VM's Class to the overload that takes a Class, with the
        // optional factory and initializer passed through.
        return getViewModel(VM::class.java, factory, initializer)
    }

    override fun showLoading(job: Job?) {

    }
}
