/*
 * Holds shared UI helpers for a Fragment or FragmentActivity: one loading dialog and an optional
 * multi-state page container. registerLoading must run first, because it sets the lateinit owner
 * that getContext and both show methods read. It also adds a destroy observer that posts dialog
 * dismissal to the main thread. Both show methods share one dialog slot, dismissing any earlier
 * dialog before showing a new one.
 */
package com.brirafen.common.delegate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.brirafen.common.dialog.LoadingGifDialog
import com.brirafen.view.multistatepage.MultiStatePage
import com.brirafen.view.multistatepage.StatePageContainer

//界面 通用的委托
class IUiViewDelegate() {

    private lateinit var owner: LifecycleOwner
    /**
     * Throws if registerLoading has not set owner; any non-Fragment owner is cast to
     * FragmentActivity, so other owner types fail here.
     */
    private fun getContext(): Context {
        return when (owner) {
            is Fragment -> {
                (owner as Fragment).requireContext()
            }
            else -> {
                owner as FragmentActivity
            }
        }
    }

    var statePage: StatePageContainer? = null

    fun LifecycleOwner.registerLoading() {
        owner = this
        (if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            when (this) {
                is Fragment -> {
                    viewLifecycleOwner.lifecycle
                }
                else -> {
                    lifecycle
                }
            }
        } else {
            null
        })?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Posting to the main looper runs the dismissal after the destroy callback
                // returns.
                handler.post {
                    hideBlockLoading()
                    hideLoading()
                }
            }
        })
    }

    fun registerStatePage(view: View?) {
        if (view == null) return
        // Only FrameLayout and ConstraintLayout are supported and any other type throws; a null
        // view returns early and leaves statePage unchanged.
        statePage = when (view) {
            is FrameLayout -> {
                MultiStatePage.bindFrameState(view)
            }
            is ConstraintLayout -> {
                MultiStatePage.bindConstrainState(view)
            }
            else -> {
                throw IllegalStateException("不支持的View类型 $this,请修改；")
            }
        }

    }


    private var loadingDialog: LoadingGifDialog.LoadingDialog? = null

    fun showBlockLoading(loadingText: String, showClose: Boolean) {
        val activity = when (owner) {
            is FragmentActivity -> {
                owner as FragmentActivity
            }
            is Fragment -> {
                (owner as Fragment).requireActivity()
            }
            else -> {
                null
            }
        }
        // Dismissing first keeps at most one dialog shown through this delegate.
        loadingDialog?.dismiss()
        loadingDialog = if (activity == null) {
            null
        } else {
            LoadingGifDialog.showLoadingGifDialog(activity, loadingText, showClose){

            }
        }
    }


    fun showLoading() {
        val activity = when (owner) {
            is FragmentActivity -> {
                owner as FragmentActivity
            }
            is Fragment -> {
                (owner as Fragment).requireActivity()
            }
            else -> {
                null
            }
        }
        loadingDialog?.dismiss()
        loadingDialog = if (activity == null) {
            null
        } else {
            LoadingGifDialog.showLoadingGifDialog(activity, "", true) {

            }
        }
    }

    fun hideBlockLoading() {
        // This uses the state-loss-tolerant dismissal, unlike hideLoading; neither hide method
        // clears loadingDialog.
        loadingDialog?.dismissAllowingStateLoss()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The main-thread handler is created on first use, which is the destroy observer's post.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
}
