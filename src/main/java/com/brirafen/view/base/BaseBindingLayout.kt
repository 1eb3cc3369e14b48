/*
 * Frame layout base that inflates its view binding into itself on construction, with the binding
 * type taken from the subclass's generic argument. If attrId returns ids and XML attributes exist,
 * parseAttrs hands them to obtainStyledAttributes, and initData runs last. These overrides run
 * inside the superclass constructor, before the subclass's own fields are initialised.
 */
package com.brirafen.view.base

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.brirafen.tools.extension.parseAttrs
import com.brirafen.tools.utils.ViewBindingUtil

abstract class BaseBindingLayout<VB : ViewBinding> : FrameLayout {
    private var _binding: VB? = null

    fun getBinding(): VB = this._binding!!

    protected val TAG: String = this::class.java.simpleName

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = ViewBindingUtil.inflateWithGeneric(this, LayoutInflater.from(context), this, true)
        attrId()?.let { ids ->
            attrs?.let {
                attrs.parseAttrs(context, ids) {
                    obtainStyledAttributes(this)
                }
            }
        }

        initData()
    }

    open fun attrId(): IntArray? = null

    open fun obtainStyledAttributes(typedArray: TypedArray) {}

    abstract fun initData()
}
