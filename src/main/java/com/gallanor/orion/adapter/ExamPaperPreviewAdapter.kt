/*
 * Shows exam paper pages as a list of images, each labelled with its page number, and passes taps
 * and long presses on an image to an optional OnItemClickInterface listener. BaseQuickAdapter
 * calls convert whenever a row is bound.
 */
package com.gallanor.orion.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.comres.entity.orion.ExamPaperPageEntity
import com.gallanor.foundation.image.loadImage
import com.gallanor.log.LogUtils
import com.gallanor.orion.R

class ExamPaperPreviewAdapter: BaseQuickAdapter<ExamPaperPageEntity, BaseViewHolder>, LoadMoreModule {
    val TAG = "ExamPaperAdapter"
    var isEdit = false
    var onItemInterface: OnItemClickInterface? = null
    constructor(layoutResId: Int, data: MutableList<ExamPaperPageEntity>? = null) : super(layoutResId, data)

    interface OnItemClickInterface {
        fun onExamPaperItemClick(view: View?, position: Int, isEdit: Boolean)
        fun onExamPaperItemLongClick(view: View?, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: ExamPaperPageEntity) {
        LogUtils.e(TAG, "convert item = $item")
        val iv = holder.getView<ImageView>(R.id.exam_paper_preview_item_iv)
        // Uses targetImage when it is set, and falls back to originImage when it is null.
        iv.loadImage(item.targetImage?:item.originImage)
        // Page labels count from 1, so the row at position 0 shows "1".
        holder.setText(R.id.exam_paper_preview_item_page_count,"${(holder.absoluteAdapterPosition +1)}")
        iv.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it still
            // matches after items move.
            onItemInterface?.onExamPaperItemClick(it,holder.absoluteAdapterPosition,false)
        }
        iv.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                onItemInterface?.onExamPaperItemLongClick(v,holder.absoluteAdapterPosition)
                // Returning false leaves the long press unconsumed, so Android may also deliver a
                // click when the finger lifts.
                return false
            }
        })
    }
}
