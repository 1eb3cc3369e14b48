/*
 * Builds rows the same way as the plain binding adapter, but the list is held by ListAdapter.
 * Changes go through submitList, which diffs them with the given ItemCallback. Each bind passes
 * getItem(position) and the holder's position to the subclass hook.
 */
package com.brirafen.common.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import com.brirafen.tools.utils.ViewBindingUtil

/**
 * 基于VieWBinding的简单适配器
 */
abstract class BaseViewBindingListAdapter<T : Any, VB : ViewBinding> constructor(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseBindingViewHolder<VB>>(callback) {

    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        holder.binding.onBindingViewHolder(getItem(position), holder.absoluteAdapterPosition)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> {
        val viewBinding = ViewBindingUtil.inflateWithGeneric<VB>(this, parent)
        return BaseBindingViewHolder(viewBinding)
    }

    abstract fun VB.onBindingViewHolder(item: T, position: Int)

    fun refreshList(list: List<T>) {
        // Copies into a new list, because ListAdapter ignores a submit of the very instance it
        // already holds, so an edited list passed back in would not be diffed.
        submitList(list.toMutableList())
    }

}
