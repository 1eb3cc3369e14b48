/*
 * Runs a subclass's suspend initData and initView once each on the main thread through
 * lifecycleScope, either eagerly from onCreate and onViewCreated or lazily on the first resume
 * while visible, or when a hidden fragment is shown while resumed. The attach and detach flags
 * follow the attach and destroy callbacks and gate navigation and the loading dialog. Loading
 * calls go to the host activity when it is a BaseComponentActivity; otherwise this fragment runs
 * its own dialog, shown after a delay by a cancellable job.
 */
package com.gallanor.common_config.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gallanor.common_config.R
import com.gallanor.common_config.widget.LoadingDialog
import com.gallanor.foundation.other.navigation.NavHostFragment
import com.gallanor.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseComponentFragment(
    @LayoutRes private val layout: Int? = null,
    private val lazyInit: Boolean = false
) : Fragment() {

    val TAG: String by lazy {
        this::class.java.simpleName
    }

    lateinit var mContext: Context

    /**
     * Starts true, turns false in onAttach and true again in onDestroy, not in onDetach; navigate,
     * navigateUp and showLoading do nothing while it is true.
     */
    @Volatile
    var detach = true

    @Volatile
    var attach = false

    /**
     * Set once the resume or unhide path has started loading; onDestroyView and onDestroy clear it
     * so that a recreated view loads again.
     */
    private var isLoaded = false
    private var isInitData = false
    private var isInitView = false

    /**
     * Holds the pending delayed show; cancelling it before the delay ends means the dialog never
     * appears.
     */
    private var loadingJob: Job? = null

    private fun startLazyLoad() {
        isLoaded = true
        _initData()
        _initView()
    }

    /**
     * Built on first use with requireContext, so it must first be touched while the fragment is
     * attached.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.is_loading))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }

    abstract suspend fun initData()

    abstract suspend fun initView()

    /**
     * Called from onPause as well; when there is no BaseComponentActivity host, it also cancels a
     * show that is still waiting.
     */
    fun dismissLoading() {
        if (requireActivity() is BaseComponentActivity) {
            (requireActivity() as BaseComponentActivity).dismissLoading()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            if (attach && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            loadingJob?.cancel()
        }
    }

    fun navigate(destination: Int, bundle: Bundle? = null) {
        if (detach) return
        lifecycleScope.launch(Dispatchers.Main) {
            val controller = NavHostFragment.findNavController(this@BaseComponentFragment)
            // Navigation happens only if the current destination declares an action with this id;
            // otherwise the call silently does nothing.
            val isCanNavigate = controller.currentDestination?.getAction(destination) != null
            if (isCanNavigate) {
                controller.navigate(destination, bundle)
            }
        }
    }

    fun navigateUp() {
        if (detach) return
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.w(TAG, "onAttach")
        this.mContext = context
        attach = true
        detach = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.w(TAG, "onCreate")
        // In lazy mode data loading waits for onResume or onHiddenChanged instead.
        if (lazyInit.not()) _initData()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.w(TAG, "onCreateView")
        return if (layout != null) {
            inflater.inflate(layout, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.w(TAG, "onDestroy")
        isLoaded = false
        attach = false
        detach = true
        // Cancels every coroutine of this fragment's lifecycleScope, including a pending loading
        // job and any init still suspended.
        lifecycleScope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.w(TAG, "onDestroyView")
        isInitView = false
        isLoaded = false
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.w(TAG, "onDetach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.w(TAG, "onHiddenChanged:$hidden")
        // Show and hide transactions don't trigger onResume, so a lazy fragment first shown this
        // way starts loading here.
        if (!hidden && !isLoaded && isResumed) startLazyLoad()
    }

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.w(TAG, "onResume")
        // Runs whatever lazyInit is set to; in eager mode the isInitData and isInitView guards
        // turn these into no-ops once the init has run.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            _initData()
            _initView()
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.w(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.w(TAG, "onViewCreated")
        if (lazyInit.not()) _initView()
    }

    fun showLoading(
        message: String? = null,
        outSideCancel: Boolean? = null,
        cancel: Boolean? = null,
        delay: Long = 200L
    ) {
        if (requireActivity() is BaseComponentActivity) {
            (requireActivity() as BaseComponentActivity).showLoading(
                message,
                outSideCancel, cancel, delay
            )
            return
        }
        if (detach) return
        loadingJob?.cancel()
        // For example, with the default delay of 200 ms, a dismissLoading within 200 ms cancels
        // this job and nothing is shown.
        loadingJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(delay)
            withContext(Dispatchers.Main) {
                message?.also { loadingDialog.setMessage(it) }
                outSideCancel?.also { loadingDialog.setCanceledOnTouchOutside(it) }
                cancel?.also { loadingDialog.setCancelable(it) }
                // The dialog appears only if the activity is alive, this job was not cancelled
                // during the delay and the fragment is still attached.
                if (!requireActivity().isFinishing && !requireActivity().isDestroyed &&
                    isActive && attach
                ) {
                    loadingDialog.show()
                }
            }
        }
    }

    /**
     * isInitData is never reset, so initData runs once per fragment instance; the flag is set
     * before suspending so that a second launch skips.
     */
    private fun _initData() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitData) return@launch
        isInitData = true
        initData()
    }

    /**
     * isInitView is cleared in onDestroyView, so initView runs again for each new view.
     */
    private fun _initView() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitView) return@launch
        isInitView = true
        initView()
    }

    /**
     * The host activity must be a BaseComponentActivity; the cast throws for any other host.
     */
    fun initBackDispatcher(block: () -> Unit) {
        (requireActivity() as BaseComponentActivity).initBackPressed(TAG, block)
    }
}
