/*
 * Renders the tabs of a daily selection strip. The selected item gets the sp_18 size, the
 * color_e09031 color and a visible underline icon, while the others get sp_14, color_666666 and no
 * icon. Taps on a title are passed to the given listener with the item's index from indexOf.
 */
package com.melvonix.listenbook.daily

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.brirafen.tools.extension.gone
import com.brirafen.tools.extension.visible
import com.melvonix.listenbook.model.DailySelectionItem

import diyi.book.R

import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

class BookDailySelectionAdapter(val list: List<DailySelectionItem>,val itemClickListener: BaseQuickAdapter.OnItemClickListener) : BaseQuickAdapter<DailySelectionItem, BaseViewHolder>(R.layout.dialog_listen_book_daily_selection_item_layout, list){

    override fun convert(holder: BaseViewHolder, data: DailySelectionItem) {
        val title = holder.getView<TextView>(R.id.title)
        val underIcon = holder.getView<ImageView>(R.id.underIcon)

        title.text = data.name
        if(data.select){
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.resources.getDimension(R.dimen.sp_18))
            title.setTextColor(title.resources.getColor(R.color.color_e09031))
            underIcon.visible()
        }else{
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.resources.getDimension(R.dimen.sp_14))
            title.setTextColor(title.resources.getColor(R.color.color_666666))
            underIcon.gone()
        }


        title.setOnClickListener {
            itemClickListener.onItemClick(this@BookDailySelectionAdapter,it,list.indexOf(data))
        }
    }
}
