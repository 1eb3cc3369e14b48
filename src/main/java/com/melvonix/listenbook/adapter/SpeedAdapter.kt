/*
 * Binds SpeedInfo items to rows of a playback speed choice list, where each item's state both
 * highlights the label and checks its radio button.
 */
package com.melvonix.listenbook.adapter

import android.widget.RadioButton
import android.widget.TextView

import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.melvonix.listenbook.model.SpeedInfo

import diyi.book.R

import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

import android.view.View

class SpeedAdapter(val list: MutableList<SpeedInfo>) : BaseQuickAdapter<SpeedInfo, BaseViewHolder>(R.layout.dialog_listen_book_speed_item_layout, list){

    override fun convert(holder: BaseViewHolder, data: SpeedInfo) {
        val speedText = holder.getView<TextView>(R.id.speedText)

        speedText.text = data.speed
        speedText.isSelected = data.state
        holder.getView<RadioButton>(R.id.speedSelect).isChecked = data.state


        // Only the last row drops its divider: with three items, position 2 hides it and positions
        // 0 and 1 show it.
        if(holder.position == list.size - 1){
            holder.getView<View>(R.id.line).letGone()
        }else{
            holder.getView<View>(R.id.line).letVisible()
        }

    }
}
