/*
 * Binds failed print jobs into item_print_queue rows and styles each row's action button. convert
 * branches on ModuleConfig.appType twice. The first branch picks the icon or thumbnail from the
 * file kind. The second styles layout_state and state_text, after the shared steps that set the
 * name, the subtitle and visibility. In the JiYin branch the button is a green retry button. In
 * the other branch it is a white, outlined print button, hidden when the job has neither a job_url
 * nor a localFilePath. App types outside these two leave both the icon and the button styling
 * untouched.
 */
package com.gallanor.print_queue.adapter

import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getColors
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRadius
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.print_queue.R
import com.gallanor.print_queue.utils.PrintJobSizeUtils
import com.lihang.ShadowLayout

class PrintFailedAdapter : BaseQuickAdapter<PrintJobMiPrintEntity,BaseViewHolder>(R.layout.item_print_queue) {
    override fun convert(holder: BaseViewHolder, item: PrintJobMiPrintEntity) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val name = item.document_name
        val imgUrl = item.job_url
        //按应用类型展示文档icon或缩略图
        when (ModuleConfig.appType) {
            // Kinds are tried in the order image, PDF, Word, Excel, PowerPoint; the first match
            // picks the drawable, and no match gives the unknown icon.
            AppType.JiYin -> {
                if (FileTypeUtils.isImageFile(name)) {
                    // Only null is ruled out, so an empty URL still goes to loadRadius with
                    // jiyin_icon_jpg as the placeholder.
                    if (imgUrl != null) {
                        // The 3dp corner radius comes from the system display metrics and is
                        // truncated: density 3.0 gives exactly 9px, and density 2.75 gives 8.
                        val px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        ivIcon.loadRadius(imgUrl, px, com.gallanor.common_config.R.drawable.jiyin_icon_jpg)
                    } else {
                        ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_jpg)
                    }
                } else if (FileTypeUtils.isPdfFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_pdf)
                } else if (FileTypeUtils.isWordDocument(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_word)
                } else if (FileTypeUtils.isExcelFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_xls)
                } else if (FileTypeUtils.isPowerPointFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_ppt)
                } else {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                }
            }
            AppType.XiaoMi -> {
                if(FileTypeUtils.isImageFile(name)){
                    // Here an empty URL is treated like null and shows pic_default without
                    // starting a load.
                    if(imgUrl!=null && imgUrl.isNotEmpty()){
                        val px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        ivIcon.loadRadius(imgUrl, px, com.gallanor.common_config.R.mipmap.pic_default, com.gallanor.common_config.R.mipmap.pic_default)
                    }else{
                        ivIcon.loadImage(placeholder = com.gallanor.common_config.R.mipmap.pic_default)
                    }
                }else if (FileTypeUtils.isPdfFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_pdf)
                } else if (FileTypeUtils.isWordDocument(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_word)
                } else if (FileTypeUtils.isExcelFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_excel)
                } else if (FileTypeUtils.isPowerPointFile(name)) {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_ppt)
                } else {
                    ivIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                }
            }
            else -> {}
        }
        // Uri.decode undoes percent escapes, so "a%2Bb.pdf" becomes "a+b.pdf".
        holder.getView<TextView>(R.id.tv_job_name).text = Uri.decode(item.document_name)
        // The comma has no space after it, so the size name and the formatted copies text sit
        // directly side by side.
        holder.getView<TextView>(R.id.tv_job_subtitle).text = PrintJobSizeUtils.getPaperSizeName(item.media_size)+","+String.format(getStrings(R.string.print_flow_print_times), item.copies)
        // Failed rows never show progress, so the progress view is hidden on every bind.
        holder.getView<View>(R.id.progress).toGone()
        // layout_state is made visible for every row here, and the second branch below may hide it
        // again.
        holder.getView<View>(R.id.layout_state).toVisible()
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                val layout = holder.getView<ShadowLayout>(R.id.layout_state)
                // This button gets a tinted green background and a transparent stroke, and its
                // stroke width is left unchanged.
                layout.setLayoutBackground(getColors(R.color.main_green_alpha2))
                layout.setStrokeColor(getColors(R.color.transparent))

                val mTextView = holder.getView<TextView>(R.id.state_text)
                // In this branch the label is the retry string, drawn in main_green.
                mTextView.text = getStrings(R.string.button_retry)
                mTextView.setTextColor(getColors(R.color.main_green))
            }
            AppType.XiaoMi -> {
                val layout = holder.getView<ShadowLayout>(R.id.layout_state)
                layout.setLayoutBackground(getColors(R.color.white))
                // The 1dp stroke is computed at system density and truncated, so density 2.75
                // gives 2px.
                val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                layout.setStrokeWidth(px)
                layout.setStrokeColor(getColors(R.color.dividing_line_bg))

                // TextUtils.isEmpty is true for null or empty text, so the button is hidden only
                // when both job_url and localFilePath are missing; either one alone keeps it
                // shown.
                if (TextUtils.isEmpty(item.job_url) && TextUtils.isEmpty(item.localFilePath)) {
                    layout.visibility = View.GONE
                } else {
                    // This is set explicitly because a reused row may have been hidden while it
                    // showed an earlier job.
                    layout.visibility = View.VISIBLE
                }

                val mTextView = holder.getView<TextView>(R.id.state_text)
                // This branch labels the button with the print string rather than retry, in the
                // same black summary color the queue adapter uses.
                mTextView.text = getStrings(R.string.xh_app_doc_print_button_print)
                mTextView.setTextColor(getColors(R.color.summary_text_color_black))
            }
            else -> {}
        }
    }
}
