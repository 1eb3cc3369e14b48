/*
 * Base bottom-sheet dialog fragment that inflates a view binding through a supplied function and
 * applies its public fields to the dialog at fixed lifecycle points. style is read in onCreate;
 * cancel, width, height and layoutBackground in onViewCreated; animation, showShadow, peekHeight
 * and defaultState in onStart. Each field must therefore be set before its stage runs. Subclasses
 * supply initView and initData as suspend functions, launched on the main dispatcher after the
 * view is created.
 */
package com.gallanor.common_config.base.dialog

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gallanor.common_config.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(
    private val inflate: Inflate2<VB>) : BottomSheetDialogFragment() {

    /**
     * These flags live as long as the fragment, so a recreated view does not run initView or
     * initData again.
     */
    private var isInitView = false
    private var isInitData = false

    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView has run.
     */
    val binding: VB
        get() = _binding!!

    val TAG: String by lazy {
        javaClass.name
    }

    lateinit var mContext: Context

    var showShadow = false      //  是否显示背景阴影

    var cancel: Boolean = true      //  是否可以点击外部关闭
    var defaultState = BottomSheetBehavior.STATE_COLLAPSED     //  dialog 默认状态
    /**
     * 100 dp converted to pixels with the system density; at density 3.0 this gives 300 px.
     */
    var peekHeight: Int = TypedValue.applyDimension(                    //  dialog 缩小后的高度
        TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
    ).toInt()
    @DrawableRes
    var layoutBackground: Int = android.R.color.transparent

    @StyleRes
    var animation: Int = R.style.dialogAnimation_bottom

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @StyleRes
    var style = R.style.DialogThemeShadow

    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT   //  dialog 宽高
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so style must be assigned before
        // onCreate.
        setStyle(STYLE_NORMAL, style) //  设置对话框主题
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment places the returned root view itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(animation)
            // Without a shadow, the dim amount is set to 0 and the attributes are reassigned so
            // the window applies the change.
            if (!showShadow) {
                attributes = attributes.apply {
                    dimAmount = 0f
                }

            }
        }
        //  设置底部弹窗的高度与状态
        val bottomSheet: FrameLayout? = dialog?.findViewById(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material container inside the dialog; its height
        // (WRAP_CONTENT by default) sets the sheet height, and the `!!` throws if the dialog or
        // container is absent.
        bottomSheet!!.layoutParams.height = height
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.peekHeight = peekHeight
        // With the default STATE_COLLAPSED, the sheet opens at peekHeight.
        bottomSheetBehavior.state = defaultState    //  设置默认状态
        bottomSheetBehavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  设置是否可点击外部关闭dialog
        dialog?.apply {
            // cancel is applied to the Dialog and to the fragment so that both cancelable flags
            // agree.
            setCancelable(cancel)
            setCanceledOnTouchOutside(cancel)
            this@BaseBottomSheetDialogFragment.setCancelable(cancel)
        }
        //  大小
        //  设置背景
        dialog?.window?.apply {
            // Window size from width and height, both WRAP_CONTENT unless changed.
            setLayout(width, height)
            setBackgroundDrawableResource(layoutBackground)
        }
        _initView()
        _initData()
    }

    abstract suspend fun initView()

    abstract suspend fun initData()

    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. The flag is set
     * before the suspend call, so a second launch returns at once.
     */
    private fun _initView() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitView) return@launch
        isInitView = true
        initView()
    }

    private fun _initData() = lifecycleScope.launch(Dispatchers.Main) {
        if (isInitData) return@launch
        isInitData = true
        initData()
    }
}

/**
 * Matches the signature of a generated binding's inflate(LayoutInflater, ViewGroup?, Boolean), so
 * a reference such as SomeBinding::inflate can be passed.
 */
typealias Inflate2<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB
