/*
 * Binds exam paper entries to recycled list rows with load-more support. Each bind sets the
 * checkbox from the shared isEdit flag and the item's isCheck, then sets a thumbnail, a source
 * badge, the count, the name, the new marker and the creation time. It then attaches listeners
 * that report to onItemInterface. Checkbox visibility changes only on binding, so rows must rebind
 * after isEdit changes.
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
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toInvisible
import com.gallanor.foundation.view.toVisible
import com.gallanor.log.LogUtils
import com.gallanor.orion.R
import java.text.SimpleDateFormat
import java.util.Date

class ExamPaperAdapter(
    layoutResId: Int, data: MutableList<ExamPaperEntity>? = null
) : BaseQuickAdapter<ExamPaperEntity, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    val TAG = "ExamPaperAdapter"

    override fun convert(helper: BaseViewHolder, item: ExamPaperEntity) {
        LogUtils.e(TAG, "convert item = $item")
        val layoutItem = helper.getView<LinearLayout>(R.id.ori_layout_item)
        val checkBox: CheckBox = helper.getView(R.id.ori_exam_paper_checkbox)

        // Rows are recycled, so both branches must run. Visibility follows isEdit, while the
        // checked state below is reset from the item on every bind.
        if (isEdit) {
            checkBox!!.visibility = View.VISIBLE
        } else {
            checkBox!!.visibility = View.GONE
        }

        // 这里改变当前是否选中情况
        checkBox.isChecked = item.isCheck
        val iv = helper.getView<ImageView>(R.id.exam_paper_icon)
        iv.setRadius(10F)
        // Only the placeholder is shown when data is null or empty. Otherwise the first entry's
        // targetImage, which may be null, is loaded over it.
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
        // The literal comes first, so a null clientType is simply unequal and falls to the last
        // branch, where the badge is hidden.
        if ("wechat" == item.clientType) {
            clientTypeImg.toVisible()
            clientTypeImg.setImageResource(R.mipmap.ori_src_wechat)
        } else if ("fw" == item.clientType) {
            clientTypeImg.toVisible()
            clientTypeImg.setImageResource(R.mipmap.ori_src_printer)
        } else {
            clientTypeImg.toGone()
        }

        // The count is the size of data, for example three entries show 3, and it shows 0 when
        // data is null.
        if (item.data != null) {
            helper.setText(R.id.exam_paper_num, item.data!!.size.toString())
        } else {
            helper.setText(R.id.exam_paper_num, "0")
        }
        val nameText = helper.getView<TextView>(R.id.tv_exam_paper_name)
        nameText.text = item.paperName

        val newImg = helper.getView<ImageView>(R.id.iv_exam_paper_new)
        if (item.isNew) {
            newImg.toVisible()
        } else {
            newImg.toInvisible()
        }

        val importedTime = helper.getView<TextView>(R.id.tv_exam_paper_imported_time)
        // createTime is taken as seconds and scaled to the milliseconds Date expects, so 1500
        // becomes 1,500,000. The pattern is applied in the default locale and time zone.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // A failure is only logged, and the view keeps whatever text the recycled row held before.
        try {
            importedTime.text = format.format(Date(item.createTime * 1000));
        } catch (e: Exception) {
            LogUtils.e(TAG, "e = " + e.message)
            e.printStackTrace()
        }

        // isEdit is read when the click happens. headerLayoutCount is subtracted so the position
        // indexes the data list, so with two headers, adapter position 5 becomes 2.
        layoutItem!!.setOnClickListener { view ->
            if (!isEdit) {
                onItemInterface?.onExamPaperItemClick(
                    view, helper.absoluteAdapterPosition - headerLayoutCount, false
                )
            } else {
                onItemInterface?.onExamPaperItemClick(
                    view, helper.absoluteAdapterPosition - headerLayoutCount, true
                )
            }
        }

        layoutItem.setOnLongClickListener { v ->
            onItemInterface?.onExamPaperItemLongClick(v, helper.adapterPosition)
            // Returning true consumes the long press, so no click follows on release.
            true
        }
    }

    var isEdit = false

    /**
     * When this is null, clicks do nothing, while long presses are still consumed.
     */
    var onItemInterface: OnItemClickInterface? = null

    interface OnItemClickInterface {
        fun onExamPaperItemClick(view: View?, position: Int, isEdit: Boolean)
        fun onExamPaperItemLongClick(view: View?, position: Int)
    }
}
