/*
 * Provides a base for view-binding dialogs whose window size, gravity, animation, background and
 * cancel behaviour are set through initParams before the dialog is created. onCreate inflates the
 * binding, applies those settings to the window, and then launches the subclass's suspending
 * initData and initView on a main-thread scope. onStop cancels those coroutines, and onStart
 * relaunches them once the binding exists, so work cut short by stopping resumes on the next
 * start.
 */
package com.gallanor.common_config.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.gallanor.common_config.R
import com.gallanor.foundation.app.ActivityStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * When no context is passed, the current activity from ActivityStack is used, and the !! throws if
 * there is none.
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context = ActivityStack.getCurrentActivity()!!,
    themeResId: Int = R.style.DialogThemeShadow,
    private val inflate: (LayoutInflater) -> VB
) : Dialog(context, themeResId) {

    constructor(inflate: (LayoutInflater) -> VB) : this(
        ActivityStack.getCurrentActivity()!!,
        R.style.DialogThemeShadow,
        inflate
    )

    val TAG: String by lazy { javaClass.name }
    lateinit var mContext: Context

    private var _binding: VB? = null
    /**
     * Valid only from onCreate on; reading it earlier throws because _binding is still null.
     */
    val binding: VB get() = _binding!!

    private var cancel = true
    private var gravity = Gravity.CENTER
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    private var animation = R.style.DialogAnimation

    @DrawableRes
    private var background = android.R.color.transparent

    private var isInitData = false
    private var isInitView = false

    /**
     * SupervisorJob keeps a failure in initData from cancelling initView, and the reverse;
     * Dispatchers.Main runs both on the UI thread.
     */
    private val dialogScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    abstract suspend fun initData()
    abstract suspend fun initView()


    /**
     * Values are read once in onCreate, so they take effect only if set before the dialog is first
     * shown. Each omitted argument keeps its current value, and returning this allows chained
     * calls.
     */
    fun initParams(
        cancel: Boolean = this.cancel,
        width: Int = this.width,
        height: Int = this.height,
        @DrawableRes resId: Int = this.background,
        gravity: Int = this.gravity,
        @StyleRes anim: Int = this.animation
    ): BaseDialog<VB> {
        this.animation = anim
        this.cancel = cancel
        this.width = width
        this.height = height
        this.background = resId
        this.gravity = gravity
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate(layoutInflater)
        setContentView(binding.root)
        mContext = context
        window?.apply {
            setLayout(width, height)
            setGravity(gravity)
            setWindowAnimations(animation)
            setBackgroundDrawableResource(background)
        }
        setCancelable(cancel)
        // One flag governs both back-key cancelling and touches outside the dialog, unlike
        // BaseDialogFragment, which keeps them separate.
        setCanceledOnTouchOutside(cancel)
        _initData()
        _initView()
    }

    override fun onStart() {
        super.onStart()
        // The first start follows onCreate, which has already launched both; the flags make these
        // launches return at once unless an earlier run was cancelled by onStop.
        if (_binding != null) {
            _initData()
            _initView()
        }
    }

    override fun onStop() {
        // Only the children are cancelled, not the scope itself, so the scope can still launch
        // again in onStart.
        dialogScope.coroutineContext.cancelChildren()
        super.onStop()
    }

    /**
     * Each launch is its own coroutine, so a suspending initData does not hold back initView. The
     * flags keep each one to a single completed run per instance; a run cut short by stopping
     * starts again on the next start.
     */
    private fun _initData() = dialogScope.launch {
        if (isInitData) return@launch
        isInitData = true
        try {
            initData()
        } catch (e: CancellationException) {
            isInitData = false
            throw e
        }
    }

    private fun _initView() = dialogScope.launch {
        if (isInitView) return@launch
        isInitView = true
        try {
            initView()
        } catch (e: CancellationException) {
            isInitView = false
            throw e
        }
    }

}
