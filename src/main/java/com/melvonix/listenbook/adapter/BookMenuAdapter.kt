/*
 * Binds each ListenBookInfo to a chapter row of a listen-book menu. The shared
 * ListenBookController.isListenBookSection flag decides whether rows show chapter names with
 * section headers or plain audio names. Row taps go to the supplied listener. Because rows are
 * recycled, each branch sets both the shown and the hidden state of every view it touches.
 */
package com.melvonix.listenbook.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.image.load
import com.melvonix.listenbook.ListenBookController
import xyz.doikki.videoplayer.util.PlayerUtils
import com.jalrorix.tools.StringUtil

import diyi.book.R
import diyi.book.bean.ListenBookInfo

import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

class BookMenuAdapter(val list: List<ListenBookInfo>,val itemClickListener: BaseQuickAdapter.OnItemClickListener) : BaseQuickAdapter<ListenBookInfo, BaseViewHolder>(R.layout.dialog_listen_book_menu_item_layout, list){

    override fun convert(holder: BaseViewHolder, data: ListenBookInfo) {
        val chapterName = holder.getView<TextView>(R.id.chapterName)
        val playIcon = holder.getView<ImageView>(R.id.playIcon)
        val chapterNum = holder.getView<TextView>(R.id.chapterNum)
        val lockIcon = holder.getView<ImageView>(R.id.lockIcon)
        val tvSectionName = holder.getView<TextView>(R.id.tv_unit_title)
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)


        // The index passed is from indexOf, so it is the first element of list equal to data, not
        // the holder position.
        clItem.setOnClickListener {
            itemClickListener.onItemClick(this,it,list.indexOf(data))
        }
        if(ListenBookController.isListenBookSection){
            chapterName.text = data.chapterName
        }else{
            chapterName.text = data.audioName
        }
        chapterName.isSelected = data.state
        chapterNum.text = data.pageNo.toString()

        if(data.isLock){
            lockIcon.letVisible()
        }else{
            lockIcon.letGone()
        }

        // A section header appears only when the item asks for one and section mode is on; every
        // other case hides it so a recycled row drops an old header.
        if (data.isShowSections) {
            if (ListenBookController.isListenBookSection) {
                tvSectionName.text = data.section
                tvSectionName.letVisible()
            } else {
                tvSectionName.letGone()
            }

        }else{
            tvSectionName.letGone()
        }


        // state marks the playing chapter, which shows the play icon in place of the chapter
        // number; the number uses letInvisible rather than letGone.
        if(data.state){
            playIcon.load(R.drawable.listen_book_menu)
            playIcon.letVisible()
            chapterNum.letInvisible()
        }else{
            // Clearing the bitmap keeps a recycled row from showing the previous item's icon.
            playIcon.setImageBitmap(null)
            playIcon.letGone()
            chapterNum.letVisible()
        }

        // duration is multiplied by 1000 before formatting, so 95 becomes 95000.
        holder.setText(R.id.totalTimeTxt, PlayerUtils.stringForTime(data.duration.toInt()*1000))
        if(StringUtil.isNotEmpty(data.readCount)){
            holder.setText(R.id.readTxt, data.readCount)
            holder.setVisible(R.id.readTxt, true)
            holder.setVisible(R.id.readIcon, true)
        }else{
            holder.setGone(R.id.readTxt, false);
            holder.setGone(R.id.readIcon, false)
        }
        holder.setText(R.id.studyTxt, "已学${data.studyProgress}%")

        // The divider is hidden only on the last row, for example position 4 of a five-item list.
        if(holder.position == list.size - 1){
            holder.getView<View>(R.id.line).letGone()
        }else{
            holder.getView<View>(R.id.line).letVisible()
        }

    }
}
