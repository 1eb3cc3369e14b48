/*
 * Base activity for feature screens: it optionally inflates a layout, hands itself to
 * ProcessRestoreService when it looks recreated into a fresh process, and runs the subclass's
 * suspend initData once in lifecycleScope. A bus event sets a shared keep-screen-on flag, which is
 * applied while the activity is started and cleared on stop. Navigation helpers rely on
 * initNavHostFragment having set navHostFragment and navController. Back presses are routed to
 * callbacks keyed by the current fragment's simple class name. The loading dialog appears after a
 * cancellable delay.
 */
package com.gallanor.common_config.base

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.gallanor.common_config.R
import com.gallanor.common_config.constants.ConstantCommon
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.service.component.ProcessRestoreService
import com.gallanor.common_config.widget.LoadingDialog
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.other.navigation.NavHostFragment
import com.gallanor.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 业务Activity基类
 */
abstract class BaseComponentActivity @JvmOverloads constructor(@LayoutRes private val layoutId: Int? = null) :
    AppCompatActivity() {
    val TAG by lazy {
        this.javaClass.simpleName
    }
    /**
     * Maps a fragment's simple class name to its back handler; registering the same tag again
     * replaces the earlier block.
     */
    private val backDispatcherList by lazy {
        HashMap<String, () -> Unit>()
    }

    /**
     * Holds the job of the latest showLoading call so dismissLoading and onDestroy can cancel a
     * dialog that is still waiting out its delay.
     */
    private var loadingJob: Job? = null

    /**
     * Keeps initData to at most one run for this instance.
     */
    private var isInitData = false

    val loadingDialog by lazy {
        LoadingDialog(this).apply {
            setMessage(getString(R.string.xh_app_dialog_text_loading))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }

    /**
     * 主线程 Handler
     */
    val mHandler by lazy { Handler(mainLooper) }

    /**
     * Set only by initNavHostFragment, which must run before navigate, navigateUp or the default
     * back block, since those do not check isInitialized.
     */
    lateinit var navHostFragment: NavHostFragment

    lateinit var navController: NavController

    /**
     * Returns the host's primary navigation fragment, the one showing the current destination, or
     * null before initNavHostFragment has run.
     */
    fun getCurrentFragment(): Fragment? {
        if (!::navHostFragment.isInitialized || !::navController.isInitialized) return null
        return navHostFragment.childFragmentManager.primaryNavigationFragment
    }

    /**
     * 沉浸式
     */
    fun initFullScreen() {
        // 隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //使状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    open fun initNavHostFragment(id: Int) {
        // The cast fails if the fragment found under this id is not a NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(id) as NavHostFragment
        navController = navHostFragment.navController
    }

    fun initStatusBar(
        auto: Boolean = true,
        fullScreen: Boolean = false,
        light: Boolean = false
    ) {
        WindowsUtil.init(window, this, auto, fullScreen = fullScreen, light = light)
    }

    /**
     * Example: if the current fragment is HomeFragment and initBackPressed("HomeFragment")
     * registered a block, only that block runs; with no match the normal back handling runs.
     */
    override fun onBackPressed() {
        if (!::navHostFragment.isInitialized || !::navController.isInitialized) {
            super.onBackPressed()
            return
        }
        val currentFragment = getCurrentFragment()
        currentFragment?.javaClass?.simpleName?.let {
            backDispatcherList[it]?.apply {
                invoke()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //fix 进程被销毁后打开activity恢复
        if (savedInstanceState != null && ActivityStack.getCurrentActivity() == null) {
            LogUtils.e("ProcessRestore", "Restore Activity:" + this::class.java.simpleName)
            val processRestoreService: ProcessRestoreService? = RouterUtil.processRestoreService
            if (processRestoreService != null) {
                processRestoreService.restoreProcessFromSystem(this)
            } else {
                LogUtils.e("ProcessRestore", "ProcessRestoreService is null")
            }
        }
        super.onCreate(savedInstanceState)
        if (layoutId != null)
            setContentView(layoutId)

        // Observing with this activity as owner stops updates after destroy; the value is also
        // kept in ConstantCommon.keepOn so onStart can reapply it later.
        LiveDataBus.with("EVENT_SCREEN_KEEP_ON")
            .observe(this, Observer { aBoolean: Boolean ->
                LogUtils.d(TAG, "onChanged2 aBoolean = $aBoolean ClassName = ${this::class.java.simpleName}")
                ConstantCommon.keepOn = aBoolean
                if (aBoolean) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            })

        // Called after setContentView, so initData can use the layout; the Main dispatch queues it
        // to begin after onCreate returns.
        _initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        loadingJob?.cancel()
        lifecycleScope.cancel()
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart()2 keepOn = ${ConstantCommon.keepOn} ClassName = ${this::class.java.simpleName}")
        // onStop always clears the flag, so it is set again here only when the shared keepOn value
        // is true.
        if (ConstantCommon.keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop()2 keepOn = ${ConstantCommon.keepOn} ClassName = ${this::class.java.simpleName}")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun initStatusBar(
        @ColorRes statusBarColor: Int = R.color.white,
        statusBarDark: Boolean = false,
        @ColorRes navigationBarColor: Int = R.color.transparent,
        navigationBarDark: Boolean = true,
        fullScreen: Boolean = true,
    ) {
        WindowsUtil.init(
            window,
            this,
            false,
            statusBarColor = statusBarColor,
            statusBarDark = statusBarDark,
            navigationBarColor = navigationBarColor,
            navigationBarDark = navigationBarDark,
            fullScreen = fullScreen
        )
    }

    /**
     * The flag is checked and set inside the coroutine on Main, so a second call finds it already
     * true and returns.
     */
    private fun _initData(savedInstanceState: Bundle? = null) = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitData)
            return@launch
        isInitData = true
        initData(savedInstanceState)
    }


    /**
     * 参数初始化
     */
    abstract suspend fun initData(savedInstanceState: Bundle? = null)

    fun navigate(destination: Int, bundle: Bundle? = null) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Navigates only when the current destination defines an action with this id;
            // otherwise the request is silently dropped.
            navController.currentDestination?.getAction(destination)?.let {
                navController.navigate(destination, bundle)
            }
        }
    }

    fun navigateUp() {
        lifecycleScope.launch(Dispatchers.Main) {
            navController.navigateUp()
        }
    }

    /**
     * 关闭等待弹框
     */
    fun dismissLoading() = lifecycleScope.launch(Dispatchers.Main) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        loadingJob?.cancel()
    }

    /**
     * The tag has to equal the fragment's simple class name for onBackPressed to find it; by
     * default the block navigates up.
     */
    fun initBackPressed(tag: String, block: () -> Unit = { navController.navigateUp() }) {
        backDispatcherList[tag] = block
    }

    fun showLoading(
        message: String? = null,
        outSideCancel: Boolean? = null,
        cancel: Boolean? = null,
        delay: Long = 200
    ) {
        // With the default 200 ms delay, a dismissLoading within that time cancels this job and
        // the dialog never appears. Null arguments keep the dialog's earlier settings, so a
        // message passed once stays for later calls that pass none.
        loadingJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(delay)
            withContext(Dispatchers.Main) {
                message?.let {
                    loadingDialog.setMessage(it)
                }
                outSideCancel?.let {
                    loadingDialog.setCanceledOnTouchOutside(it)
                }
                cancel?.let {
                    loadingDialog.setCancelable(it)
                }
                loadingDialog?.show()
            }
        }
    }
}
