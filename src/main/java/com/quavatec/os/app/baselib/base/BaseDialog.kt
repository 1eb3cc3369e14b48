/*
 * Gives dialog fragments a data-binding layout chosen by the subclass and a fixed setup sequence
 * of four abstract hooks that run once the view exists. As an IUIActionEventObserver it exposes
 * the hosting activity as context and the fragment itself as lifecycle owner and coroutine scope,
 * so view models obtained through getViewModel can show toasts or close the dialog.
 */
package com.quavatec.os.app.baselib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavatec.os.app.baselib.http.viewmodel.IUIActionEventObserver
import com.quavatec.os.app.baselib.http.viewmodel.IViewModelActionEvent
import com.quavatec.os.app.baselib.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class BaseDialog<C : ViewDataBinding?> : DialogFragment(), IUIActionEventObserver {
    var mDatabinding: C? = null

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
        // attachToParent is false because the fragment machinery adds the returned root to the
        // dialog itself.
        mDatabinding = DataBindingUtil.inflate(inflater, injectLayoutId(), container, false)
        // The fragment itself, not its view lifecycle, owns the bindings, so they keep observing
        // until the dialog fragment is destroyed.
        mDatabinding?.lifecycleOwner = this
        return mDatabinding?.root

    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before data is initialised and fetched, and the view model is bound
        // last.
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
        // Closing only dismisses this dialog; the hosting activity stays open.
        dismiss()
    }

    override fun showToast(msg: String) {
        // A blank message such as "  " shows no toast.
        if (msg.isNotBlank())
            ToastUtils.toastNormal(activity, msg, 0)
    }

    protected inline fun <reified VM> getViewModel(
        factory: ViewModelProvider.Factory? = null,
        noinline initializer: ((VM, LifecycleOwner) -> Unit)? = null
    ): Lazy<VM> where VM : ViewModel, VM : IViewModelActionEvent {
        return getViewModel(VM::class.java, factory, initializer)
    }

    override fun showLoading(job: Job?) {

    }

}
