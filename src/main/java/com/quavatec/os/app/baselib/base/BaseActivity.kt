/*
 * Base for data-bound activities. onCreate sets up a title-less window that keeps the screen on,
 * inflates the layout from injectLayoutId into mDatabinding and registers with EventBus. It then
 * calls bindingViewModel, initView, initData and getData in that order, so each hook can rely on
 * what the earlier ones set up. The activity acts as the IUIActionEventObserver for its view
 * models: it handles loading, toast and finish requests with one loading-dialog field, a Toast and
 * finish(). The view-model and coroutine helpers forward to the interface defaults, with
 * lifecycleScope given as the lifecycle-bound scope.
 */
package com.quavatec.os.app.baselib.base

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavatec.os.app.baselib.http.viewmodel.IUIActionEventObserver
import com.quavatec.os.app.baselib.http.viewmodel.IViewModelActionEvent
import com.quavatec.os.app.baselib.utils.KtUtils
import com.quavatec.os.app.baselib.utils.ToastUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity(), IUIActionEventObserver {
    /**
     * Holds the binding inflated in onCreate; it is null before then, so reads from field
     * initialisers see null.
     */
    var mDatabinding: T? = null

    /**
     * The one loading dialog this activity holds; it is null whenever none is held, and
     * dismissLoading always leaves it null.
     */
    private var mLoadingDialog: BaseLoadingDialog? = null


    override fun dismissLoading() {
        // Only a dialog still on screen is dismissed, but the reference is dropped either way, so
        // repeated calls do nothing further.
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
        mLoadingDialog = null
    }

    /**
     * The observer interface reads context, lifecycle owner and scope from these three members:
     * the activity itself, and its lifecycleScope, which is cancelled when the activity is
     * destroyed.
     */
    override val lContext get() = this

    override val lLifecycleOwner get() = this

    override val lifecycleSupportedScope get() = lifecycleScope

    override fun finishView() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        supportActionBar?.hide()
        // Inflates the layout and installs it as the content view; setting lifecycleOwner next
        // lets LiveData used in layout expressions update the views.
        mDatabinding = DataBindingUtil.setContentView(this, injectLayoutId())
        mDatabinding?.lifecycleOwner = this
        // Registration relies on handleActionsFun, because EventBus rejects a class with no
        // @Subscribe method; so a subclass can be registered even if it declares no subscriber
        // itself.
        EventBus.getDefault().register(this)
        // View models are bound before initView and initData so those hooks can use them; getData
        // runs last.
        bindingViewModel()
        KtUtils.transparentStatusBar(this)
        initView()
        initData()
        getData()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so no window stays attached to a
        // destroyed activity.
        dismissLoading()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 响应viewmodel的事件
     * 当用户使用viewmodel的showLoadingEvent   dismissLoadingEvent  showToastEvent
     */
    override fun showLoading(job: Job?) {
        // dismissLoading clears mLoadingDialog first, so the null check always passes and every
        // call shows a fresh dialog in place of any current one.
        dismissLoading()
        if (mLoadingDialog === null) (BaseLoadingDialog.create(this).also { mLoadingDialog = it })
        mLoadingDialog?.show()
    }

    /**
     * Form without a parameter, for subclasses; it replaces and shows the dialog just as
     * showLoading(job) does.
     */
    fun showLoading() {
        dismissLoading()
        if (mLoadingDialog === null) (BaseLoadingDialog.create(this).also { mLoadingDialog = it })
        mLoadingDialog?.show()
    }

    override fun showToast(msg: String) {
        // Blank messages, including ones made only of whitespace, are dropped rather than shown as
        // an empty toast.
        if (msg.isBlank()) return
        ToastUtils.toastNormal(this, msg, Toast.LENGTH_SHORT)
    }

    /**
     * 处理EventBUs事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleActionsFun(event: String) {
    }

    /**
     * 注入 ViewModel 并响应 actionEvent
     */
    protected abstract fun bindingViewModel()

    /**
     * 获取数据
     */
    protected abstract fun getData()

    /**
     * 初始化UI
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 获取布局id
     */
    protected abstract fun injectLayoutId(): Int

    /**
     * These members and the helpers below only forward to the IUIActionEventObserver defaults, so
     * the behaviour is defined there.
     */
    override val cpuDispatcher: CoroutineDispatcher
        get() = super.cpuDispatcher

    override val globalScope: CoroutineScope
        get() = super.globalScope

    override val ioDispatcher: CoroutineDispatcher
        get() = super.ioDispatcher

    override val mainDispatcher: CoroutineDispatcher
        get() = super.mainDispatcher

    override fun <VM> getViewModel(
        c: Class<VM>,
        factory: ViewModelProvider.Factory?,
        function: ((VM, LifecycleOwner) -> Unit)?
    ): Lazy<VM>  where VM : ViewModel, VM : IViewModelActionEvent{
        return super.getViewModel(c, factory, function)
    }

    /**
     * Reified shortcut: the class comes from the type argument, so a subclass can write val vm by
     * getViewModel<SomeVM>() and use the returned Lazy as a property delegate.
     */
    protected inline fun <reified VM> getViewModel(
        factory: ViewModelProvider.Factory? = null,
        noinline initializer: ((VM, LifecycleOwner) -> Unit)? = null
    ): Lazy<VM> where VM : ViewModel, VM : IViewModelActionEvent {
        return getViewModel(VM::class.java, factory, initializer)
    }

    override fun <VM> getViewModelFast(
        c: Class<VM>,
        factory: ViewModelProvider.Factory?,
        function: ((VM, LifecycleOwner) -> Unit)?
    ): VM  where VM : ViewModel, VM : IViewModelActionEvent{
        return super.getViewModelFast(c, factory, function)
    }

    override fun <VM> generateActionEvent(model: VM)  where VM : ViewModel, VM : IViewModelActionEvent{
        return super.generateActionEvent(model)
    }

    public override fun launchCPU(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchCPU(function)
    }

    public override fun launchCPUG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchCPUG(function)
    }

    public override fun launchIO(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchIO(function)
    }

    public override fun launchIOG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchIOG(function)
    }

    public override fun launchMain(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchMain(function)
    }

    public override fun launchMainG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchMainG(function)
    }

    public override fun <T> asyncCPU(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncCPU(function)
    }

    public override fun <T> asyncCPUG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncCPUG(function)
    }

    public override fun <T> asyncIO(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncIO(function)
    }

    public override fun <T> asyncIOG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncIOG(function)
    }

    public override fun <T> asyncMain(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncMain(function)
    }

    public override fun <T> asyncMainG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncMainG(function)
    }

    public override suspend fun <T> withCPU(function: suspend CoroutineScope.() -> T): T {
        return super.withCPU(function)
    }

    public override suspend fun <T> withIO(function: suspend CoroutineScope.() -> T): T {
        return super.withIO(function)
    }

    public override suspend fun <T> withMain(function: suspend CoroutineScope.() -> T): T {
        return super.withMain(function)
    }

    public override suspend fun <T> withNonCancellable(function: suspend CoroutineScope.() -> T): T {
        return super.withNonCancellable(function)
    }
}
