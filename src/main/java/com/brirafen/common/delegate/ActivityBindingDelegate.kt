/*
 * Inflates the activity's view binding through ViewBindingUtil's generic lookup, makes its root
 * the content view, and keeps it; binding throws until setContentViewWithBinding has run.
 */
package com.brirafen.common.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.brirafen.tools.utils.ViewBindingUtil

class ActivityBindingDelegate<VB : ViewBinding> {
    private lateinit var _binding: VB

    fun FragmentActivity.setContentViewWithBinding(): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(_binding.root)
        return _binding.root
    }

    val binding: VB
        get() = _binding
}
