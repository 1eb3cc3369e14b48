/*
 * A DialogFragment base that inflates its ViewBinding through FragmentBindingDelegate, styles its
 * window from a lazily built WindowsParams, and forwards loading and state-page handling to
 * IUiViewDelegate. The theme is set in onCreate. The binding is inflated in onCreateView, then
 * onViewCreated sets up the immersive bar, loading and state page, and onActivityCreated applies
 * size, gravity and animation to the dialog window. onPause and onResume clear the window
 * animation and restore it 100 ms later. The show and dismiss overrides skip destroyed or
 * state-saved managers, catch exceptions from the framework, and call the stored listeners.
 */
package com.brirafen.common.base.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.brirafen.common.base.dialog.action.AnimAction
import com.brirafen.common.base.dialog.action.WindowsParams
import com.brirafen.common.delegate.FragmentBindingDelegate
import com.brirafen.common.delegate.IUiViewDelegate
import com.brirafen.tools.extension.immersionStatusBarAddPadding
import com.brirafen.view.multistatepage.StatePageContainer
import diyi.book.R

/**
 *   基于Fragment构建的Dialog
 * 封装了弹窗的基本方法；封装了弹窗配置的基本方法;
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), WindowAction  {

    /** Binding 相关 */

    open val binding: VB
        get() = bindingDelegate.binding

    /** 窗口参数 */
    private val windowsParams by lazy {
        // Built on first read; the lambda returned by initWindowParams edits the defaults before
        // any value is used.
        val windowsParams = WindowsParams()
        initWindowParams().invoke(windowsParams)
        windowsParams
    }

    /**
     * Each holds a single callback, and a later setter replaces the earlier one.
     */
    private var dismissListener: ((dialog: DialogInterface?) -> Unit)? = null
    private var cancelListener: ((dialog: DialogInterface?) -> Unit)? = null
    private var showListener: ((dialog: DialogInterface?) -> Unit)? = null

    /**
     * 沉浸式状态栏实体View,使用对应View的padding来适配沉浸式,如果不填则使用根布局作为View
     * @return 返回对应View
     */
    protected open fun immersionBarView(): View? = null

    open fun hideLoading() = uiDelegate.hideLoading()

    open fun showLoading() = uiDelegate.showLoading()

    /**
     * 初始化悬浮窗窗口参数
     * 创建该弹窗的时候会创建参数,决定弹窗的各种属性
     * @return 参数配置lambda，在lambda中对参数进行配置
     */
    open fun initWindowParams(): WindowsParams.() -> Unit {
        return {

        }
    }

    /** 初始化及沉侵式状态栏 */
    private fun initImmersionBar() {
        /** 沉浸式状态栏 */
        dialog?.window?.let {
            // Lets content draw behind the system bars with a clear status bar; the padding call
            // below keeps views out from under it.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
        }
        requireActivity().immersionStatusBarAddPadding(immersionBarView())
    }

    /** 通过弹窗参数设置弹窗属性 */
    private fun setWindowParams() {

        /** 默认动画 */
        windowsParams.animStyle = when (windowsParams.gravity) {
            // Overwrites any animStyle set in initWindowParams. Only these exact gravities match,
            // so a combined value such as Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL gives -1.
            Gravity.LEFT -> AnimAction.ANIM_LEFT
            Gravity.TOP -> AnimAction.ANIM_TOP
            Gravity.RIGHT -> AnimAction.ANIM_RIGHT
            Gravity.BOTTOM -> AnimAction.ANIM_BOTTOM
            Gravity.CENTER -> AnimAction.NB_ANIM_DEFAULT
            else -> -1
        }

        with(WindowAction.WindowOperations) {
            setWidth(windowsParams.width)
            setHeight(windowsParams.height)
            setWindowGravity(windowsParams.gravity)
            setWindowAnimations(windowsParams.animStyle)
        }

    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.run {
            invoke(dialog)
        }

    }

    /** 设置弹窗动画 */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view and dialog exist, so the window settings land on a live window.
        setWindowParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the dialog is created in order to take effect, which is why it is set
        // here.
        setStyle(STYLE_NORMAL,R.style.BaseDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.run {
            invoke(dialog)
        }

    }

    /**
     * 因为会在onResume中重新设置一次,所以直接将弹窗的动画取消
     */
    override fun onPause() {
        super.onPause()
        // If dialog is null, the check is false, so the code goes on; window is then null and
        // nothing happens.
        if (dialog?.isShowing == false) {
            return
        }
        window?.setWindowAnimations(0)
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == false) {
            return
        }
        // Restores the animation after 100 ms, checking again because the dialog may have been
        // dismissed in the meantime.
        binding.root.postDelayed({
            if (dialog?.isShowing == false) {
                return@postDelayed
            }
            window?.setWindowAnimations(windowsParams.animStyle)
        }, 100)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding has been inflated. statePageRootView is null unless a subclass
        // overrides it.
        initImmersionBar()
        registerLoading()
        registerStatePage(statePageRootView())
    }

    private val bindingDelegate = FragmentBindingDelegate<VB>()

    open fun Fragment.createViewWithBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflation and binding ownership stay in bindingDelegate; this fragment is passed as the
        // receiver.
        return with(bindingDelegate) { this@createViewWithBinding.createViewWithBinding(inflater, container) }
    }

    /**
     * 获取属于弹窗的标签
     */
    val fragmentTag: String
        get() = javaClass.name

    /**
     * 设置点击空白时是否消失
     * @param canceledOnTouchOutside Boolean
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        // Does nothing when the dialog does not exist yet.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun dismiss() {
        try {
            // Framework exceptions, such as a dismiss after the state is saved, are printed rather
            // than thrown.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Returns silently instead of letting the commit fail on a dead or saved manager.
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun show(fragment: Fragment) {
        // Uses the child manager, so the dialog belongs to that fragment's lifecycle.
        this.show(fragment.childFragmentManager)
    }

    open fun show(activity: FragmentActivity) {
        this.show(activity.supportFragmentManager)
    }

    open fun show(fragmentManager: FragmentManager) {
        // The tag is the class name, so all instances of one subclass share the same tag.
        this.show(fragmentManager, fragmentTag)
    }

    @SuppressLint("RestrictedApi")
    override fun show(manager: FragmentManager, tag: String?) {
        // Keeps the same instance from being added a second time.
        if (isAdded) {
            return
        }

        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        try {
            super.show(manager, tag)
            // show commits without running the transaction at once, so the dialog handed here can
            // still be null.
            showListener?.run { invoke(dialog) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置弹窗相关
     */
    fun setOnDismissListener(f: (dialog: DialogInterface?) -> Unit) {
        dismissListener = f
    }

    /**
     * Null whenever no dialog exists, so every window call must allow for that.
     */
    override val window: Window? get() = dialog?.window

    fun setOnShowListener(f: (dialog: DialogInterface?) -> Unit) {
        showListener = f
    }

    fun setOnCancelListener(f: (dialog: DialogInterface?) -> Unit) {
        cancelListener = f
    }

    private val uiDelegate = IUiViewDelegate()

    open fun hideBlockLoading()  = uiDelegate.hideBlockLoading()

    open fun showBlockLoading(loadingText: String, showClose: Boolean)
    = uiDelegate.showBlockLoading(loadingText,showClose)

    /**
     * Uses this fragment as the LifecycleOwner for the loading registration.
     */
    open fun LifecycleOwner.registerLoading() = with(uiDelegate) { this@registerLoading.registerLoading() }

    open fun registerStatePage(view: View?) = uiDelegate.registerStatePage(view)

    open var statePage: StatePageContainer?
        get() = uiDelegate.statePage
        set(value) {
            // The value lives in uiDelegate, so reads and writes stay consistent with
            // registerStatePage.
            uiDelegate.statePage = value
        }

    /** 返回状态管理布局 */
    open fun statePageRootView():View? = null
}
