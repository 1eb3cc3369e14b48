package com.gallanor.module_doc.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.image.loadRadius
import com.gallanor.foundation.view.setRadius
import com.gallanor.log.LogUtils
import com.gallanor.module_doc.R
import com.gallanor.module_doc.entity.ScannedFileInfoEntity
import java.text.DecimalFormat

/**
 * Lists scanned files. In edit mode every row shows a checkbox; long-pressing any row turns edit
 * mode on.
 */
class DocumentScannedAdapter(layoutResId: Int, data: MutableList<ScannedFileInfoEntity>? = null) :
    BaseQuickAdapter<ScannedFileInfoEntity, BaseViewHolder>(layoutResId, data) {
    /**
     * Two decimals with at least one integer digit, e.g. 1536 bytes / 1024 = "1.50".
     */
    private val df = DecimalFormat("#####0.00")

    public var isEdit = false
    var onItemInterface: OnItemClickInterface? = null

    override fun convert(holder: BaseViewHolder, item: ScannedFileInfoEntity) {
        var scannedFileInfoEntities: ScannedFileInfoEntity = item
        LogUtils.e("scannedFileInfoEntities=====>" + scannedFileInfoEntities)
        val layout = holder.getView<LinearLayout>(R.id.layout_item)
        val textView = holder.getView<TextView>(R.id.tv_item_print)
        val checkBox = holder.getView<CheckBox>(R.id.scanned_checkbox)
        val fileSize = scannedFileInfoEntities.fileSize
        val sb = StringBuilder()
        holder.setText(R.id.scanned_title, scannedFileInfoEntities.fileName)
        // Under 1 MiB the size is shown in KB. From 1 MiB up it is shown in MB, e.g. 3145728 bytes
        // gives "3.00". 1024 * 1024 * 1024 still fits in an Int.
        if (fileSize < 1024 * 1024) {
            sb.append(context.getString(R.string.file_size_KB_txt, df.format(fileSize / 1024.toDouble())))
        } else if (fileSize < 1024 * 1024 * 1024) {
            sb.append(context.getString(R.string.file_size_M_txt, df.format(fileSize / (1024 * 1024.toDouble()))))
        } else {
            sb.append(context.getString(R.string.file_size_M_txt, df.format(fileSize / (1024 * 1024.toDouble()))))
        }
        // createTime is appended as stored, without reformatting.
        sb.append(" | " + scannedFileInfoEntities.createTime)
        holder.setText(R.id.scanned_size, sb.toString())
        if (isEdit) {
            checkBox.visibility = View.VISIBLE
            textView.visibility = View.GONE
        } else {
            checkBox.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }
        // Rows are recycled, so the checked state is reset from the entity on every bind.
        checkBox.isChecked = scannedFileInfoEntities.isChecked
        val imageView = holder.getView<ImageView>(R.id.scanned_image)
        imageView.setRadius(10f)
        if (scannedFileInfoEntities.fileType == DocType.DOCUMENT_PDF) {
            imageView.setImageResource(R.drawable.mi_icon_pdf)
        } else {
            imageView.loadRadius(scannedFileInfoEntities.filePath, 10)
        }
        // The third argument tells the listener whether the checkbox is showing, i.e. whether edit
        // mode is on.
        layout.setOnClickListener { v: View? ->
            if (checkBox.visibility == View.GONE) {
                onItemInterface?.onItemClick(v, holder.absoluteAdapterPosition, false)
            } else {
                onItemInterface?.onItemClick(v, holder.absoluteAdapterPosition, true)
            }
        }

        layout.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Edit mode applies to every row, so the whole list is rebound.
                isEdit = true
                notifyDataSetChanged()
                onItemInterface?.onLongItemClick(v, holder!!.adapterPosition)
                // Returning false leaves the long press unconsumed.
                return false
            }
        })
        textView.setOnClickListener { v -> onItemInterface?.onPrintClick(v, holder.absoluteAdapterPosition) }
    }

    interface OnItemClickInterface {
        fun onItemClick(view: View?, position: Int, isEdit: Boolean)
        fun onLongItemClick(view: View?, position: Int)
        fun onPrintClick(view: View?, position: Int)
    }

}
