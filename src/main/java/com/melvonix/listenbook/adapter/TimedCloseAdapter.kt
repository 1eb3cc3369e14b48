/*
 * Binds SpeedInfo items to rows of a timed-close choice list, reusing the speed field as the row
 * label and state as its selected and checked mark.
 */
package com.melvonix.listenbook.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.melvonix.listenbook.model.SpeedInfo

import diyi.book.R

import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

class TimedCloseAdapter(val list: MutableList<SpeedInfo>) : BaseQuickAdapter<SpeedInfo, BaseViewHolder>(R.layout.dialog_listen_book_timed_close_item_layout, list){

    override fun convert(holder: BaseViewHolder, data: SpeedInfo) {
        val timedCloseText = holder.getView<TextView>(R.id.timedCloseText)

        timedCloseText.text = data.speed
        timedCloseText.isSelected = data.state
        holder.getView<RadioButton>(R.id.timedCloseSelect).isChecked = data.state


        // The divider is hidden only at position list.size - 1, and the else branch restores it
        // when a recycled row that was last is reused elsewhere.
        if(holder.position == list.size - 1){
            holder.getView<View>(R.id.line).letGone()
        }else{
            holder.getView<View>(R.id.line).letVisible()
        }

    }
}
