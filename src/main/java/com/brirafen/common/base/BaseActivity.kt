/*
 * Base activity that runs a fixed setup sequence in onCreate and forwards every loading and
 * state-page call to one IUiViewDelegate. Subclasses must supply initData and may override
 * initView, initListener, initObserver, statePageRootView and immersionBarView. onCreate calls
 * these in an order that creates views before loading, the state page and status-bar padding are
 * attached to them. The activity registers with the default EventBus in onCreate and unregisters
 * in onDestroy. Back presses are consumed while the inherited needBanClick is true.
 */
package com.brirafen.common.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.brirafen.common.delegate.IUiViewDelegate
import com.brirafen.tools.extension.immerseBar
import com.brirafen.tools.extension.immersionNavigationBarAddPadding
import com.brirafen.tools.extension.immersionStatusBarAddPadding
import com.brirafen.tools.preferences.AppPreferences
import com.brirafen.tools.utils.LOG
import com.brirafen.view.multistatepage.StatePageContainer
import com.valletix.jalrorix.web.SimpleWebViewActivity
import diyi.book.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : SimpleWebViewActivity() {
    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete screen rather than
     * this base class.
     */
    var TAG: String = this::class.java.simpleName
        protected set
    /**
     * One delegate per activity holds the state page and loading views that all the show/hide
     * methods below act on.
     */
    private val uiViewDelegate = IUiViewDelegate()

    //是否隐藏标题栏
    protected open val isFeatureNoTitle: Boolean = false

    //是否从缓存恢复
    var savedInstanceStateBoolean = false


    //是否开启沉浸式
    protected open val isSupportImmerseBar: Boolean = true

    //关闭时是否播放滑出动画
    var isHasSlideAnim: Boolean = true


    override fun finish() {
        super.finish()
        // The close animation is applied only when isHasSlideAnim is true and the manufacturer
        // matches HUAWEI, ignoring case. overridePendingTransition has to follow super.finish() to
        // affect this exit.
        if (isHasSlideAnim && Build.MANUFACTURER.equals("HUAWEI", true)) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

    }

    protected open fun initImmersionBar() {
        if (isSupportImmerseBar) {
            immerseBar()
            immersionStatusBarAddPadding(immersionBarView())
            immersionNavigationBarAddPadding()
        }
    }

    protected open fun immersionBarView(): View? {
        return null
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LOG.i(TAG, "onActivityResult $requestCode")
    }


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
    open fun showBlockLoading(loadingText: String, showClose: Boolean)
    {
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
     * 加载状态页的根布局
     */
    protected open fun statePageRootView(): View? {
        return null
    }

    /**
     * 初始化数据
     */
    protected abstract fun initData(savedInstanceState: Bundle?)

    protected open fun initView() {}

    protected open fun initListener() {}

    protected open fun initObserver() {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False on a fresh launch and true when the activity is recreated from a saved Bundle.
        savedInstanceStateBoolean = savedInstanceState != null
        // The isRegistered check stops a second register call from failing when this instance is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)

        }

        // requestWindowFeature must run before any content view is set. That is why it comes
        // before initView, where binding subclasses call setContentView.
        if (isFeatureNoTitle) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        initView()
        // Loading and the state page are attached only after initView, so the views they wrap
        // already exist.
        registerLoading(this);
        registerStatePage(statePageRootView())
        initImmersionBar()
        // initData runs once the UI is ready, followed by listeners and then observers.
        initData(savedInstanceState)
        initListener()
        initObserver()

    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppPreferences.isPrivacyAgree
    }

    override fun onPause() {
        super.onPause()
        AppPreferences.isPrivacyAgree
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleActions(event: String) {
    }


    override fun onBackPressed() {
        // While needBanClick, inherited from SimpleWebViewActivity, is true, the back press is
        // only logged and goes no further.
        if (needBanClick){
            LOG.e("dev webview 对话框已正常加载  禁掉onBackPressed事件 ")
            return
        }
        super.onBackPressed()
    }

}
