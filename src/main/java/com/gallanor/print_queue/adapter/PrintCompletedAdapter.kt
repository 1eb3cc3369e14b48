/*
 * Binds finished print jobs into item_print_queue rows through the generated ItemPrintQueueBinding
 * rather than by looking up views by id. convert takes the binding from the holder and picks the
 * icon from the app type and the file kind. It then sets the decoded document name and a subtitle
 * that holds only the copies count, and hides the state text. If the holder has no binding, the
 * row is left as it was.
 */
package com.gallanor.print_queue.adapter

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallanor.common_config.R
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRadius
import com.gallanor.foundation.view.toGone
import com.gallanor.print_queue.databinding.ItemPrintQueueBinding

/**
 * The layout id is written with its full package because R in this file refers to the
 * common_config resources.
 */
class PrintCompletedAdapter : BaseQuickAdapter<PrintJobMiPrintEntity, BaseDataBindingHolder<ItemPrintQueueBinding>>(com.gallanor.print_queue.R.layout.item_print_queue) {

    override fun convert(holder: BaseDataBindingHolder<ItemPrintQueueBinding>, item: PrintJobMiPrintEntity) {
        // dataBinding is nullable, and binding?.let skips the whole bind when it is null.
        val binding : ItemPrintQueueBinding? = holder.dataBinding
        binding?.let {
            val ivIcon = it.ivIcon
            val name = item.document_name
            val imgUrl = item.job_url
            when(ModuleConfig.appType) {
                AppType.JiYin -> {
                    //需要展示文档icon
                    if (FileTypeUtils.isImageFile(name)) {
                        // Only null is excluded, so an empty job_url is still passed to
                        // loadRadius.
                        if (imgUrl != null) {
                            // The 3dp radius is converted with the system display metrics and
                            // truncated to whole pixels: 3 × 2.75 = 8.25 gives 8.
                            val px = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            ivIcon.loadRadius(imgUrl, px, R.drawable.jiyin_icon_jpg)
                        } else {
                            ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_jpg)
                        }
                    } else if (FileTypeUtils.isPdfFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_pdf)
                    } else if (FileTypeUtils.isWordDocument(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_word)
                    } else if (FileTypeUtils.isExcelFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_xls)
                    } else if (FileTypeUtils.isPowerPointFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_ppt)
                    } else {
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_unknow)
                    }
                }
                AppType.XiaoMi -> {
                    if(FileTypeUtils.isImageFile(name)){
                        // This branch needs a URL that is not empty before it loads anything;
                        // otherwise it shows pic_default.
                        if(imgUrl!=null && !imgUrl.isEmpty()){
                            val px = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            ivIcon.loadRadius(imgUrl, px, R.mipmap.pic_default, R.mipmap.pic_default)
                        }else{
                            ivIcon.loadImage(placeholder = R.mipmap.pic_default)
                        }
                    }else if (FileTypeUtils.isPdfFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.mi_icon_pdf)
                    } else if (FileTypeUtils.isWordDocument(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.mi_icon_word)
                    } else if (FileTypeUtils.isExcelFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.mi_icon_excel)
                    } else if (FileTypeUtils.isPowerPointFile(name)) {
                        ivIcon.loadImage(placeholder = R.drawable.mi_icon_ppt)
                    } else {
                        // Unknown kinds in this branch still use the jiyin_icon_unknow drawable.
                        ivIcon.loadImage(placeholder = R.drawable.jiyin_icon_unknow)
                    }
                }
                else -> {}
            }
            // Uri.decode turns percent escapes into characters, so "a%20b.pdf" is shown as "a
            // b.pdf".
            it.tvJobName.text = Uri.decode(item.document_name)
            // This subtitle holds only the formatted copies count, with no paper size name in
            // front.
            it.tvJobSubtitle.text = String.format(getStrings(com.gallanor.print_queue.R.string.print_flow_print_times), item.copies)
            // Only state_text is hidden; this adapter does not change progress or layout_state.
            it.stateText.toGone()
        }
    }
}
