package com.brirafen.common.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brirafen.tools.utils.ViewBindingUtil

class FragmentBindingDelegate<VB : ViewBinding> {
    private lateinit var _binding: VB

    /**
     * Inflates the binding named by the fragment's generic type. Call before reading binding.
     */
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return _binding.root
    }

    val binding: VB
        get() = _binding
}
