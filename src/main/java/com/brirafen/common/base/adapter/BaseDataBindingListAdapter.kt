/*
 * Works like the plain DataBinding adapter but takes its items from ListAdapter's current list.
 * Each bind writes the item at this position into variable varId.
 */
package com.brirafen.common.base.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

/**
 *  基于DataBinding的ListAdapter
 */
open class BaseDataBindingListAdapter<T: Any, VB : ViewDataBinding>
constructor(callback: DiffUtil.ItemCallback<T>, private val varId: Int) : BaseViewBindingListAdapter<T, VB>(callback) {

    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding
        // getItem reads the list that ListAdapter has last committed, so the diffing done on
        // submitList decides which item this position holds.
        binding.setVariable(varId, getItem(position))
        binding.executePendingBindings()
    }

    override fun VB.onBindingViewHolder(item: T, position: Int) {

    }
}
