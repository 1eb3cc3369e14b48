/*
 * Binds one print job per row of the item_print_queue list; BaseQuickAdapter calls convert each
 * time a row is shown. Each call reads the job's document_name and job_url and picks an icon from
 * ModuleConfig.appType and the file kind. It then fills in the decoded name and a subtitle made of
 * paper size and copies. Last, it styles the state area as a white, outlined button with the
 * cancel string, and hides the progress view. Nothing is kept between calls: every value comes
 * from the item and the app type.
 */
package com.gallanor.print_queue.adapter

import android.content.res.Resources
import android.net.Uri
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

class LambicJobAdapter : BaseQuickAdapter<PrintJobMiPrintEntity,BaseViewHolder>(R.layout.item_print_queue) {
    override fun convert(holder: BaseViewHolder, item: PrintJobMiPrintEntity) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val name = item.document_name
        val imgUrl = item.job_url
        // Only the two listed app types set the icon; any other app type leaves iv_icon as it is.
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                //需要展示文档icon
                if (FileTypeUtils.isImageFile(name)) {
                    // Only null is ruled out here, so an empty job_url still goes to loadRadius,
                    // with jiyin_icon_jpg as the placeholder.
                    if (imgUrl != null) {
                        // The 3dp corner radius is converted with the system display metrics and
                        // then truncated: at density 2.75 it comes to 8.25, so 8px.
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
            // This branch makes the same choice with its own drawables, and for unknown kinds it
            // reuses the jiyin_icon_unknow drawable.
            AppType.XiaoMi -> {
                if(FileTypeUtils.isImageFile(name)){
                    // Here an empty URL is treated like null and shows pic_default without
                    // starting a load.
                    if(imgUrl!=null && !imgUrl.isEmpty()){
                        val px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        ivIcon.loadRadius(imgUrl, px, com.gallanor.common_config.R.mipmap.pic_default, com.gallanor.common_config.R.mipmap.pic_default)
                    }else{
                        ivIcon.loadImage(placeholder = com.gallanor.common_config.R.mipmap.pic_default)
                    }
                } else if (FileTypeUtils.isPdfFile(name)) {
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
        // Uri.decode turns percent escapes back into characters, so "my%20file.pdf" shows as "my
        // file.pdf".
        holder.getView<TextView>(R.id.tv_job_name).text = Uri.decode(item.document_name)
        // The subtitle is the paper size name from media_size, then a comma with no space, then
        // the copies count formatted into the print_flow_print_times string in the default locale.
        holder.getView<TextView>(R.id.tv_job_subtitle).text = PrintJobSizeUtils.getPaperSizeName(item.media_size)+","+String.format(getStrings(R.string.print_flow_print_times), item.copies)
        // The progress view is hidden and layout_state is shown on every bind, because a row view
        // may be reused for another job.
        holder.getView<View>(R.id.progress).toGone()
        holder.getView<View>(R.id.layout_state).toVisible()
        val layout = holder.getView<ShadowLayout>(R.id.layout_state)
        layout.setLayoutBackground(getColors(R.color.white))
        // The 1dp stroke is computed at system density and truncated, so density 2.75 gives 2px.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            Resources.getSystem().displayMetrics
        ).toInt()
        layout.setStrokeWidth(px)
        layout.setStrokeColor(getColors(R.color.dividing_line_bg))
        val textView = holder.getView<TextView>(R.id.state_text)
        // The button text is always the cancel string, whatever the app type.
        textView.text = getStrings(R.string.cancel)
        textView.setTextColor(getColors(R.color.summary_text_color_black))
    }
}
