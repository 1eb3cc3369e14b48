/*
 * Provides a base for view-binding DialogFragments that are configured through initParams before
 * the fragment is created. onCreate applies the chosen theme, onCreateView inflates the binding,
 * and onViewCreated applies the cancel rules and the window's layout, gravity and background.
 * onViewCreated then launches the subclass's suspending initData and initView in the fragment's
 * lifecycleScope on the main thread. The window animation is set in onStart, and onDestroy drops
 * the binding; flags keep initData and initView to at most one launch each per instance.
 */
package com.gallanor.common_config.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.gallanor.common_config.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    val TAG: String by lazy { javaClass.name }
    lateinit var mContext: Context

    private var _binding: VB? = null
    /**
     * Non-null only from onCreateView until onDestroy; reading it outside that range throws.
     */
    val binding: VB get() = _binding!!

    private var cancel = true
    private var canceledOutside = false
    private var gravity = Gravity.CENTER
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    private var animation = R.style.DialogAnimation

    @StyleRes
    private var style: Int = R.style.DialogTheme

    @DrawableRes
    private var background = android.R.color.transparent

    private var isInitData = false
    private var isInitView = false

    abstract suspend fun initData()
    abstract suspend fun initView()


    /**
     * Must run before onCreate so the style reaches setStyle; the other values are read later, in
     * onViewCreated and onStart. shadow overrides style, and fullScreen overrides width and
     * height: initParams(width = 300, fullScreen = true) gives MATCH_PARENT for both.
     */
    fun initParams(
        cancel: Boolean = this.cancel,
        canceledOutside: Boolean = this.canceledOutside,
        width: Int = this.width,
        height: Int = this.height,
        @DrawableRes backRes: Int = this.background,
        gravity: Int = this.gravity,
        @StyleRes anim: Int = this.animation,
        @StyleRes style: Int = this.style,
        fullScreen: Boolean = false,
        shadow: Boolean = false
    ): BaseDialogFragment<VB> {
        this.animation = anim
        if (shadow) {
            this.style = R.style.DialogThemeShadow
        } else {
            this.style = style
        }
        this.canceledOutside = canceledOutside
        this.cancel = cancel
        if (fullScreen) {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            this.width = width
            this.height = height
        }
        background = backRes
        this.gravity = gravity
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment places the returned root itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, when the dialog's window exists.
        dialog?.window?.apply {
            setWindowAnimations(animation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCancelable(cancel)
            setCanceledOnTouchOutside(canceledOutside)
            // The fragment's own cancelable flag is set as well as the dialog's, because
            // DialogFragment keeps its own cancelable setting for its dialog, and this keeps the
            // two in agreement.
            this@BaseDialogFragment.setCancelable(cancel)
        }

        dialog?.window?.apply {
            setLayout(width, height)
            setGravity(gravity)
            setBackgroundDrawableResource(background)
        }
        // Both coroutines run in lifecycleScope, so they end with the fragment; if the view is
        // recreated on the same instance, they do not run again because the flags stay set.
        _initData()
        _initView()
    }

    private var isLoaded = false

    private fun _initData() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitData) return@launch
        isInitData = true
        initData()
    }

    private fun _initView() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitView) return@launch
        isInitView = true
        initView()
    }
}
