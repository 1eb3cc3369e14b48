/*
 * Binds SystemPrinterInfo items to recommendation rows with a rounded image, a title, a
 * struck-through fake price, a real price split into whole and fraction parts, and the tips text.
 * The divider under a row is hidden only on the last row.
 */
package com.brirafen.common.dialog

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brirafen.common.bean.SystemPrinterInfo
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import diyi.book.R
import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

class SystemPrinterAdapter(val listData: List<SystemPrinterInfo>) :
    BaseQuickAdapter<SystemPrinterInfo,BaseViewHolder>(R.layout.system_printer_recommend_layout,listData) {


    private var mListData: List<SystemPrinterInfo>? = listData

    override fun convert(holder: BaseViewHolder, printerInfo: SystemPrinterInfo) {

        ImageLoader.loadRoundedCorners(mContext, holder.getView<ImageView>(R.id.printerImg), printerInfo.image, 10)
        holder.setText(R.id.printerTitle, printerInfo.title)
        holder.setText(R.id.fakePrice, "\uffe5${printerInfo.fake_price}")
        // Example: "12.50" shows "12" and ".50" in separate views, "12" fills only realPrice, and
        // "1.2.3" shows "1" and ".2".
        val realPrice = printerInfo.price.split(".")
        if (realPrice.size >= 2) {
            holder.setText(R.id.realPrice, realPrice[0])
            holder.setText(R.id.realPricePoint, ".${realPrice[1]}")
        } else {
            holder.setText(R.id.realPrice, printerInfo.price)
        }
        holder.setText(R.id.buyTxt, printerInfo.tips)
        // The flags are assigned outright, so strike-through plus anti-aliasing replace any flags
        // the paint had.
        holder.getView<TextView>(R.id.fakePrice).paint?.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // 设置是否显示分割线
        mListData?.let {
            // Compares the holder's adapter position with the last index of the list.
            if (holder.bindingAdapterPosition==it.size-1){
                holder.getView<View>(R.id.line).letGone()
            }else{
                holder.getView<View>(R.id.line).letVisible()
            }
        }

    }

}
