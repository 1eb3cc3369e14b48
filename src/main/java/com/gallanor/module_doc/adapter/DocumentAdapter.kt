package com.gallanor.module_doc.adapter

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.image.loadImage
import com.gallanor.imageloader.load.ImageLoader
import com.gallanor.module_doc.R
import com.gallanor.module_doc.entity.DocumentEntity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Binds DocumentEntity rows. Images show their own content; other types show an icon chosen by app
 * type and document type.
 */
class DocumentAdapter(
    @LayoutRes layout: Int,
    data: MutableList<DocumentEntity>
) : BaseQuickAdapter<DocumentEntity, BaseViewHolder>(layout, data) {

    var mListener: OnPrintClickListener? = null

    private fun formatTime(time: Long): String {
        // The pattern puts a space before and after the result, so the subtitle reads "size | time
        // " with no extra separators.
        return SimpleDateFormat(" HH:mm yyyy.MM.dd ").format(Date(time))
    }

    override fun convert(holder: BaseViewHolder, item: DocumentEntity) {
        holder.setText(R.id.tv_item_title, item.name)

        // File size is formatted by the platform with locale-aware units, then joined to the time
        // with " | ".
        var subTitle = Formatter.formatFileSize(context, item.size) + " | " + formatTime(item.createTime)

        holder.setText(R.id.tv_item_subtitle, subTitle)

        val view = holder.getView<ImageView>(R.id.iv_type)

        // Image items load the picture from their uri. Every other type gets a fixed drawable
        // instead.
        if (item.docType == DocType.IMAGE) {
            ImageLoader.forContext(context).load(item.uri).into(view)
        } else {
            val docType = item.docType
            val imageRes: Int
            // JiYin builds use the jiyin_ icon set; every other app type uses the mi_ icons.
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    imageRes = when (docType) {
                        DocType.DOCUMENT_PDF -> { //pdf
                            R.drawable.jiyin_icon_pdf
                        }
                        DocType.DOCUMENT_DOC -> { //word
                            R.drawable.jiyin_icon_word
                        }
                        DocType.DOCUMENT_PPT -> { //ppt
                            R.drawable.jiyin_icon_ppt
                        }
                        DocType.DOCUMENT_XLS -> { //xls
                            R.drawable.jiyin_icon_xls
                        }
                        DocType.IMAGE -> { // image
                            R.drawable.jiyin_icon_jpg
                        }
                        DocType.UNSUPPORTED -> { //unsupported
                            R.drawable.jiyin_icon_unknow
                        }
                        else -> {
                            R.drawable.jiyin_icon_unknow
                        }
                    }
                }
                else -> {
                    imageRes = when (docType) {
                        DocType.DOCUMENT_PDF -> { //pdf
                            R.drawable.mi_icon_pdf
                        }
                        DocType.DOCUMENT_DOC -> { //word
                            R.drawable.mi_icon_word
                        }
                        DocType.DOCUMENT_PPT -> { //ppt
                            R.drawable.mi_icon_ppt
                        }
                        DocType.DOCUMENT_XLS -> { //xls
                            R.drawable.mi_icon_excel
                        }
                        DocType.IMAGE -> { // image
                            R.mipmap.pic_default
                        }
                        else -> {
                            R.drawable.jiyin_icon_unknow
                        }
                    }
                }
            }
            view.loadImage(resId = imageRes)
        }

        // The click is ignored while no listener is set.
        holder.getView<TextView>(R.id.tv_item_print).setOnClickListener {
            mListener?.apply {
                // The position is read at click time, not bind time, so it tracks moved rows. It
                // can be RecyclerView.NO_POSITION if the row is being removed.
                onPrintClick(it, holder.bindingAdapterPosition)
            }
        }

    }

    interface OnPrintClickListener {
        fun onPrintClick(view: View, position: Int)
    }

    fun setOnPrintClickListener(listener: OnPrintClickListener) {
        mListener = listener
    }
}
