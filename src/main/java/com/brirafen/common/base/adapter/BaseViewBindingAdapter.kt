/*
 * Keeps a plain list that callers replace whole. Each row gets a ViewBinding that ViewBindingUtil
 * inflates from this class's generic type. On bind, the item at the position is handed to the
 * subclass's extension hook, which runs on the row's binding. Binds with a payload go to a second
 * hook, which does nothing unless it is overridden.
 */
package com.brirafen.common.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brirafen.tools.utils.ViewBindingUtil

/**
 * 基于VieWBinding的简单适配器
 * @property dataList List<T>
 * @property context Context
 */
abstract class BaseViewBindingAdapter<T, VB : ViewBinding> constructor(dataList: List<T> = ArrayList()) :
    RecyclerView.Adapter<BaseBindingViewHolder<VB>>() {

    /**
     * Taken from the first parent seen in onCreateViewHolder; reading it before any row is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var dataList = dataList

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newList: List<T>) {
        // Compares with equals, so a list with equal contents causes no refresh. Any other list
        // redraws every row, with no item animations.
        if (newList!=dataList) {
            dataList = newList
            notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> {
        if (!(this::context.isInitialized)) {
            context = parent.context
        }
        val viewBinding = ViewBindingUtil.inflateWithGeneric<VB>(this, parent)
        return BaseBindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        // The item is looked up by the position argument, while the hook gets the holder's
        // absoluteAdapterPosition.
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        holder.binding.onBindingViewHolder(dataList[position], absoluteAdapterPosition)
    }

    override fun onBindViewHolder(
        holder: BaseBindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the call falls through to RecyclerView's default, which runs the full
        // two-argument bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val absoluteAdapterPosition = holder.absoluteAdapterPosition
            holder.binding.onBindingViewHolder(dataList[position], absoluteAdapterPosition, payloads)
        }
    }

    /**
     * Partial-update hook; as written it is empty, so payload binds leave the row unchanged until
     * a subclass overrides it.
     */
    open fun VB.onBindingViewHolder(
        item: T,
        position: Int,
        payloads: MutableList<Any>
    ) {

    }

    abstract fun VB.onBindingViewHolder(item: T, position: Int)

    override fun getItemCount(): Int {
        return dataList.size
    }
}
