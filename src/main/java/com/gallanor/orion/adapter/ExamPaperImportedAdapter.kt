/*
 * Binds imported exam paper entries to recycled list rows with load-more support. Each bind fills
 * the checkbox, thumbnail, source badge, count, display name, new marker and creation time, and
 * clicks are reported to onItemInterface. Compared with ExamPaperAdapter, the badge is never
 * hidden, the name comes from ExamPaperUtils, and click positions are not offset by the header
 * count. isEdit is read at bind and at click time, so checkboxes change only after rows rebind.
 */
package com.gallanor.orion.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.comres.entity.orion.ExamPaperEntity
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.view.setRadius
import com.gallanor.foundation.view.toInvisible
import com.gallanor.foundation.view.toVisible
import com.gallanor.log.LogUtils
import com.gallanor.orion.R
import com.gallanor.orion.utils.ExamPaperUtils
import java.text.SimpleDateFormat
import java.util.Date

class ExamPaperImportedAdapter(
    layoutResId: Int, data: MutableList<ExamPaperEntity>? = null
) : BaseQuickAdapter<ExamPaperEntity, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    val TAG = "ExamPaperAdapter"

    override fun convert(helper: BaseViewHolder, item: ExamPaperEntity) {
        LogUtils.e(TAG, "convert item = $item")
        val layoutItem = helper.getView<LinearLayout>(R.id.ori_layout_item)
        val checkBox: CheckBox = helper.getView(R.id.ori_exam_paper_checkbox)

        // Both branches matter because views are recycled, and the checked state below is reset
        // from each item's isCheck.
        if (isEdit) {
            checkBox!!.visibility = View.VISIBLE
        } else {
            checkBox!!.visibility = View.GONE
        }

        // 这里改变当前是否选中情况
        checkBox.isChecked = item.isCheck
        val iv = helper.getView<ImageView>(R.id.exam_paper_icon)
        iv.setRadius(10F)
        // The placeholder alone is used when data is null or empty. Otherwise the first entry's
        // targetImage is loaded over it.
        if (item.data != null) {
            if (item.data!!.isNotEmpty()) {
                val targetImage = item.data?.get(0)?.targetImage
                iv.loadImage(targetImage, placeholder = R.mipmap.pic_default)
            } else {
                iv.loadImage(placeholder = R.mipmap.pic_default)
            }
        } else {
            iv.loadImage(placeholder = R.mipmap.pic_default)
        }

        var clientTypeImg = helper.getView<ImageView>(R.id.exam_paper_src_icon)
        // Every value except wechat, null included, gets the printer icon. The badge's visibility
        // is never touched here, so it keeps its layout state.
        if (item.clientType == "wechat") {
            clientTypeImg.setImageResource(R.mipmap.ori_src_wechat)
        } else if (item.clientType == "fw") {
            clientTypeImg.setImageResource(R.mipmap.ori_src_printer)
        } else {
            clientTypeImg.setImageResource(R.mipmap.ori_src_printer)
        }

        // The count is the size of data, or 0 when data is null.
        if (item.data != null) {
            helper.setText(R.id.exam_paper_num, item.data!!.size.toString())
        } else {
            helper.setText(R.id.exam_paper_num, "0")
        }

        val nameText = helper.getView<TextView>(R.id.tv_exam_paper_name)
        // The name is derived from the whole item by ExamPaperUtils with the view's context,
        // rather than read from paperName here.
        nameText.text = ExamPaperUtils.getPaperDisplayName(nameText.context, item)

        val newImg = helper.getView<ImageView>(R.id.iv_exam_paper_new)
        if (item.isNew) {
            newImg.toVisible()
        } else {
            newImg.toInvisible()
        }

        val importedTime = helper.getView<TextView>(R.id.tv_exam_paper_imported_time)
        // createTime is treated as seconds and multiplied by 1000 for Date, so 90 becomes 90,000
        // ms. On any failure only a log is written and the old text stays.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            importedTime.text = format.format(Date(item.createTime * 1000));
        } catch (e: Exception) {
            LogUtils.e(TAG, "e = " + e.message)
            e.printStackTrace()
        }

        // The reported position is absoluteAdapterPosition unchanged, so it equals the data index
        // only while no header is added.
        layoutItem!!.setOnClickListener { view ->
            if (!isEdit) {
                onItemInterface?.onImportedItemClick(
                    view, helper.absoluteAdapterPosition, false
                )
            } else {
                onItemInterface?.onImportedItemClick(
                    view, helper.absoluteAdapterPosition, true
                )
            }
        }

        layoutItem.setOnLongClickListener { v ->
            onItemInterface?.onImportedItemLongClick(v, helper.adapterPosition)
            // Returning true consumes the long press, so no click follows on release.
            true
        }
    }

    /**
     * Shared by every bind and every click, so set it before rebinding the list.
     */
    var isEdit = false

    var onItemInterface: OnItemClickInterface? = null

    interface OnItemClickInterface {
        fun onImportedItemClick(view: View?, position: Int, isEdit: Boolean)
        fun onImportedItemLongClick(view: View?, position: Int)
    }
}
