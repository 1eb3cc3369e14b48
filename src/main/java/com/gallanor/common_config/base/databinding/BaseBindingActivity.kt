/*
 * Sets the activity's content through DataBinding in onCreate and makes the activity the binding's
 * lifecycle owner. The binding is unbound when the activity is destroyed.
 */
package com.gallanor.common_config.base.databinding

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gallanor.common_config.base.BaseComponentActivity

/**
 *  使用 DataBinding 的Activity基类
 */
abstract class BaseBindingActivity<T : ViewDataBinding>(@LayoutRes private val layout: Int) : BaseComponentActivity() {
    private var _binding: T? = null

    /**
     * Valid only after onCreate has set it; reading it earlier throws a NullPointerException.
     */
    val binding: T get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, layout)
        // With a lifecycle owner, LiveData used in the layout updates the views while the activity
        // is active.
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.unbind()
    }
}
