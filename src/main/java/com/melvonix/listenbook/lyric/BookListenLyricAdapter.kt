/*
 * Renders lyric lines in a RecyclerView, drawing the line whose state is true bold at 20sp and
 * every other line regular at 16sp. The helper flags rows as changed with an Int payload, and this
 * adapter answers that by restyling just that row through convert.
 */
package com.melvonix.listenbook.lyric

import android.graphics.Typeface
import android.widget.TextView
import com.melvonix.listenbook.model.LyricDataInfo
import diyi.book.R
import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

class BookListenLyricAdapter(var list: List<LyricDataInfo>) :
    BaseQuickAdapter<LyricDataInfo, BaseViewHolder>(R.layout.dialog_listen_book_lyric_item_layout, list) {

    /**
     * isSelected follows state, so a selector-based text colour in the item layout can track the
     * highlighted line as well.
     */
    override fun convert(holder: BaseViewHolder, data: LyricDataInfo) {
        val textView = holder.getView<TextView>(R.id.tvContent)
        textView.text = data.line
        textView.isSelected = data.state
        if (data.state) {
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.textSize = 20f
        } else {
            textView.typeface = Typeface.DEFAULT
            textView.textSize = 16f
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Any Int payload, such as UPDATE_STATE, restyles the row from the list entry at its
            // adapter position.
            if (payloads[0] is Int) {
                // 可以选择用payload 中的对象,也可以直接更新item view的布局信息
                convert(holder, list[holder.adapterPosition])
            }
        }
    }


    companion object {
        /**
         * This is the payload the helper passes to notifyItemChanged to request a restyle-only
         * update.
         */
        const val UPDATE_STATE = 101
    }
}
