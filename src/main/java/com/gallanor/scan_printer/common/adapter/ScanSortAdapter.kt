/*
 * Shows scanned image paths as a reorderable list with a one-based index label on each row. A drag
 * move reorders the data by adjacent swaps. When dragging ends, the whole list is rebound so that
 * every label matches its new position.
 */
package com.gallanor.scan_printer.common.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.imageloader.load.ImageLoader
import com.gallanor.log.LogUtils
import com.gallanor.scan_printer.R
import java.util.Collections

/**
 * desp: 扫描图片排序适配器
 */
class ScanSortAdapter(val mData: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.scan_item_sort, mData) ,ItemTouchStatus{

    override fun convert(holder: BaseViewHolder, item: String) {
        //图片
        val iv_sorted = holder.getView<ImageView>(R.id.iv_sorted)
        ImageLoader.with(context).load(item).into(iv_sorted)
        //下标
        holder.setText(
            R.id.tv_sorted_index,
            (holder.layoutPosition + 1).toString()
        )
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        LogUtils.log("ScanSortAdapter onItemMove fromPosition = $fromPosition" +
                " toPosition = $toPosition")
        // 交换数据，并更新adapter
        if (fromPosition < toPosition) {
            // The item moves one slot per swap. For example, moving 1 to 3 swaps (1,2) and then
            // (2,3), so the item lands at 3 and the two items after it each shift up one.
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }

        // Only the moved row is animated here, so the index labels stay stale until the rebind in
        // onDragFinished.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onDragFinished(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        notifyDataSetChanged()
    }

}
