/*
 * Base fragment that, once its view exists, attaches loading and state-page handling through an
 * IUiViewDelegate, pads for the status bar and calls the subclass hooks in a fixed order. It also
 * loads data lazily: lazyLoadData runs on the first onResume after each view creation, guarded by
 * dataLoaded, which onDestroyView clears. Destroying the view also hides the soft keyboard in the
 * host activity.
 */
package com.brirafen.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.brirafen.common.delegate.IUiViewDelegate
import com.brirafen.tools.extension.immersionStatusBarAddPadding
import com.brirafen.tools.utils.KeyboardUtil
import com.brirafen.view.multistatepage.StatePageContainer

abstract class BaseFragment : BaseGeneralFragment() {


    /**
     * Set by lazyLoad on the first resume and cleared in onDestroyView, so it stays true across
     * later pause/resume pairs of the same view.
     */
    protected var dataLoaded = false //用于判断数据有没有加载过
        private set
    private val uiViewDelegate = IUiViewDelegate()

    protected var TAG: String = this::class.java.simpleName


    open var statePage: StatePageContainer?
        get() = uiViewDelegate.statePage
        set(value) {
            uiViewDelegate.statePage = value
        }

    open fun showLoading() {
        uiViewDelegate.showLoading()
    }

    open fun hideLoading() {
        uiViewDelegate.hideLoading()
    }

    /**
     * @param loadingText 加载提示文本
     */
    open fun showBlockLoading(loadingText: String, showClose: Boolean) {
        uiViewDelegate.showBlockLoading(loadingText, showClose)
    }

    open fun hideBlockLoading() {
        uiViewDelegate.hideBlockLoading()
    }

    open fun registerStatePage(view: View?) {
        uiViewDelegate.registerStatePage(view)
    }

    open fun registerLoading(lifecycleOwner: LifecycleOwner) {
        with(uiViewDelegate) { lifecycleOwner.registerLoading() }
    }

    /**
     * 加载fragmentActivity层级的stateView
     */
    open fun statePageRootView(): View? {
        return null
    }

    /**
     * fragment显示的时候才加载数据
     */
    open fun lazyLoadData() {

    }

    protected open fun immersionBarView(): View? {
        return null
    }


    protected open fun initImmersionBar() {
        val activity: FragmentActivity = requireActivity()
        // Padding goes through the host activity. requireActivity throws if the fragment is
        // detached; here it is only called from onViewCreated.
        activity.immersionStatusBarAddPadding(immersionBarView())
    }

    /**
     * 初始化数据
     */
    abstract fun initData(view: View, savedInstanceState: Bundle?)

    open fun initView() {}

    open fun initListener() {

    }

    open fun initObserver() {

    }


    private fun lazyLoad() {
        // Example: the view is created and onResume loads (dataLoaded becomes true). A later
        // pause/resume does nothing. onDestroyView resets the flag, and the next onResume loads
        // again. The flag is set before lazyLoadData, so a load that throws is not retried on the
        // next resume.
        if (!dataLoaded) {
            dataLoaded = true
            lazyLoadData()
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
        //不在这个fragment,隐藏键盘
        activity?.let { KeyboardUtil.hideSoftKeyBoard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the loading owner. Then come padding, initView, initData,
        // initObserver and initListener; observers come before listeners here, the reverse of
        // BaseActivity.
        registerLoading(this);
        registerStatePage(statePageRootView())
        initImmersionBar()
        initView()
        initData(view, savedInstanceState)
        initObserver()
        initListener()
    }

}
