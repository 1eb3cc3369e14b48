/*
 * Binds each row by setting its item as the layout variable varId after the base bind runs, so the
 * layout's own binding expressions fill the row and the subclass hook stays empty.
 */
package com.brirafen.common.base.adapter

import androidx.databinding.ViewDataBinding

/**
 * 基于DataBinding的Adapter
 */
open class BaseDataBindingAdapter<T, VB : ViewDataBinding>
constructor(private val varId: Int, dataList: List<T>) : BaseViewBindingAdapter<T, VB>(dataList) {
    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding
        binding.setVariable(varId, dataList[position])
        // Applies the new variable at once instead of on the next frame, so the row is up to date
        // before it is measured and drawn.
        binding.executePendingBindings()
    }

    override fun VB.onBindingViewHolder(item: T, position: Int) {

    }

}
