/*
 * Binds each queued print job (JobInfo) to an item_print_queue row. Each row gets a file-type icon
 * or a rounded thumbnail, the decoded document name, a subtitle with paper size and copies, and a
 * styled state label. BaseQuickAdapter calls convert once per bound row. The icon is chosen first
 * by ModuleConfig.appType and then by which FileTypeUtils predicate matches the document name.
 * Every bind resets the progress and state views, so a recycled row never keeps its earlier look
 * for those views.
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
import com.gallanor.comres.iot.printer.JobInfo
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

/**
 * The adapter holds no fields of its own, so everything shown comes from the bound JobInfo,
 * ModuleConfig and resources.
 */
class PrintPrepareAdapter : BaseQuickAdapter<JobInfo, BaseViewHolder>(R.layout.item_print_queue) {
    override fun convert(holder: BaseViewHolder, item: JobInfo) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        // docName is the raw name; the type checks below run on it, while only the displayed title
        // is URL-decoded.
        val docName = item.documentName
        val thumbnailUrl = item.jobUrl

        // Within each inner when the first matching predicate wins, so the image check is tried
        // before the PDF, Word, Excel and PowerPoint checks.
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                when {
                    // 图片文件直接显示缩略图 或 默认图片图标
                    FileTypeUtils.isImageFile(docName) -> {
                        // 成功获取到缩略图url
                        thumbnailUrl?.let {
                            // Reached only when jobUrl is non-null; an empty string still goes to
                            // loadRadius here. The radius is 3dp converted with system display
                            // metrics and truncated, e.g. density 2.75 gives 8.25, so 8 px.
                            ivIcon.loadRadius(
                                it,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    Resources.getSystem().displayMetrics
                                ).toInt(),
                                com.gallanor.common_config.R.drawable.jiyin_icon_jpg
                            )
                        }
                            // 未获取到缩略图url (不显示缩略图)
                            ?: ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_jpg)
                    }

                    FileTypeUtils.isPdfFile(docName) -> {
                        // Non-image types never use jobUrl; null is passed for the first two
                        // arguments along with a fixed drawable.
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_pdf)
                    }

                    FileTypeUtils.isWordDocument(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_word)
                    }
                    FileTypeUtils.isExcelFile(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_xls)
                    }
                    FileTypeUtils.isPowerPointFile(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_ppt)
                    }
                    else -> {
                        // Fallback for any name that no predicate matches.
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                    }
                }
            }
            AppType.XiaoMi -> {
                when {
                    // 图片文件直接显示缩略图 或 默认图片图标
                    FileTypeUtils.isImageFile(docName) -> {
                        // 成功获取到缩略图url
                        if (!thumbnailUrl.isNullOrEmpty()) {
                            // This branch checks isNullOrEmpty, so an empty jobUrl falls to the
                            // default picture instead of being loaded; pic_default is passed
                            // twice.
                            ivIcon.loadRadius(
                                thumbnailUrl,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    Resources.getSystem().displayMetrics
                                ).toInt(),
                                com.gallanor.common_config.R.mipmap.pic_default,
                                com.gallanor.common_config.R.mipmap.pic_default
                            )
                        } else {
                            // 未获取到缩略图url (不显示缩略图)
                            ivIcon.loadImage(null, null, com.gallanor.common_config.R.mipmap.pic_default)
                        }
                    }

                    FileTypeUtils.isPdfFile(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.mi_icon_pdf)
                    }

                    FileTypeUtils.isWordDocument(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.mi_icon_word)
                    }
                    FileTypeUtils.isExcelFile(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.mi_icon_excel)
                    }
                    FileTypeUtils.isPowerPointFile(docName) -> {
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.mi_icon_ppt)
                    }
                    else -> {
                        // This branch reuses the jiyin unknown-type drawable.
                        ivIcon.loadImage(null, null, com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                    }
                }
            }
            else -> {
            }
        }
        // Any other app type sets no icon, so a recycled row keeps its previous image. Uri.decode
        // turns percent-escapes into characters, e.g. "a%20b.pdf" shows as "a b.pdf".
        holder.getView<TextView>(R.id.tv_job_name).text = Uri.decode(item.documentName)
        val tvJobSubTitle = holder.getView<TextView>(R.id.tv_job_subtitle)
        val pageType = PrintJobSizeUtils.getPaperSizeName(item.mediaSize)
        // The print_flow_print_times string is used as a format with copies as its only argument.
        val copies = String.format(getStrings(R.string.print_flow_print_times), item.copies)

        // The two parts are joined by a bare comma with no space.
        tvJobSubTitle.text = "${pageType},${copies}"
        holder.getView<View>(R.id.progress).toGone()
        holder.getView<View>(R.id.layout_state).toVisible()
        val shadowLayout = holder.getView<ShadowLayout>(R.id.layout_state)
        shadowLayout.setLayoutBackground(getColors(R.color.white))
        // The stroke is 1dp in pixels, truncated; at density 2.625 that gives 2 px.
        shadowLayout.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        shadowLayout.setStrokeColor(getColors(R.color.dividing_line_bg))
        val stateTv = holder.getView<TextView>(R.id.state_text)
        // In this adapter the state label always reads the cancel string.
        stateTv.text = getStrings(R.string.cancel)
        stateTv.setTextColor(getColors(R.color.summary_text_color_black))
    }
}
