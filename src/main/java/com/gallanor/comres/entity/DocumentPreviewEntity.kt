/*
 * Carries a document preview's settings as a Parcelable data class, with every property mutable
 * and defaulted: image paths or a PDF path, gray, delete and scan-preview flags, start page, paper
 * size and print options.
 */
package com.gallanor.comres.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.gallanor.comres.type.PaperSize
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DocumentPreviewEntity(
    var imageList: List<String>? = null,
    var isPdf: Boolean = false,
    var isScanPreview: Boolean = false, // 是否是扫描预览界面
    var pdfPath: String = "",
    var isGray: Boolean = false,
    var isDeletable: Boolean = false,
    var scroll2page: Int = 0,
    var paperSize: PaperSize = PaperSize.A4,
    var printDirection: Int = -1,
    var printScale: Int = 1, // 打印缩放，默认为1
    var withMargin: Boolean = true, // 是否带白边
): Parcelable
{
    // Fills only imageList and isDeletable; everything else keeps its default, so isPdf is false
    // and paperSize is A4.
    constructor(list: ArrayList<String>, delete: Boolean) : this(imageList = list, isDeletable = delete)
}
